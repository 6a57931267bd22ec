/*
 * Turns the armor row on before each test and checks the armor icons a zombie submits for a given
 * armor attribute value. Icons follow the hearts in the frame's quads, so index 10 is the first
 * armor icon after ten hearts. Each icon stands for two armor points: a full sprite for each pair
 * and a half sprite for a leftover point. Caps, overflow labels, empty padding, filters and the
 * armor value fallbacks are covered in turn.
 */
package dev.valtaren.healthindicatorsimple.client.render;

import static dev.valtaren.healthindicatorsimple.TestGame.configure;
import static dev.valtaren.healthindicatorsimple.TestGame.count;
import static dev.valtaren.healthindicatorsimple.TestGame.frame;
import static dev.valtaren.healthindicatorsimple.TestGame.spawn;
import static dev.valtaren.healthindicatorsimple.TestGame.sprites;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.valtaren.healthindicatorsimple.TestGame;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ArmorIndicatorRendererTest {
    private static final String FULL = "hud/armor_full";
    private static final String HALF = "hud/armor_half";
    private static final String EMPTY = "hud/armor_empty";

    @BeforeEach
    void start() throws Exception {
        TestGame.start();
        configure(config -> config.armor.enabled = true);
    }

    /**
     * Spawns a zombie whose base armor attribute is set to the given value.
     */
    private static Zombie zombie(double armor) {
        Zombie zombie = spawn(new Zombie());
        zombie.getAttribute(Attributes.ARMOR).setBaseValue(armor);
        return zombie;
    }

    @Test
    void armorRowSitsAboveTheHearts() {
        Zombie zombie = zombie(7);
        SubmitNodeStorage frame = frame(zombie);
        // 7 armor points make three full icons and one half; empty icons are off by default.
        assertEquals(3, count(frame, FULL));
        assertEquals(1, count(frame, HALF));
        assertEquals(0, count(frame, EMPTY));
        // Hearts first, then the armor row one row pitch (9 + 1 pixels) higher.
        assertEquals(frame.quads.getFirst().minY() + 0.25F, frame.quads.get(10).minY(), 1e-5F);

        configure(config -> config.armor.icons.showEmptyIcons = true);
        // With empty icons on, the row is padded to ten icons.
        assertEquals(List.of(FULL, FULL, FULL, HALF, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY),
            sprites(frame(zombie)).subList(10, 20));
    }

    @Test
    void armorAloneWhenHealthIsFilteredOut() {
        Zombie zombie = zombie(4);
        float heartsY = frame(zombie).quads.getFirst().minY();
        configure(config -> config.filters.health.showHostile = false);
        // With hostile health filtered out, only two armor icons remain for the 4 points, and they
        // are drawn at the height the hearts used.
        assertEquals(List.of(FULL, FULL), sprites(frame(zombie)));
        assertEquals(heartsY, frame(zombie).quads.getFirst().minY(), 1e-5F);

        configure(config -> config.filters.armor.showHostile = false);
        assertTrue(frame(zombie).quads.isEmpty());
    }

    @Test
    void emptyRowOnlyWithShowWhenEmpty() {
        Zombie zombie = zombie(0);
        // Zero armor still draws a row of ten empty icons while showWhenEmpty is on.
        assertEquals(10, count(frame(zombie), EMPTY));
        configure(config -> config.armor.icons.showWhenEmpty = false);
        assertEquals(0, count(frame(zombie), EMPTY));
        configure(config -> config.armor.enabled = false);
        zombie.getAttribute(Attributes.ARMOR).setBaseValue(7);
        // With armor off, the frame holds just the ten hearts, even at 7 armor.
        assertEquals(10, sprites(frame(zombie)).size());
    }

    @Test
    void capShowsTheMaximumAndLabelsTheRest() {
        Zombie zombie = zombie(60);
        SubmitNodeStorage frame = frame(zombie);
        // 60 points are 30 icons; ten are drawn, and the label counts the 20 left over.
        assertEquals(10, count(frame, FULL));
        assertEquals("+20", frame.texts.getFirst().text());

        configure(config -> config.armor.textColor = 0x123456);
        // The label color gets a full alpha byte added.
        assertEquals(0xFF123456, frame(zombie).texts.getFirst().color());
        configure(config -> config.armor.icons.capVisibleIcons = false);
        // Without the cap, all 30 icons are drawn and no label appears.
        assertEquals(30, count(frame(zombie), FULL));
        assertTrue(frame(zombie).texts.isEmpty());

        // Odd armor above the vanilla cap keeps its half icon when padded.
        zombie.getAttribute(Attributes.ARMOR).setBaseValue(27);
        configure(config -> config.armor.icons.showEmptyIcons = true);
        // 27 points give 13 full icons and one half.
        assertEquals(13, count(frame(zombie), FULL));
        assertEquals(1, count(frame(zombie), HALF));
    }

    @Test
    void armorValueFallsBackToRoundedAttributeThenEquipment() {
        Zombie zombie = zombie(0.5);
        // 0.5 rounds up to 1.
        assertEquals(1, ArmorValueResolver.resolve(zombie));
        zombie.getAttribute(Attributes.ARMOR).setBaseValue(0);
        zombie.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Identifier.withDefaultNamespace("iron_helmet")));
        zombie.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Identifier.withDefaultNamespace("iron_sword")));
        zombie.setItemSlot(EquipmentSlot.FEET, new ItemStack(Identifier.withDefaultNamespace("iron_boots")));
        // With the attribute at 0, the worn helmet and boots supply the 4 points; the sword in the
        // main hand adds none.
        assertEquals(4, ArmorValueResolver.resolve(zombie));
    }
}
