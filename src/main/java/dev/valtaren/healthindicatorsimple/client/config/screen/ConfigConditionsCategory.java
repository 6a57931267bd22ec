/*
 * Adds the display conditions tab: a heading with a hint, two tick sliders on the config's
 * filters, then three sub-categories for health, armor and effects built by ConfigScreenTexts.
 * Each slider writes back to the config only through its save consumer.
 */
package dev.valtaren.healthindicatorsimple.client.config.screen;

import dev.valtaren.healthindicatorsimple.client.config.HealthIndicatorConfig;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.network.chat.Component;

/** Display condition settings, with health, armor and effects sub-categories. */
public final class ConfigConditionsCategory {

    private ConfigConditionsCategory() {
    }

    public static void buildConditions(ConfigBuilder builder, ConfigEntryBuilder entryBuilder, HealthIndicatorConfig config) {
        ConfigCategory conditions = builder.getOrCreateCategory(Component.translatable("config.health_indicator_simple.category.conditions"));

        conditions.addEntry(entryBuilder.startTextDescription(
            ConfigScreenTexts.sectionTitleWithHint("config.health_indicator_simple.section.display_conditions", "config.health_indicator_simple.section.display_conditions.hint"))
            .build());
        // The slider allows 0 to 40 ticks, which is up to two seconds at the normal 20 ticks per
        // second, with a default of 5. A value of 0 is accepted.
        conditions.addEntry(entryBuilder
                .startIntSlider(Component.translatable("config.health_indicator_simple.filters.looking_at_grace_ticks"),
                        config.filters.lookingAtGraceTicks, 0, 40)
                .setDefaultValue(5)
                .setTooltip(ConfigScreenTexts.tooltip("config.health_indicator_simple.filters.looking_at_grace_ticks.tooltip"))
                .setSaveConsumer(value -> config.filters.lookingAtGraceTicks = value)
                .build());
        // Unlike the grace slider, the lower bound here is 1, so this value can never be saved as
        // 0. The default of 100 ticks is five seconds.
        conditions.addEntry(entryBuilder
                .startIntSlider(Component.translatable("config.health_indicator_simple.filters.combat_memory_ticks"),
                        config.filters.combatMemoryTicks, 1, 200)
                .setDefaultValue(100)
                .setTooltip(ConfigScreenTexts.tooltip("config.health_indicator_simple.filters.combat_memory_ticks.tooltip"))
                .setSaveConsumer(value -> config.filters.combatMemoryTicks = value)
                .build());

        // The helpers return sub-category builders, so each one must be built here before it can
        // be added as an entry. They appear in the order health, armor, effects.
        conditions.addEntry(ConfigScreenTexts.buildHealthConfigSubCategory(entryBuilder, config).build());
        conditions.addEntry(ConfigScreenTexts.buildArmorConfigSubCategory(entryBuilder, config).build());
        conditions.addEntry(ConfigScreenTexts.buildEffectsConfigSubCategory(entryBuilder, config).build());
    }
}
