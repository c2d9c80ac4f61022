// Stand-in for Cloth Config's screen builder, with one page.
package me.shedaniel.clothconfig2.api;

import java.util.*;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder {
    private final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();
    private Component title = Component.empty();
    private Runnable savingRunnable = () -> { };

    public static ConfigBuilder create() { return new ConfigBuilder(); }

    /**
     * The parent is ignored; Cloth Config returns to it when the screen closes.
     */
    public ConfigBuilder setParentScreen(Screen parent) { return this; }

    public ConfigBuilder setTitle(Component title) { this.title = title; return this; }

    public ConfigCategory getOrCreateCategory(Component name) { return entries::add; }

    public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) { this.savingRunnable = savingRunnable; return this; }

    public Screen build() { return new ConfigScreen(); }

    public class ConfigScreen extends Screen {
        public final List<AbstractConfigListEntry<?>> entries = ConfigBuilder.this.entries;

        ConfigScreen() { super(title); }

        public void save() {
            entries.forEach(AbstractConfigListEntry::save);
            savingRunnable.run();
        }
    }
}
