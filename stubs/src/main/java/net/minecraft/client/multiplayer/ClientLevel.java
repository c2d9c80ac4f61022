// Stand-in for the client's world.
package net.minecraft.client.multiplayer;

public class ClientLevel {
    // A clear midnight.
    public float getStarBrightness(float partialTick) { return 0.5F; }
}
