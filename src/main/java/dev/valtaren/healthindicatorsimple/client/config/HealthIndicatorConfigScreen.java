/*
 * Assembles the Cloth Config screen for the mod. It reads the shared config object once and passes
 * it, with a single entry builder, to each category builder. Entries change the config only
 * through their save consumers, so nothing is altered until the user saves. On save the config is
 * written out and keybind changes are applied.
 */
package dev.valtaren.healthindicatorsimple.client.config;

import dev.valtaren.healthindicatorsimple.client.config.screen.ConfigBlacklistsCategory;
import dev.valtaren.healthindicatorsimple.client.config.screen.ConfigColorsCategory;
import dev.valtaren.healthindicatorsimple.client.config.screen.ConfigConditionsCategory;
import dev.valtaren.healthindicatorsimple.client.config.screen.ConfigGeneralCategory;
import dev.valtaren.healthindicatorsimple.client.config.screen.ConfigKeybindsCategory;
import dev.valtaren.healthindicatorsimple.client.config.screen.ConfigVisualsCategory;
import dev.valtaren.healthindicatorsimple.client.keybind.HealthIndicatorKeybinds;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Builds the main config screen from the separate category classes. */
public final class HealthIndicatorConfigScreen {

    private HealthIndicatorConfigScreen() {
    }

    public static Screen create(Screen parent) {
        HealthIndicatorConfig config = ConfigPersistence.get();

        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.translatable("config.health_indicator_simple.title"));

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // Categories are created in this order, which is also the order of the tabs on the screen.
        ConfigGeneralCategory.buildGeneral(builder, entryBuilder, config);
        ConfigVisualsCategory.buildVisuals(builder, entryBuilder, config);
        ConfigConditionsCategory.buildConditions(builder, entryBuilder, config);
        ConfigColorsCategory.buildColors(builder, entryBuilder, config);
        ConfigBlacklistsCategory.buildBlacklists(builder, entryBuilder, config);
        ConfigKeybindsCategory.buildKeybinds(builder, entryBuilder);

        // Cloth Config runs every entry's save consumer before this runnable, so the config object
        // already holds the edited values when it is persisted. Keybinds are applied only after
        // that.
        builder.setSavingRunnable(() -> {
            ConfigPersistence.save();
            HealthIndicatorKeybinds.applyKeybindChanges();
        });

        return builder.build();
    }
}
