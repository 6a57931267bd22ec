/*
 * Drives the Cloth Config screen the way a player would and checks where the edits land. Entries
 * are found by their visible label and set directly. saveAll either writes the file, applies the
 * change to the running game and closes the screen, or refuses everything if any entry is out of
 * range. The last test checks the ConfigScreenTexts helpers that turn opacities into slider ticks
 * and strip alpha from colors.
 */
package dev.valtaren.healthindicatorsimple.client.config;

import static dev.valtaren.healthindicatorsimple.TestGame.count;
import static dev.valtaren.healthindicatorsimple.TestGame.frame;
import static dev.valtaren.healthindicatorsimple.TestGame.spawn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.mojang.blaze3d.platform.InputConstants;

import dev.valtaren.healthindicatorsimple.TestGame;
import dev.valtaren.healthindicatorsimple.client.config.screen.ConfigScreenTexts;

import java.nio.file.Files;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HealthIndicatorConfigScreenTest {
    private Minecraft client;

    @BeforeEach
    void start() throws Exception {
        client = TestGame.start();
    }

    @SuppressWarnings("unchecked")
    private static <T> void set(ClothConfigScreen screen, String label, T value) {
        ((AbstractConfigListEntry<T>) screen.findEntry(label)).setValue(value);
    }

    @Test
    void openedByKeyAndSavedEditsReachTheFileAndTheNextFrame() throws Exception {
        Cow cow = spawn(new Cow());
        Zombie zombie = spawn(new Zombie());
        // K is the default key for opening the config; one client tick processes the click and
        // opens the screen.
        KeyMapping.click(InputConstants.Type.KEYSYM.getOrCreate(InputConstants.KEY_K));
        client.tick();
        ClothConfigScreen screen = assertInstanceOf(ClothConfigScreen.class, client.screen);
        assertEquals(List.of("General", "Visuals", "Conditions", "Colors", "Blacklists", "Keybinds"),
            screen.getCategories().stream().map(category -> category.getCategoryKey().getString()).toList());
        // A raw translation key in the screen text would mean a label that has no translation.
        assertFalse(screen.describe().contains("health_indicator_simple."), screen.describe());

        set(screen, "Size", 2.0F);
        set(screen, "Poison Color", 0x00FF00);
        set(screen, "Entity Blacklist", List.of("minecraft:armor_stand", "minecraft:cow"));
        set(screen, "Only When Damaged", true);
        set(screen, "Toggle Health", InputConstants.Type.KEYSYM.getOrCreate('J'));
        // All values are in range, so saving succeeds and the screen closes.
        assertTrue(screen.saveAll());
        assertNull(client.screen);

        HealthIndicatorConfig saved = new Gson().fromJson(Files.readString(TestGame.CONFIG), HealthIndicatorConfig.class);
        assertEquals(2.0F, saved.display.size);
        assertEquals(0x00FF00, saved.effects.poisonColor);
        assertEquals(List.of("minecraft:armor_stand", "minecraft:cow"), saved.filters.entityBlacklist);
        assertTrue(saved.filters.healthDisplay.onlyWhenDamaged);

        // The cow is now blacklisted, and the zombie is at full health under only-when-damaged, so
        // neither draws anything.
        assertTrue(frame(cow).quads.isEmpty());
        assertTrue(frame(zombie).quads.isEmpty());
        // Dropping below full health lets the zombie pass the damaged condition.
        zombie.setHealth(13);
        // Size 2 doubles the world size of a heart: 9 pixels of 0.05 blocks.
        assertEquals(0.45F, frame(zombie).quads.getFirst().positions().get(1).x - frame(zombie).quads.getFirst().positions().get(0).x, 1e-5F);
        // J was bound to Toggle Health in the saved screen, so clicking it hides the hearts.
        KeyMapping.click(InputConstants.Type.KEYSYM.getOrCreate('J'));
        client.tick();
        assertEquals(0, count(frame(zombie), "hud/heart/full"));
    }

    @Test
    void valueOutOfRangeIsRefusedAndClosingSavesNothing() throws Exception {
        String file = Files.readString(TestGame.CONFIG);
        // Created with no parent screen.
        ClothConfigScreen screen = (ClothConfigScreen) HealthIndicatorConfigScreen.create(null);
        set(screen, "Size", 0.0F);
        set(screen, "Vertical Offset", 4.0F);
        // Size 0 is out of range, so the whole save is refused, including the valid offset of 4.
        assertFalse(screen.saveAll());
        screen.onClose();

        // Closing after a failed save writes nothing and leaves the live config at size 1 and
        // offset 0.
        assertEquals(file, Files.readString(TestGame.CONFIG));
        assertEquals(1.0F, ConfigPersistence.get().display.size);
        assertEquals(0.0F, ConfigPersistence.get().display.offsetY);
    }

    @Test
    void colorAndOpacityRules() {
        // Every tick from 0 to 90 survives the round trip to an opacity and back.
        for (int tick = 0; tick <= 90; tick++) {
            assertEquals(tick, ConfigScreenTexts.opacitySliderValue(ConfigScreenTexts.opacityFromSlider(tick)));
        }
        // Tick 1 gives 0.11 and tick 90 gives 1.0, so each tick adds 0.01 above 0.10.
        assertEquals(0.11F, ConfigScreenTexts.opacityFromSlider(1));
        assertEquals(1.0F, ConfigScreenTexts.opacityFromSlider(90));
        // Opacities outside the slider's range are clamped to its ends: 0.05 gives tick 0 and 3.0
        // gives tick 90, while 0.25 lands on tick 15.
        assertEquals(0, ConfigScreenTexts.opacitySliderValue(0.05F));
        assertEquals(15, ConfigScreenTexts.opacitySliderValue(0.25F));
        assertEquals(90, ConfigScreenTexts.opacitySliderValue(3.0F));

        HealthIndicatorConfig config = HealthIndicatorConfig.createDefault();
        // Writing drops the alpha byte, so 0x80123456 is stored as 0x123456; reading drops it the
        // same way.
        ConfigScreenTexts.writeColor(config, ConfigColorOption.EFFECT_WITHER, 0x80123456);
        assertEquals(0x123456, config.effects.witherColor);
        config.display.hearts.backgroundColor = 0xFF654321;
        assertEquals(0x654321, ConfigScreenTexts.readColor(config, ConfigColorOption.ICONS_BACKGROUND));
        // An opacity above 1 is stored as 1.
        ConfigScreenTexts.writeBackgroundOpacity(config, ConfigColorOption.ICONS_BACKGROUND, 1.5F);
        assertEquals(1.0F, config.display.hearts.backgroundOpacity);
        assertEquals(HealthIndicatorConfig.createDefault().display.hearts.backgroundOpacity,
            ConfigScreenTexts.defaultBackgroundOpacity(ConfigColorOption.ICONS_BACKGROUND));
        // Text colors have no background opacity, so asking for one throws.
        assertThrows(IllegalArgumentException.class, () -> ConfigScreenTexts.readBackgroundOpacity(config, ConfigColorOption.ICONS_TEXT));
    }
}
