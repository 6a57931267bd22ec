// Replacement for Cloth Config's AbstractConfigListEntry (only the members this mod calls).
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;

/** One row of a config screen. The defaults fit a row with no value (a heading). */
public abstract class AbstractConfigListEntry<T> {
    private final Component fieldName;

    protected AbstractConfigListEntry(Component fieldName) {
        this.fieldName = fieldName;
    }

    public Component getFieldName() {
        return fieldName;
    }

    public T getValue() {
        return null;
    }

    public void setValue(T value) {
    }

    public Optional<T> getDefaultValue() {
        return Optional.empty();
    }

    public void resetToDefault() {
        getDefaultValue().ifPresent(this::setValue);
    }

    public Optional<Component> getTooltip() {
        return Optional.empty();
    }

    public Optional<Component> getError() {
        return Optional.empty();
    }

    /** Hands the current value to the save consumer, if there is one. */
    public void save() {
    }

    public List<AbstractConfigListEntry<?>> getChildren() {
        return List.of();
    }

    /** The value as a listing shows it; null for a row that has no value. */
    public String displayValue() {
        return null;
    }
}
