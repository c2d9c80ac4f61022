/*
 * Tests the mod from two sides. draw feeds star JSON straight into the mod's resource listener and
 * reads the built vertices back from the stub buffer. start runs the stub launcher in a child JVM
 * inside a temporary game folder and returns everything it printed.
 */
package mod.lwhrvw.astrocraftLite;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.*;

import java.nio.file.Path;
import java.util.*;

import org.joml.Vector3f;
import org.joml.Vector4f;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AstrocraftLiteTest {
    // Reading the other file would throw.
    static List<MeshData.Vertex> draw(String stars) {
        new ResourceListener().apply(Map.of(Constants.ACLResourceLocation("stars"), JsonParser.parseString(stars), Constants.ACLResourceLocation("other"), JsonParser.parseString("{\"a\": 1}")), null, null);
        return StarRenderer.drawStars(Tesselator.getInstance()).vertices();
    }

    @Test
    void starsFileIsDrawnOnTheSkySphere() {
        var vertices = draw("""
            {"xyz": {"positionXYZ": [3, 4, 0], "colorRGB": [1, 0, 0], "radius": 1},
             "eq": {"positionEQ": [90, 0], "radius": 1},
             "turned": {"positionXYZ": [-1, 0, 0], "positionEQ": [0, 0], "radius": 1, "rotation": 45}}""");
        // Each star takes four vertices. The first corner is expected near (3,4,0) scaled to
        // length 100, which is (60,80,0).
        assertEquals(0, vertices.get(0).position().distance(60, 80, 0), 1.5);
        assertEquals(new Vector4f(1, 0, 0, 1), vertices.get(0).color());
        assertEquals(0, vertices.get(4).position().distance(0, 0, -100), 1.5);
        assertEquals(new Vector4f(1, 1, 1, 1), vertices.get(4).color());
        assertTrue(vertices.get(8).position().equals(new Vector3f(-100, 1.4142135f, 0), 1e-4f));
        assertThrows(IllegalStateException.class, () -> draw("{\"noRadius\": {\"positionEQ\": [0, 0]}}"));
    }

    static String start(Path gameDir, String... options) throws Exception {
        // Reuses this JVM's java executable and class path, so the child sees the same mod and
        // stub classes.
        List<String> command = new ArrayList<>(List.of(ProcessHandle.current().info().command().get(), "-cp", System.getProperty("java.class.path"), "net.neoforged.fml.loading.FMLLoader"));
        command.addAll(List.of(options));
        return new String(new ProcessBuilder(command).directory(gameDir.toFile()).redirectErrorStream(true).start().getInputStream().readAllBytes());
    }

    @Test
    void savedSettingsChangeTheSky(@TempDir Path gameDir) throws Exception {
        String saved = "10 stars POSITION, shader position, brightness 0.8.*";
        // Both runs share gameDir, so the second run starts from the settings the first one saved.
        String out = start(gameDir, "enableColor=false", "starBrightness=80") + start(gameDir, "enableMod=false");
        // The first run prints the default frame and then the saved one. The second run prints the
        // saved frame again, then 100 game stars once enableMod is off.
        assertTrue(out.matches("(?s).*10 stars POSITION_COLOR, shader position_color, brightness 0.5.*" + saved + saved + "100 stars POSITION, shader position, brightness 0.5.*"), out);
    }
}
