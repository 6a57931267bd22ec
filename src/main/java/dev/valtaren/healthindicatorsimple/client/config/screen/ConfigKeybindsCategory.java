/*
 * Adds the keybind tab with six entries, one for each object returned by the
 * HealthIndicatorKeybinds accessors, each built by ConfigScreenTexts.addKeybindEntry. Unlike the
 * other category builders it takes no config object. Keybind changes are applied later by the
 * screen's saving runnable through HealthIndicatorKeybinds.applyKeybindChanges.
 */
package dev.valtaren.healthindicatorsimple.client.config.screen;

import dev.valtaren.healthindicatorsimple.client.keybind.HealthIndicatorKeybinds;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.network.chat.Component;

/** Keybind overview page. */
public final class ConfigKeybindsCategory {

    private ConfigKeybindsCategory() {
    }

    public static void buildKeybinds(ConfigBuilder builder, ConfigEntryBuilder entryBuilder) {
        ConfigCategory keybinds = builder.getOrCreateCategory(Component.translatable("config.health_indicator_simple.category.keybinds"));

        // Entries appear in call order, so reordering these lines reorders the page.
        ConfigScreenTexts.addKeybindEntry(keybinds, entryBuilder, HealthIndicatorKeybinds.openConfig());
        ConfigScreenTexts.addKeybindEntry(keybinds, entryBuilder, HealthIndicatorKeybinds.increaseOffset());
        ConfigScreenTexts.addKeybindEntry(keybinds, entryBuilder, HealthIndicatorKeybinds.decreaseOffset());
        ConfigScreenTexts.addKeybindEntry(keybinds, entryBuilder, HealthIndicatorKeybinds.toggleHealth());
        ConfigScreenTexts.addKeybindEntry(keybinds, entryBuilder, HealthIndicatorKeybinds.toggleArmor());
        ConfigScreenTexts.addKeybindEntry(keybinds, entryBuilder, HealthIndicatorKeybinds.toggleNametags());
    }
}
