/*
 * Adds the colour tab: a heading with a hint, an icons section with a text colour and a background
 * colour, then an effects section with one colour per effect. Each entry is built by a
 * ConfigScreenTexts helper keyed by a ConfigColorOption constant, so that constant decides which
 * config value the entry edits.
 */
package dev.valtaren.healthindicatorsimple.client.config.screen;

import dev.valtaren.healthindicatorsimple.client.config.ConfigColorOption;
import dev.valtaren.healthindicatorsimple.client.config.HealthIndicatorConfig;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.network.chat.Component;

/** Colour settings for icons and effects. */
public final class ConfigColorsCategory {

    private ConfigColorsCategory() {
    }

    public static void buildColors(ConfigBuilder builder, ConfigEntryBuilder entryBuilder, HealthIndicatorConfig config) {
        ConfigCategory colors = builder.getOrCreateCategory(Component.translatable("config.health_indicator_simple.category.colors"));

        colors.addEntry(entryBuilder.startTextDescription(
                ConfigScreenTexts.sectionTitleWithHint("config.health_indicator_simple.section.colors", "config.health_indicator_simple.section.colors.hint"))
                .build());

        // Headings are plain text entries that only group the colour entries added after them.
        // Moving a helper call therefore moves its entry under a different heading.
        colors.addEntry(entryBuilder.startTextDescription(
                ConfigScreenTexts.sectionTitle("config.health_indicator_simple.section.colors.icons"))
                .build());
        ConfigScreenTexts.addColorEntry(colors, entryBuilder, config, ConfigColorOption.ICONS_TEXT);
        // The background colour goes through its own helper, not addColorEntry.
        ConfigScreenTexts.addBackgroundColorEntry(colors, entryBuilder, config, ConfigColorOption.ICONS_BACKGROUND);

        colors.addEntry(entryBuilder.startTextDescription(
                ConfigScreenTexts.sectionTitle("config.health_indicator_simple.section.colors.effects"))
                .build());
        // Effect colours appear in call order: poison, wither, frozen, absorption.
        ConfigScreenTexts.addColorEntry(colors, entryBuilder, config, ConfigColorOption.EFFECT_POISON);
        ConfigScreenTexts.addColorEntry(colors, entryBuilder, config, ConfigColorOption.EFFECT_WITHER);
        ConfigScreenTexts.addColorEntry(colors, entryBuilder, config, ConfigColorOption.EFFECT_FROZEN);
        ConfigScreenTexts.addColorEntry(colors, entryBuilder, config, ConfigColorOption.EFFECT_ABSORPTION);
    }
}
