// Stand-in for Cloth Config's entry, its own builder too.
package me.shedaniel.clothconfig2.api;

import java.util.function.*;

import net.minecraft.network.chat.Component;

public class AbstractConfigListEntry<T> {
    public final Component fieldName;
    private final Function<String, T> parser;
    private T value;
    public T defaultValue;
    private Consumer<T> saveConsumer = value -> { };

    AbstractConfigListEntry(Component fieldName, T value, Function<String, T> parser) {
        this.fieldName = fieldName;
        this.value = value;
        this.parser = parser;
    }

    public AbstractConfigListEntry<T> setDefaultValue(T defaultValue) { this.defaultValue = defaultValue; return this; }

    public AbstractConfigListEntry<T> setSaveConsumer(Consumer<T> saveConsumer) { this.saveConsumer = saveConsumer; return this; }

    public AbstractConfigListEntry<T> build() { return this; }

    public T getValue() { return value; }

    /**
     * Text is parsed into the value here; Cloth Config's entries have no such text setter.
     */
    public void setValue(String text) { value = parser.apply(text); }

    public void save() { saveConsumer.accept(value); }
}
