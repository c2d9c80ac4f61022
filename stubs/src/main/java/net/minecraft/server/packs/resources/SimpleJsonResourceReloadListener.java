// Stand-in for the game's JSON resource reload listener.
package net.minecraft.server.packs.resources;

import com.google.gson.*;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    public void reload(ResourceManager manager) {
        Map<ResourceLocation, JsonElement> jsons = new HashMap<>();
        // A file that fails to parse throws here; the game logs it and skips that file.
        manager.listResources(directory).forEach((id, text) -> jsons.put(id, gson.fromJson(text, JsonElement.class)));
        apply(jsons, manager, new ProfilerFiller() { });
    }

    protected abstract void apply(Map<ResourceLocation, JsonElement> jsons, ResourceManager manager, ProfilerFiller profiler);
}
