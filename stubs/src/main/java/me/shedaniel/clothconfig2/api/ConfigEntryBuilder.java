// Replacement for Cloth Config's ConfigEntryBuilder (only the members this mod calls).
package me.shedaniel.clothconfig2.api;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    ConfigEntryBuilder() {
    }

    public FieldBuilder<Boolean> startBooleanToggle(Component name, boolean value) {
        return new FieldBuilder<>(name, value, String::valueOf, false);
    }

    /** A slider keeps its value inside min..max. */
    public FieldBuilder<Integer> startIntSlider(Component name, int value, int min, int max) {
        return new FieldBuilder<>(name, value, String::valueOf, true).setMin(min).setMax(max);
    }

    public FieldBuilder<Float> startFloatField(Component name, float value) {
        return new FieldBuilder<>(name, value, String::valueOf, false);
    }

    public FieldBuilder<Double> startDoubleField(Component name, double value) {
        return new FieldBuilder<>(name, value, String::valueOf, false);
    }

    /** The entry edits its own copy, never the caller's list. */
    public FieldBuilder<List<String>> startStrList(Component name, List<String> value) {
        return new FieldBuilder<>(name, new ArrayList<>(value), list -> String.join(", ", list), false);
    }

    public FieldBuilder<Integer> startColorField(Component name, int value) {
        return new FieldBuilder<>(name, value, color -> String.format("#%06X", color & 0xFFFFFF), false);
    }

    public <E extends Enum<E>> FieldBuilder<E> startEnumSelector(Component name, Class<E> type, E value) {
        // The enum class is ignored here; Cloth Config's selector uses it to find the constants to
        // cycle through.
        return new FieldBuilder<>(name, value, String::valueOf, false);
    }

    public FieldBuilder<InputConstants.Key> startKeyCodeField(Component name, InputConstants.Key value) {
        return new FieldBuilder<>(name, value, key -> key.getDisplayName().getString(), false);
    }

    /** A row of text with no value. */
    public <T> FieldBuilder<T> startTextDescription(Component text) {
        return new FieldBuilder<>(text, null, null, false);
    }

    public SubCategoryBuilder startSubCategory(Component title) {
        return new SubCategoryBuilder(title);
    }
}
