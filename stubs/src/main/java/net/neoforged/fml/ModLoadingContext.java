// Stand-in for NeoForge's context of the mod being built.
package net.neoforged.fml;

import java.util.function.Supplier;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    public ModContainer activeContainer;

    public static ModLoadingContext get() { return INSTANCE; }

    public <T> void registerExtensionPoint(Class<T> type, Supplier<T> extension) { activeContainer.registerExtensionPoint(type, extension); }
}
