// Stand-in for the game's vector.
package net.minecraft.world.phys;

import com.mojang.serialization.Codec;

import java.util.List;

import org.joml.Vector3f;

public record Vec3(double x, double y, double z) {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    /**
     * Reads floats, where the game's codec reads doubles.
     */
    public static final Codec<Vec3> CODEC = json -> {
        List<Float> xyz = Codec.FLOAT.listOf(3, 3).decode(json);
        return new Vec3(xyz.get(0), xyz.get(1), xyz.get(2));
    };

    public Vector3f toVector3f() { return new Vector3f((float) x, (float) y, (float) z); }
}
