/*
 * Stores the star settings as JSON: load reads the file with Gson, or writes the defaults when it
 * is absent, and keeps the path for later saves; getRenderSettings divides the stored percentage
 * by 100 for the renderer.
 */
package mod.lwhrvw.astrocraftLite;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The settings, as JSON in the game directory. A missing file is written with the defaults.
 */
public class Config {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public boolean enableMod = true;
    public boolean enableColor = true;
    public int starBrightness = 50;
    /**
     * Set only by load, and transient keeps it out of the JSON.
     */
    private transient Path path;

    public static Config load(String path) {
        Path file = Path.of(path);
        try {
            boolean found = Files.exists(file);
            // Keys missing from the file keep their defaults, because Gson starts from the
            // no-argument constructor.
            Config config = found ? GSON.fromJson(Files.readString(file), Config.class) : new Config();
            config.path = file;
            if (!found) config.save();
            return config;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        try {
            // The path is made absolute first so that a bare file name still has a parent folder
            // to create.
            Files.createDirectories(path.toAbsolutePath().getParent());
            Files.writeString(path, GSON.toJson(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // At 50 the mixin's doubling keeps vanilla brightness.
    public StarRenderer.Settings getRenderSettings() {
        return new StarRenderer.Settings(enableMod, enableColor, starBrightness / 100f);
    }
}
