/*
 * Adds the blacklist tab: a heading with a hint, then two editable string lists bound to the
 * entity and player blacklists in the config's filters.
 */
package dev.valtaren.healthindicatorsimple.client.config.screen;

import dev.valtaren.healthindicatorsimple.client.config.HealthIndicatorConfig;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.network.chat.Component;

/** Entity and player blacklist settings. */
public final class ConfigBlacklistsCategory {

    private ConfigBlacklistsCategory() {
    }

    public static void buildBlacklists(ConfigBuilder builder, ConfigEntryBuilder entryBuilder, HealthIndicatorConfig config) {
        ConfigCategory blacklists = builder.getOrCreateCategory(Component.translatable("config.health_indicator_simple.category.blacklists"));

        blacklists.addEntry(entryBuilder.startTextDescription(
                ConfigScreenTexts.sectionTitleWithHint("config.health_indicator_simple.section.blacklists", "config.health_indicator_simple.section.blacklists.hint"))
                .build());

        // The widget starts from the current config list, and reset restores a single armor stand
        // entry. On save the edited values are copied into a new ArrayList, so the config holds
        // its own mutable list and not the one the widget handed over.
        blacklists.addEntry(entryBuilder
                .startStrList(Component.translatable("config.health_indicator_simple.filters.entity_blacklist"), config.filters.entityBlacklist)
                .setDefaultValue(List.of("minecraft:armor_stand"))
                .setTooltip(ConfigScreenTexts.tooltip("config.health_indicator_simple.filters.entity_blacklist.tooltip"))
                .setSaveConsumer(value -> config.filters.entityBlacklist = new ArrayList<>(value))
                .build());

        // Follows the same pattern as the entity list, but the default is empty, so reset clears
        // every entry.
        blacklists.addEntry(entryBuilder
                .startStrList(Component.translatable("config.health_indicator_simple.filters.player_blacklist"), config.filters.playerBlacklist)
                .setDefaultValue(List.of())
                .setTooltip(ConfigScreenTexts.tooltip("config.health_indicator_simple.filters.player_blacklist.tooltip"))
                .setSaveConsumer(value -> config.filters.playerBlacklist = new ArrayList<>(value))
                .build());
    }
}
