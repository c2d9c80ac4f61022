/*
 * Reload listener that receives every JSON file under the astrocraft_lite directory of the loaded
 * resources, keyed by namespace and path. Only the astrocraft_lite:stars entry is decoded, and its
 * stars replace the renderer's set. If no such file exists, the renderer keeps the stars it
 * already had.
 */
package mod.lwhrvw.astrocraftLite;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

import org.jetbrains.annotations.NotNull;

public class ResourceListener extends SimpleJsonResourceReloadListener {

    public ResourceListener() {
        // The second argument names the directory scanned in each namespace. The file extension is
        // dropped from the resulting keys.
        super(new Gson(), Constants.MOD_ID);
    }

    @Override
    protected void apply(@NotNull Map<ResourceLocation, JsonElement> jsons, @NotNull ResourceManager resourceManager, @NotNull ProfilerFiller profilerFiller) {
        // Decode the "stars" file, if provided, and hand its stars to the renderer

        for (ResourceLocation key : jsons.keySet()) {
            // A stars file in any other namespace is skipped.
            if (!key.equals(Constants.ACLResourceLocation("stars"))) continue;
            // The file is a JSON object whose keys are arbitrary names for the stars. Only the
            // values are kept.
            DataResult<Map<String, Star>> result = Codec.unboundedMap(Codec.STRING, Star.CODEC).parse(JsonOps.INSTANCE, jsons.get(key));
            // Any decoding error throws here, so a malformed file never sends a partial star list.
            Map<String, Star> starMap = result.getOrThrow();
            StarRenderer.uploadStarData(starMap.values());
        }
    }
}
