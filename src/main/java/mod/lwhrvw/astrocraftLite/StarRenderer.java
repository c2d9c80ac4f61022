/*
 * Holds the star set and render settings as static state and turns them into a quad mesh for the
 * sky. setSettings and uploadStarData replace state and raise a redraw flag. The caller checks
 * isStarRedrawNeeded, calls drawStars to build fresh MeshData, and clears the flag in the process.
 * The caller then draws with getStarShader, whose shader matches the vertex format chosen by the
 * same colorEnabled setting.
 */
package mod.lwhrvw.astrocraftLite;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Collection;
import java.util.List;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.util.RandomSource;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class StarRenderer {
    /**
     * overrideVanilla hides the vanilla stars. starBrightness is passed through unchanged by
     * getStarBrightness.
     */
    public record Settings(boolean overrideVanilla, boolean colorEnabled, float starBrightness) { }

    // RE-USED VARIABLES

    private static Settings settings = new Settings(true, true, 0.75f);
    /**
     * Never empty. The dummy star stands in until real data arrives.
     */
    private static Collection<Star> stars = List.of(Star.DUMMY_STAR);
    /**
     * Set by either setter and cleared only at the start of drawStars.
     */
    private static boolean redrawNeeded = false;
    /**
     * Recreated with a fixed seed on every drawStars call.
     */
    private static RandomSource random;

    public static void setSettings(Settings newSettings) {
        settings = newSettings;
        redrawNeeded = true;
    }

    public static void uploadStarData(Collection<Star> newStars) {
        stars = newStars;
        // Null or empty input falls back to the dummy star, so the mesh always gets at least one
        // quad.
        if (newStars == null || newStars.isEmpty()) stars = List.of(Star.DUMMY_STAR);
        redrawNeeded = true;
    }

    private static void drawStar(BufferBuilder bufferBuilder, Vector3f pos, Vector3f color, float radius, float rotation) {
        Quaternionf quaternionf = new Quaternionf();
        // Turns the -X axis toward the star, so a quad built in the local YZ plane faces the
        // origin. It then spins the quad by rotation around that axis.
        quaternionf.identity().rotateTo(new Vector3f(-1, 0, 0), pos).rotateX(rotation);

        // Corners at ±radius give a square 2·radius wide, centred on pos. The four corners go in
        // order around the edge, as QUADS mode needs.
        bufferBuilder.addVertex(new Vector3f(0, radius, -radius).rotate(quaternionf).add(pos)).setColor(color.x, color.y, color.z, 1.0f);
        bufferBuilder.addVertex(new Vector3f(0, radius, radius).rotate(quaternionf).add(pos)).setColor(color.x, color.y, color.z, 1.0f);
        bufferBuilder.addVertex(new Vector3f(0, -radius, radius).rotate(quaternionf).add(pos)).setColor(color.x, color.y, color.z, 1.0f);
        bufferBuilder.addVertex(new Vector3f(0, -radius, -radius).rotate(quaternionf).add(pos)).setColor(color.x, color.y, color.z, 1.0f);
    }

    /**
     * Vertex-only variant for the POSITION format. Adding color here would not match that format.
     */
    private static void drawStar(BufferBuilder bufferBuilder, Vector3f pos, float radius, float rotation) {
        Quaternionf quaternionf = new Quaternionf();
        quaternionf.identity().rotateTo(new Vector3f(-1, 0, 0), pos).rotateX(rotation);

        bufferBuilder.addVertex(new Vector3f(0, radius, -radius).rotate(quaternionf).add(pos));
        bufferBuilder.addVertex(new Vector3f(0, radius, radius).rotate(quaternionf).add(pos));
        bufferBuilder.addVertex(new Vector3f(0, -radius, radius).rotate(quaternionf).add(pos));
        bufferBuilder.addVertex(new Vector3f(0, -radius, -radius).rotate(quaternionf).add(pos));
    }

    private static void drawStar(BufferBuilder bufferBuilder, Star star) {

        // Provide a default or use the specified rotation of the star quad.

        float rotation = random.nextFloat() * ((float) Math.PI / 2);
        // A stated rotation is converted from degrees, for example 90 becomes π/2. Otherwise the
        // random default falls in [0, π/2).
        if (star.rotation().isPresent()) rotation = star.rotation().get() * (float) Math.PI / 180;

        // Calculate the position to draw the quad

        Vector3f position = star.getPosition();
        // Every star lands 100 units from the origin, whatever its stored distance.
        position = position.normalize(100.0f);

        // Ask for the quads to be drawn with or without color.

        if (settings.colorEnabled()) {
            // Must match the format genBufferBuilder chose, since both branches test the same
            // setting.
            drawStar(bufferBuilder, position, star.colorRGB().toVector3f(), star.radius(), rotation);
        } else {
            drawStar(bufferBuilder, position, star.radius(), rotation);
        }
    }

    public static BufferBuilder genBufferBuilder(Tesselator tesselator, boolean color) {
        if (color) return tesselator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
        return tesselator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION);
    }

    public static MeshData drawStars(Tesselator tesselator) {
        // Cleared before building, so a setter called afterwards raises the flag again.
        redrawNeeded = false;
        // The fixed seed means stars without a rotation get the same random spins on every
        // rebuild, as long as the star order stays the same.
        random = RandomSource.create(10842L);

        BufferBuilder bufferBuilder = genBufferBuilder(tesselator, settings.colorEnabled());

        for (Star star : stars) {
            drawStar(bufferBuilder, star);
        }

        // stars is never empty, so at least one quad has been added before building.
        return bufferBuilder.buildOrThrow();
    }

    public static boolean isStarRedrawNeeded() {
        return redrawNeeded;
    }

    public static boolean shouldRenderVanilla() {
        return !settings.overrideVanilla;
    }

    public static ShaderInstance getStarShader() {
        // The position-color shader pairs with POSITION_COLOR vertices, and the plain position
        // shader with POSITION.
        if (settings.colorEnabled()) return GameRenderer.getPositionColorShader();
        return GameRenderer.getPositionShader();
    }

    public static float getStarBrightness() {
        return settings.starBrightness();
    }
}
