/*
 * Tests the per-entity heart indicator: each test spawns a mob with a chosen health, absorption,
 * name or effect, gets a SubmitNodeStorage from frame, and checks the quads and texts it holds:
 * sprite names and counts, colours, positions and render types. Settings are changed through
 * configure part-way through a test, and later checks in the same test rely on those changes
 * staying in effect, so the order of steps matters. The zombie helper spawns a zombie and sets its
 * health. The colors helper reduces a frame to its distinct quad colours.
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
import dev.valtaren.healthindicatorsimple.client.config.OverflowLabelPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HeartIndicatorRendererTest {
    /**
     * Kept from TestGame.start so the hardcore test can reach the player and swap in a new level.
     */
    private Minecraft client;

    @BeforeEach
    void start() throws Exception {
        client = TestGame.start();
    }

    private static Zombie zombie(float health) {
        Zombie zombie = spawn(new Zombie());
        zombie.setHealth(health);
        return zombie;
    }

    /**
     * Keeps each quad colour once, in first-seen order, so a one-element list means every quad
     * shares that colour.
     */
    private static List<Integer> colors(SubmitNodeStorage frame) {
        return frame.quads.stream().map(SubmitNodeStorage.Quad::color).distinct().toList();
    }

    @Test
    void hurtZombieGetsFullHalfAndEmptyHearts() {
        // The counts add up to ten heart slots: 13 health gives 6 full hearts (12) plus 1 half
        // (1), which leaves 3 empty containers.
        Zombie zombie = zombie(13);
        SubmitNodeStorage frame = frame(zombie);
        assertEquals(6, count(frame, "hud/heart/full"));
        assertEquals(1, count(frame, "hud/heart/half"));
        assertEquals(3, count(frame, "hud/heart/container"));
        // The hearts use a render type named for the GUI atlas, and no text is drawn while nothing
        // overflows.
        assertEquals("text[minecraft:textures/atlas/gui.png]", frame.quads.getFirst().renderType().name());
        assertTrue(frame.texts.isEmpty());

        configure(config -> config.display.hearts.showEmptyHearts = false);
        // With empty hearts hidden, only the 6 full hearts and the 1 half remain.
        assertEquals(7, sprites(frame(zombie)).size());
    }

    @Test
    void heartsStackInRowsOfTenAndSitHigherAboveANameTag() {
        Zombie zombie = zombie(20);
        // Raising the maximum to 40 gives 20 slots: 10 full and 10 empty, drawn as 20 quads.
        zombie.getAttribute(Attributes.MAX_HEALTH).setBaseValue(40);
        List<SubmitNodeStorage.Quad> quads = frame(zombie).quads;
        assertEquals(20, quads.size());
        // Quad 10 starts the second row, at the same x as quad 0 and with a minY 0.25 higher.
        assertEquals(quads.get(0).minY() + 0.25F, quads.get(10).minY(), 1e-5F);
        assertEquals(quads.get(0).minX(), quads.get(10).minX(), 1e-5F);

        float unnamed = quads.getFirst().minY();
        // A custom name lifts the whole stack by a further 0.3.
        zombie.setCustomName(Component.literal("Bob"));
        assertEquals(unnamed + 0.3F, frame(zombie).quads.getFirst().minY(), 1e-5F);
    }

    @Test
    void capShowsTheMaximumAndLabelsTheRest() {
        Zombie zombie = zombie(300);
        zombie.getAttribute(Attributes.MAX_HEALTH).setBaseValue(300);
        zombie.setHealth(300);
        SubmitNodeStorage frame = frame(zombie);
        // 300 health is 150 hearts; with the cap on, 40 are drawn and the label gives the rest:
        // 150 - 40 = 110, in white.
        assertEquals(40, sprites(frame).size());
        assertEquals("+110", frame.texts.getFirst().text());
        assertEquals(0xFFFFFFFF, frame.texts.getFirst().color());
        // LEFT: the label ends left of the first heart.
        assertTrue(frame.texts.getFirst().position().x < frame.quads.getFirst().minX());

        // The settings accumulate in this order: RIGHT puts the label at a positive x, and ABOVE
        // puts it above the last heart row.
        configure(config -> config.display.hearts.overflowLabelPosition = OverflowLabelPosition.RIGHT);
        assertTrue(frame(zombie).texts.getFirst().position().x > 0);
        configure(config -> config.display.hearts.overflowLabelPosition = OverflowLabelPosition.ABOVE);
        assertTrue(frame(zombie).texts.getFirst().position().y > frame(zombie).quads.getLast().minY());
        // Hiding the label leaves no text, and dropping the cap afterwards draws all 150 hearts.
        configure(config -> config.display.hearts.showOverflowLabel = false);
        assertTrue(frame(zombie).texts.isEmpty());
        configure(config -> config.display.hearts.capVisibleHearts = false);
        assertEquals(150, sprites(frame(zombie)).size());
    }

    @Test
    void absorptionFollowsTheHeartsOrTheFilledOnes() {
        Zombie zombie = zombie(13);
        // 3 absorption is one full heart and one half heart. When kept separate they come after
        // the 10 health slots, and the last quad is tinted 0xFFFFCC00.
        zombie.setAbsorptionAmount(3);
        String full = "hud/heart/full";
        String half = "hud/heart/half";
        String empty = "hud/heart/container";
        List<String> filled = new ArrayList<>(Collections.nCopies(6, full));
        filled.add(half);
        List<String> separate = new ArrayList<>(filled);
        separate.addAll(List.of(empty, empty, empty, full, half));
        assertEquals(separate, sprites(frame(zombie)));
        assertEquals(0xFFFFCC00, frame(zombie).quads.getLast().color());

        // When joined, the absorption hearts follow the filled ones and the 3 empty containers
        // move after them, so the total stays at 12.
        configure(config -> config.display.hearts.separateAbsorption = false);
        List<String> joined = new ArrayList<>(filled);
        joined.addAll(List.of(full, half, empty, empty, empty));
        assertEquals(joined, sprites(frame(zombie)));
        // With absorption off, only the 10 health slots remain.
        configure(config -> config.display.hearts.showAbsorption = false);
        assertEquals(10, sprites(frame(zombie)).size());
    }

    @Test
    void backgroundOnlyWhenSwitchedOn() {
        Zombie zombie = zombie(20);
        // Health 20 fills 10 hearts, and no background quad is added by default.
        assertEquals(10, frame(zombie).quads.size());
        configure(config -> config.display.hearts.showBackground = true);
        // The background is appended after the hearts, with no sprite, black at alpha 0x40, and
        // the text background render type.
        SubmitNodeStorage.Quad background = frame(zombie).quads.getLast();
        assertEquals(null, background.sprite());
        assertEquals(0x40000000, background.color());
        assertEquals("text_background", background.renderType().name());
    }

    @Test
    void poisonTintsAPoisonedMobsHeartsOnly() {
        Zombie poisoned = zombie(20);
        poisoned.addEffect(new MobEffectInstance(MobEffects.POISON, 100));
        Cow cow = spawn(new Cow());
        // Only the poisoned zombie is tinted; the unaffected cow stays plain white.
        assertEquals(List.of(0xFF4E9331), colors(frame(poisoned)));
        assertEquals(List.of(0xFFFFFFFF), colors(frame(cow)));

        configure(config -> config.effects.poisonTint = false);
        assertEquals(List.of(0xFFFFFFFF), colors(frame(poisoned)));
        // showHostile is cleared before poisonTint is turned back on, so the last check shows that
        // the hostile filter alone removes the zombie's tint.
        configure(config -> config.filters.effects.showHostile = false);
        configure(config -> config.effects.poisonTint = true);
        assertEquals(List.of(0xFFFFFFFF), colors(frame(poisoned)));
    }

    @Test
    void witherFrozenHardcoreAndRegenerationEffects() {
        Zombie zombie = zombie(20);
        zombie.addEffect(new MobEffectInstance(MobEffects.WITHER, 100));
        assertEquals(List.of(0xFF2B2B2B), colors(frame(zombie)));
        // With both wither and poison active, the poison colour is the one drawn.
        zombie.addEffect(new MobEffectInstance(MobEffects.POISON, 100));
        assertEquals(List.of(0xFF4E9331), colors(frame(zombie)));

        Cow cow = spawn(new Cow());
        // 140 frozen ticks give the cow a single icy tint.
        cow.setTicksFrozen(140);
        assertEquals(List.of(0xFF74C2E8), colors(frame(cow)));

        // Both self filters are turned on before the player's frame is checked for the poison
        // tint.
        configure(config -> config.filters.health.showSelf = config.filters.effects.showSelf = true);
        client.player.addEffect(new MobEffectInstance(MobEffects.POISON, 100));
        assertEquals(List.of(0xFF4E9331), colors(frame(client.player)));

        // A hardcore level replaces the current one, and the player and the cow are added to it so
        // both are in the level the client now uses.
        ClientLevel hardcore = new ClientLevel(true);
        hardcore.addEntity(client.player);
        hardcore.addEntity(cow);
        client.level = hardcore;
        cow.setTicksFrozen(0);
        // The cow has 5 heart slots: health 5 gives 2 full, 1 half and 2 empty, all drawn with
        // hardcore sprites.
        cow.setHealth(5);
        assertEquals(List.of("hud/heart/hardcore_full", "hud/heart/hardcore_full", "hud/heart/hardcore_half",
            "hud/heart/container_hardcore", "hud/heart/container_hardcore"), sprites(frame(cow)));

        cow.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100));
        // At tickCount 6 with regeneration, only the second heart is lifted, by 0.05; the third
        // stays level with the first.
        cow.tickCount = 6;
        List<SubmitNodeStorage.Quad> quads = frame(cow).quads;
        assertEquals(quads.get(0).minY() + 0.05F, quads.get(1).minY(), 1e-5F);
        assertEquals(quads.get(0).minY(), quads.get(2).minY(), 1e-5F);
    }
}
