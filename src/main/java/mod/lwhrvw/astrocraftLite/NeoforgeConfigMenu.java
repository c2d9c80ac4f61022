/*
 * Builds the Cloth Config screen for editing a Config object. Each of the three entries starts
 * from the config's current field and writes the edited value back through its save consumer. The
 * saving runnable then writes the file and pushes fresh render settings to StarRenderer, which
 * marks the sky mesh for rebuilding.
 */
package mod.lwhrvw.astrocraftLite;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class NeoforgeConfigMenu {

    /**
     * Edited in place by the save consumers, so changes reach whoever else holds this same
     * instance.
     */
    private final Config config;

    public NeoforgeConfigMenu(Config config) {
        this.config = config;
    }

    /**
     * A new screen is built on each call, so it always shows the config's values at that moment.
     */
    public Screen getConfigMenu(Screen parent) {
        ConfigBuilder configBuilder = ConfigBuilder.create()
            .setParentScreen(parent)
            .setTitle(Component.translatable("text.config.astrocraft_lite.title"));
        // An empty title gives the single category no visible name.
        ConfigCategory general = configBuilder.getOrCreateCategory(Component.empty());
        ConfigEntryBuilder entryBuilder = configBuilder.entryBuilder();

        // Add the config options

        general.addEntry(entryBuilder
                .startBooleanToggle(Component.translatable("text.config.astrocraft_lite.option.enableMod"), config.enableMod)
                .setDefaultValue(true)
                .setSaveConsumer(newValue -> config.enableMod = newValue)
                .build());

        // Toggles between the colored and plain star formats and shaders in StarRenderer.
        general.addEntry(entryBuilder
                .startBooleanToggle(Component.translatable("text.config.astrocraft_lite.option.enableColor"), config.enableColor)
                .setDefaultValue(true)
                .setSaveConsumer(newValue -> config.enableColor = newValue)
                .build());

        // The slider limits the value to 0–100 as a whole number. The reset default is 50.
        general.addEntry(entryBuilder
                .startIntSlider(Component.translatable("text.config.astrocraft_lite.option.starBrightness"), config.starBrightness, 0, 100)
                .setDefaultValue(50)
                .setSaveConsumer(newValue -> config.starBrightness = newValue)
                .build());

        // When the player saves their changes, save the settings and flag that the skybox needs updated

        configBuilder.setSavingRunnable(() -> {
            // Saving runs first so the file holds the new values before the renderer is told about
            // them.
            config.save();
            // Reads from Constants.CONFIG, which is the object AstrocraftLite's factory passes in,
            // so these are the values just edited. setSettings also flags that the mesh needs
            // rebuilding.
            StarRenderer.setSettings(Constants.CONFIG.getRenderSettings());
        });

        return configBuilder.build();
    }
}
