// Replacement for Cloth Config's field builders, one generic class for every field kind this mod uses.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class FieldBuilder<T> {
    private final Component fieldName;
    private final T initialValue;
    /** How a listing shows the value; null for a text description, which has none. */
    private final Function<? super T, String> display;
    /** True for sliders: values are clamped into min..max instead of flagged as errors. */
    private final boolean clamp;
    private T defaultValue;
    private T min;
    private T max;
    private Component tooltip;
    private Consumer<T> saveConsumer;
    private Function<Enum<?>, Component> enumNameProvider;

    public FieldBuilder(Component fieldName, T initialValue, Function<? super T, String> display, boolean clamp) {
        this.fieldName = fieldName;
        this.initialValue = initialValue;
        this.display = display;
        this.clamp = clamp;
    }

    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    /** Several lines become one tooltip, joined by line breaks. */
    public FieldBuilder<T> setTooltip(Component... lines) {
        MutableComponent joined = Component.empty();
        for (int i = 0; i < lines.length; i++) {
            // Joins the lines into one component with line breaks, whereas Cloth Config keeps them
            // as separate tooltip lines.
            joined.append(Component.literal(i == 0 ? "" : "\n")).append(lines[i]);
        }
        tooltip = joined;
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public FieldBuilder<T> setKeySaveConsumer(Consumer<T> saveConsumer) {
        return setSaveConsumer(saveConsumer);
    }

    public FieldBuilder<T> setMin(T min) {
        this.min = min;
        return this;
    }

    public FieldBuilder<T> setMax(T max) {
        this.max = max;
        return this;
    }

    public FieldBuilder<T> setEnumNameProvider(Function<Enum<?>, Component> enumNameProvider) {
        this.enumNameProvider = enumNameProvider;
        return this;
    }

    private boolean tooSmall(T value) {
        return value != null && min != null && ((Number) value).doubleValue() < ((Number) min).doubleValue();
    }

    private boolean tooLarge(T value) {
        return value != null && max != null && ((Number) value).doubleValue() > ((Number) max).doubleValue();
    }

    private T clamped(T value) {
        return !clamp ? value : tooSmall(value) ? min : tooLarge(value) ? max : value;
    }

    public AbstractConfigListEntry<T> build() {
        return new AbstractConfigListEntry<>(fieldName) {
            private T value = clamped(initialValue);

            @Override
            public T getValue() {
                return value;
            }

            @Override
            public void setValue(T newValue) {
                value = clamped(newValue);
            }

            @Override
            public Optional<T> getDefaultValue() {
                return Optional.ofNullable(defaultValue);
            }

            @Override
            public Optional<Component> getTooltip() {
                return Optional.ofNullable(tooltip);
            }

            @Override
            public Optional<Component> getError() {
                // The error messages are literal English here, whereas Cloth Config builds them
                // from translatable keys.
                return Optional.ofNullable(tooSmall(value) ? Component.literal("Value too small (min " + min + ")")
                        : tooLarge(value) ? Component.literal("Value too large (max " + max + ")") : null);
            }

            @Override
            public void save() {
                if (saveConsumer != null) {
                    saveConsumer.accept(value);
                }
            }

            @Override
            public String displayValue() {
                if (display == null) {
                    return null;
                }
                if (value instanceof Enum<?> constant && enumNameProvider != null) {
                    return enumNameProvider.apply(constant).getString();
                }
                return value == null ? "null" : display.apply(value);
            }
        };
    }
}
