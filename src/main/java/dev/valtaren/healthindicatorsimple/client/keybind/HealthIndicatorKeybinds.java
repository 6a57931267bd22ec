/*
 * Registers the mod's six key mappings, a client tick handler and a shutdown hook, and turns key
 * presses into config edits. register must run once during client init. onClientTick runs after
 * each client tick: it first advances the visibility service's tick memory, then drains the queued
 * clicks of each mapping. It edits the shared config in memory, applies the edit to the live
 * switches and schedules a debounced save. The accessor methods hand the mappings to other code,
 * such as the config screen.
 */
package dev.valtaren.healthindicatorsimple.client.keybind;

import com.mojang.blaze3d.platform.InputConstants;

import dev.architectury.event.events.client.ClientLifecycleEvent;
import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import dev.valtaren.healthindicatorsimple.HealthIndicatorSimple;
import dev.valtaren.healthindicatorsimple.client.config.ConfigPersistence;
import dev.valtaren.healthindicatorsimple.client.config.DisplaySettings;
import dev.valtaren.healthindicatorsimple.client.config.HealthIndicatorConfig;
import dev.valtaren.healthindicatorsimple.client.config.HealthIndicatorConfigScreen;
import dev.valtaren.healthindicatorsimple.client.filter.IndicatorVisibilityService;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

/**
 * The mod's six key bindings and its client tick handler. Only opening the config has a default key; the
 * others are left for the player to bind.
 */
public final class HealthIndicatorKeybinds {
    /**
     * Groups all six mappings under one category in the controls menu, identified by the mod id
     * and the path main.
     */
    private static final KeyMapping.Category CATEGORY =
        KeyMapping.Category.register(Identifier.fromNamespaceAndPath(HealthIndicatorSimple.MOD_ID, "main"));
    private static final KeyMapping OPEN_CONFIG = mapping("open_config", InputConstants.KEY_K);
    /**
     * UNKNOWN's value leaves a mapping unbound until the player assigns a key.
     */
    private static final KeyMapping INCREASE_OFFSET = mapping("increase_offset", InputConstants.UNKNOWN.getValue());
    private static final KeyMapping DECREASE_OFFSET = mapping("decrease_offset", InputConstants.UNKNOWN.getValue());
    private static final KeyMapping TOGGLE_HEALTH = mapping("toggle_health", InputConstants.UNKNOWN.getValue());
    private static final KeyMapping TOGGLE_ARMOR = mapping("toggle_armor", InputConstants.UNKNOWN.getValue());
    private static final KeyMapping TOGGLE_NAMETAGS = mapping("toggle_nametags", InputConstants.UNKNOWN.getValue());

    private HealthIndicatorKeybinds() {
    }

    public static void register() {
        List.of(OPEN_CONFIG, INCREASE_OFFSET, DECREASE_OFFSET, TOGGLE_HEALTH, TOGGLE_ARMOR, TOGGLE_NAMETAGS)
            .forEach(KeyMappingRegistry::register);
        ClientTickEvent.CLIENT_POST.register(HealthIndicatorKeybinds::onClientTick);
        // Flushes any save still waiting on the debounce, so an edit made just before quitting is
        // not lost.
        ClientLifecycleEvent.CLIENT_STOPPING.register(client -> ConfigPersistence.flushPendingSave());
    }

    /** After keys were rebound through KeyMapping.setKey: rebuilds the game's key lookup and saves the options. */
    public static void applyKeybindChanges() {
        // Without rebuilding the lookup from key to mapping, a rebound key would keep firing the
        // old mapping until the lookup is rebuilt some other way.
        KeyMapping.resetMapping();
        Minecraft.getInstance().options.save();
    }

    public static KeyMapping openConfig() {
        return OPEN_CONFIG;
    }

    public static KeyMapping increaseOffset() {
        return INCREASE_OFFSET;
    }

    public static KeyMapping decreaseOffset() {
        return DECREASE_OFFSET;
    }

    public static KeyMapping toggleHealth() {
        return TOGGLE_HEALTH;
    }

    public static KeyMapping toggleArmor() {
        return TOGGLE_ARMOR;
    }

    public static KeyMapping toggleNametags() {
        return TOGGLE_NAMETAGS;
    }

    private static KeyMapping mapping(String name, int defaultKey) {
        // The translation key is key, then the mod id, then the name, each separated by a dot,
        // such as key.<modid>.open_config.
        return new KeyMapping("key." + HealthIndicatorSimple.MOD_ID + "." + name, defaultKey, CATEGORY);
    }

    /** Every press changes the shared config, which is applied at once and saved after the debounce. */
    private static void onClientTick(Minecraft client) {
        IndicatorVisibilityService.tick(client);
        // The while loop drains every click queued since the last tick. The current screen is
        // passed to create, which takes it as its only argument.
        while (OPEN_CONFIG.consumeClick()) {
            client.setScreen(HealthIndicatorConfigScreen.create(client.screen));
        }

        HealthIndicatorConfig config = ConfigPersistence.get();
        DisplaySettings display = config.display;
        boolean changed = false;
        while (INCREASE_OFFSET.consumeClick()) {
            // Each click moves the offset once, so two clicks in one tick with a step of 0.1 raise
            // offsetY by 0.2.
            display.offsetY += display.offsetStep;
            changed = true;
        }
        while (DECREASE_OFFSET.consumeClick()) {
            display.offsetY -= display.offsetStep;
            changed = true;
        }
        while (TOGGLE_HEALTH.consumeClick()) {
            // Toggles flip once per click, so two clicks in the same tick leave the setting as it
            // was.
            display.enabled = !display.enabled;
            changed = true;
        }
        while (TOGGLE_ARMOR.consumeClick()) {
            config.armor.enabled = !config.armor.enabled;
            changed = true;
        }
        while (TOGGLE_NAMETAGS.consumeClick()) {
            display.hideNametags = !display.hideNametags;
            changed = true;
        }
        // Applying at once lets the live switches show the edit on the next frame, while the disk
        // write waits for the debounce.
        if (changed) {
            ConfigPersistence.applyFromMemory();
            ConfigPersistence.scheduleSave();
        }
        // This is called on every tick, not only after a change, so the debounce gets its tick
        // even when no key was pressed.
        ConfigPersistence.tickDebouncedSave();
    }
}
