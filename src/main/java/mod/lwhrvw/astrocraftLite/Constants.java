/*
 * Shared constants: the mod id and display name, a logger, the config (loaded once when this class
 * initializes), and a helper for ResourceLocations in the mod's namespace.
 */
package mod.lwhrvw.astrocraftLite;

import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {
    /**
     * Doubles as the config file name, the resource namespace and the JSON directory the resource
     * listener scans.
     */
    public static final String MOD_ID = "astrocraft_lite";
    public static final String MOD_NAME = "Astrocraft-Lite";

    // Logging

    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

    // Config

    public static final Config CONFIG = Config.load("config/" + Constants.MOD_ID + ".json");

    // Function to make a ResourceLocation in this mod's namespace

    public static ResourceLocation ACLResourceLocation(String path) {
        // For example, ACLResourceLocation("stars") yields astrocraft_lite:stars.
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
