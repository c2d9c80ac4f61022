// Stand-in for NeoForge's launcher and Mixin service: starts the game client with the mods' mixins applied.
package net.neoforged.fml.loading;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

/**
 * Unlike NeoForge's FMLLoader, this class also serves as the Mixin service. It gives bytecode from
 * the parent class path and keeps global properties in a static map.
 */
public class FMLLoader extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
    private static final Pattern GAME = Pattern.compile("(net\\.minecraft|com\\.mojang|net\\.neoforged\\.(fml(?!\\.loading)|neoforge|api)|me\\.shedaniel|mod)\\..*");
    private static final String TOML = "META-INF/neoforge.mods.toml";
    private static final ClassLoader PARENT = FMLLoader.class.getClassLoader();
    // Each mod's class path folder, the one holding its mods.toml.
    public static final List<Path> MODS = PARENT.resources(TOML).map(url -> Path.of(URI.create(url.toString())).getParent().getParent()).toList();
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static IConsumer<Phase> phase;
    private static IMixinTransformer transformer;
    /**
     * Classes whose names match GAME are defined again here from the parent's bytes with mixins
     * applied. All others, this loading package included, come from the parent.
     */
    private static final ClassLoader LOADER = new ClassLoader(PARENT) {
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!GAME.matcher(name).matches()) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) return loaded;
                byte[] bytes = transformer.transformClassBytes(name, name, classBytes(name));
                return defineClass(name, bytes, 0, bytes.length);
            }
        }
    };

    record Key(String name) implements IPropertyKey { }

    public static void main(String[] args) throws Exception {
        MixinBootstrap.init();
        // Mixin configs are found by a regex over each mods.toml rather than by parsing the TOML.
        for (Path mod : MODS) for (Matcher m = Pattern.compile("config\\s*=\\s*\"(.+?)\"").matcher(Files.readString(mod.resolve(TOML))); m.find(); ) Mixins.addConfiguration(m.group(1));
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        phase.accept(Phase.DEFAULT);
        transformer = ((FMLLoader) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        MixinExtrasBootstrap.init();
        LOADER.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    private static byte[] classBytes(String name) throws ClassNotFoundException {
        try (InputStream in = PARENT.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return Objects.requireNonNull(in).readAllBytes();
        } catch (IOException | NullPointerException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    public void wire(Phase initialPhase, IConsumer<Phase> phaseConsumer) {
        super.wire(initialPhase, phaseConsumer);
        phase = phaseConsumer;
    }

    public String getName() { return "FMLLoader"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return null; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return PARENT.getResourceAsStream(name); }
    protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }

    public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException { return getClassNode(name, transform, 0); }

    /**
     * The transform flag is ignored, and the node is read from untransformed bytes.
     */
    public ClassNode getClassNode(String name, boolean transform, int readerFlags) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        new ClassReader(classBytes(name)).accept(node, readerFlags);
        return node;
    }

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
    public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(PROPERTIES.get(key), defaultValue); }
}
