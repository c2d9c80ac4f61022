package mod.lwhrvw.astrocraftLite;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * The renderer keeps only the direction of a position; radius is in the units of its 100-unit sky
 * sphere.
 */
public record Star(Optional<Vec3> positionXYZ, Optional<List<Float>> positionEQ, Vec3 colorRGB, float radius, Optional<Float> rotation) {

    // A helper function to convert RA and DEC into XYZ which the shader can draw the star from

    private Vector3f getXYZFromEQ(List<Float> positionEQ) {
        // The codec accepts exactly two floats, so the first is RA and the last is DEC.
        float RA = positionEQ.getFirst(); // DEGREES
        float DEC = positionEQ.getLast(); // DEGREES
        // Returns a unit vector. RA 0, DEC 0 gives (0,1,0). RA 90, DEC 0 gives (0,0,-1). DEC 90
        // gives (-1,0,0) for any RA.
        return new Vector3f(0, 1, 0).rotateZ(DEC* (float)Math.PI / 180).rotateX(-RA*(float)Math.PI / 180);
    }

    // This function should be used anytime the Position of a Star is needed, so it checks which type the star is and
    //  normalizes it to an XYZ position in floats. If for some reason no position is provided (why?) origin is used.

    public Vector3f getPosition() {
        // Edge case. Someone added both a positionXYZ and positionEQ. positionXYZ takes priority.
        if (positionXYZ().isPresent()) return positionXYZ().get().toVector3f();
        // Reached only when no positionXYZ is given.
        if (positionEQ().isPresent()) return getXYZFromEQ(positionEQ().get());
        return new Vector3f(0, 0, 0);
    }

    /**
     * Placeholder used wherever no stars are loaded: it has no position and a zero radius.
     */
    public static final Star DUMMY_STAR = new Star(Optional.empty(), Optional.empty(), Vec3.ZERO, 0.0f, Optional.of(0f));

    // A star can be defined with either a cartesian position or an equatorial position.
    // The cartesian position must be a 3dim vector and the equatorial position must be a 2dim vector holding RA&DEC
    // in degrees.
    //
    // colorRGB defaults to white, the radius tells how big the star should be, and the optional rotation is in degrees.

    public static final Codec<Star> CODEC = RecordCodecBuilder.create((instance) ->
        instance.group(
            Vec3.CODEC.optionalFieldOf("positionXYZ").forGetter(Star::positionXYZ),
            Codec.FLOAT.listOf(2, 2).optionalFieldOf("positionEQ").forGetter(Star::positionEQ),
            Vec3.CODEC.fieldOf("colorRGB").orElse(new Vec3(1, 1, 1)).forGetter(Star::colorRGB),
            Codec.FLOAT.fieldOf("radius").forGetter(Star::radius),
            Codec.FLOAT.optionalFieldOf("rotation").forGetter(Star::rotation)
        ).apply(instance, Star::new)
    );
}
