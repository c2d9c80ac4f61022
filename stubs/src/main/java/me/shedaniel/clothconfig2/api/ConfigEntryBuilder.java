// Stand-in for Cloth Config's entry builders.
package me.shedaniel.clothconfig2.api;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    /**
     * Gives the entry itself, not Cloth Config's BooleanToggleBuilder.
     */
    public AbstractConfigListEntry<Boolean> startBooleanToggle(Component fieldName, boolean value) {
        return new AbstractConfigListEntry<>(fieldName, value, Boolean::valueOf);
    }

    public AbstractConfigListEntry<Integer> startIntSlider(Component fieldName, int value, int min, int max) {
        return new AbstractConfigListEntry<>(fieldName, value, text -> Math.clamp(Integer.parseInt(text), min, max));
    }
}
