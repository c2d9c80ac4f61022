// Stand-in for the game's level renderer: star mesh and sky.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

import org.joml.*;

public class LevelRenderer {
    private final ClientLevel level;
    public MeshData starMesh;
    public ShaderInstance starShader;
    public float starBrightness;

    public LevelRenderer(ClientLevel level) {
        this.level = level;
        createStars();
    }

    private void createStars() { starMesh = drawStars(Tesselator.getInstance()); }

    // The game's own stars, at random points of the sky.
    private MeshData drawStars(Tesselator tesselator) {
        RandomSource random = RandomSource.create(10842L);
        BufferBuilder buffer = tesselator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION);
        // Makes 100 equal, unturned quads, where the game makes 1500 varied ones.
        for (int i = 0; i < 100; i++) {
            Vector3f pos = new Vector3f(random.nextFloat() - 0.5f, random.nextFloat() - 0.5f, random.nextFloat() - 0.5f).normalize(100);
            for (int corner = 0; corner < 4; corner++) buffer.addVertex(new Vector3f(corner < 2 ? 0.2f : -0.2f, corner % 3 == 0 ? 0.2f : -0.2f, 0).add(pos));
        }
        return buffer.buildOrThrow();
    }

    /**
     * Draws nothing and only records the star brightness and the position shader, unlike the game.
     */
    public void renderSky(Matrix4f frustumMatrix, Matrix4f projectionMatrix, float partialTick, Camera camera, boolean isFoggy, Runnable skyFogSetup) {
        starBrightness = level.getStarBrightness(partialTick);
        starShader = GameRenderer.getPositionShader();
    }
}
