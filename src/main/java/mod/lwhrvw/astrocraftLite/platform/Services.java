package mod.lwhrvw.astrocraftLite.platform;

import net.neoforged.fml.ModList;

/**
 * What the mod asks of the loader, answered by NeoForge.
 */
public interface Services {
    Services PLATFORM = modId -> ModList.get().isLoaded(modId);

    boolean isModLoaded(String modId);
}
