/*
 * Adds the visuals tab entirely through three ConfigScreenTexts helpers that add absorption,
 * effects and icon settings to the same category.
 */
package dev.valtaren.healthindicatorsimple.client.config.screen;

import dev.valtaren.healthindicatorsimple.client.config.HealthIndicatorConfig;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.network.chat.Component;

/** Appearance and visual effects settings. */
public final class ConfigVisualsCategory {

    private ConfigVisualsCategory() {
    }

    public static void buildVisuals(ConfigBuilder builder, ConfigEntryBuilder entryBuilder, HealthIndicatorConfig config) {
        ConfigCategory visuals = builder.getOrCreateCategory(Component.translatable("config.health_indicator_simple.category.visuals"));

        // The helpers add entries in call order, so the absorption entries come first and the icon
        // settings last.
        ConfigScreenTexts.addAbsorptionEntries(visuals, entryBuilder, config);
        ConfigScreenTexts.addEffectsEntries(visuals, entryBuilder, config);
        ConfigScreenTexts.addIconsSettings(visuals, entryBuilder, config);
    }
}
