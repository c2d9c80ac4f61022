/*
 * Entry point that sets up the mod when it loads. The constructor offers an in-game config screen
 * only when Cloth Config is present, then hands off to the shared setup in CommonClass.
 * Separately, a client-only subscriber adds a resource reload listener, which feeds star data to
 * the renderer after each resource reload.
 */
package mod.lwhrvw.astrocraftLite;

import mod.lwhrvw.astrocraftLite.platform.Services;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.jetbrains.annotations.NotNull;

@Mod(Constants.MOD_ID)
public class AstrocraftLite {

    /**
     * Dist.CLIENT keeps this subscriber off dedicated servers, and Bus.MOD places it on the mod
     * event bus, where the reload-listener registration event fires.
     */
    @EventBusSubscriber(modid = Constants.MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class NeoforgeResourceListener extends ResourceListener {
        @SubscribeEvent
        public static void registerResourceListener(RegisterClientReloadListenersEvent event) {
            // The registered instance is a plain ResourceListener, not this subclass, which only
            // serves to host the static subscriber method.
            event.registerReloadListener(new ResourceListener());
        }
    }

    public static class ConfigMenuFactory implements IConfigScreenFactory {
        @Override
        public @NotNull Screen createScreen(@NotNull ModContainer container, @NotNull Screen parent) {
            return new NeoforgeConfigMenu(Constants.CONFIG).getConfigMenu(parent);
        }
    }

    public AstrocraftLite(IEventBus eventBus) {
        // Config Menu
        if (Services.PLATFORM.isModLoaded("cloth_config")) {
            ModLoadingContext.get().registerExtensionPoint(IConfigScreenFactory.class, ConfigMenuFactory::new);
        }

        CommonClass.init();
    }
}
