// Stand-in for the game client, which also loads the mods as NeoForge does.
package net.minecraft.client.main;

import com.google.gson.Gson;

import java.io.File;
import java.text.DecimalFormat;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder.ConfigScreen;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.resources.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

public class Main {
    public static void main(String[] args) throws Exception {
        var listeners = new ArrayList<PreparableReloadListener>();
        loadMods().post(new RegisterClientReloadListenersEvent(listeners));
        System.out.println("Loaded mods: " + ModList.get().mods.keySet());
        List<Path> packs = new ArrayList<>(FMLLoader.MODS);
        // Every folder under resourcepacks is applied, in name order after the mods, whereas the
        // game applies only the packs chosen in its options.
        Stream.ofNullable(new File("resourcepacks").listFiles(File::isDirectory)).flatMap(Arrays::stream).sorted().forEach(pack -> packs.add(pack.toPath()));
        ResourceManager resources = new ResourceManager(packs);
        listeners.forEach(listener -> listener.reload(resources));
        resources.listResources("lang").forEach((id, text) -> {
            if (id.path().equals("en_us")) Component.LANGUAGE.putAll(new Gson().fromJson(text, Map.class));
        });

        LevelRenderer levelRenderer = new LevelRenderer(new ClientLevel());
        drawFrame(levelRenderer);
        // Arguments are read as name=value settings: enableColor=false sets the entry whose key
        // ends in .enableColor, through the mod's config screen. The game takes no such arguments.
        // With no arguments, only one frame is drawn.
        if (args.length == 0) return;
        for (ModContainer mod : ModList.get().mods.values()) mod.getCustomExtension(IConfigScreenFactory.class).ifPresent(factory -> {
            ConfigScreen screen = (ConfigScreen) factory.createScreen(mod, null);
            System.out.println("Settings: " + screen.getTitle().getString());
            for (AbstractConfigListEntry<?> entry : screen.entries) {
                System.out.printf("  %s: %s (default %s)%n", entry.fieldName.getString(), entry.getValue(), entry.defaultValue);
                for (String arg : args) if (entry.fieldName.key().endsWith("." + arg.split("=")[0])) entry.setValue(arg.split("=")[1]);
            }
            screen.save();
        });
        drawFrame(levelRenderer);
    }

    // The annotated classes are found without loading a mixin class.
    private static IEventBus loadMods() throws Exception {
        IEventBus bus = BusBuilder.builder().build();
        ModList.get().mods.put("cloth_config", new ModContainer()); // its stand-in ships in stubs/
        for (Path root : FMLLoader.MODS) {
            for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations == null || node.visibleAnnotations.stream().noneMatch(a -> a.desc.startsWith("Lnet/neoforged/fml/common/"))) continue;
                Class<?> type = Class.forName(node.name.replace('/', '.'));
                if (type.isAnnotationPresent(Mod.class)) {
                    ModList.get().mods.put(type.getAnnotation(Mod.class).value(), ModLoadingContext.get().activeContainer = new ModContainer());
                    type.getConstructor(IEventBus.class).newInstance(bus);
                }
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && subscriber.bus() == EventBusSubscriber.Bus.MOD && List.of(subscriber.value()).contains(Dist.CLIENT)) bus.register(type);
            }
        }
        return bus;
    }

    private static void drawFrame(LevelRenderer levelRenderer) {
        // Fixed identity matrices, tick zero and an empty fog setup are passed, not the game's
        // per-frame state.
        levelRenderer.renderSky(new Matrix4f(), new Matrix4f(), 0, new Camera(), false, () -> { });
        var vertices = levelRenderer.starMesh.vertices();
        System.out.println("Sky: " + vertices.size() / 4 + " stars " + levelRenderer.starMesh.format().name() + ", shader " + levelRenderer.starShader.name() + ", brightness " + levelRenderer.starBrightness);
        DecimalFormat format = new DecimalFormat("0.##");
        for (int star = 0; star < 20 && star < vertices.size(); star += 4) {
            Vector3f centre = new Vector3f();
            vertices.subList(star, star + 4).forEach(vertex -> centre.add(vertex.position()));
            Vector4f color = vertices.get(star).color();
            System.out.println("  star at " + centre.div(4).toString(format) + " colour " + (color == null ? "none" : color.toString(format)));
        }
    }
}
