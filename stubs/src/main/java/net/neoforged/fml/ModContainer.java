// Stand-in for NeoForge's loaded mod and its extension points.
package net.neoforged.fml;

import java.util.*;
import java.util.function.Supplier;

/**
 * Unlike NeoForge's, holds no mod id, info or event bus.
 */
public class ModContainer {
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    public <T> void registerExtensionPoint(Class<T> type, Supplier<T> extension) { extensionPoints.put(type, extension); }

    public <T> Optional<T> getCustomExtension(Class<T> type) { return Optional.ofNullable(extensionPoints.get(type)).map(e -> type.cast(e.get())); }
}
