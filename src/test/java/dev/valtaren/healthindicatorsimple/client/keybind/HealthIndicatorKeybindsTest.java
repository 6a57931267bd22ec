/*
 * Presses each mod key and checks the effect in the next frame or on disk. A press rebinds the
 * mapping, clicks it and runs one tick. Offset changes reach the file only through the debounce or
 * when the client stops.
 */
package dev.valtaren.healthindicatorsimple.client.keybind;

import static dev.valtaren.healthindicatorsimple.TestGame.count;
import static dev.valtaren.healthindicatorsimple.TestGame.frame;
import static dev.valtaren.healthindicatorsimple.TestGame.press;
import static dev.valtaren.healthindicatorsimple.TestGame.spawn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.valtaren.healthindicatorsimple.TestGame;
import dev.valtaren.healthindicatorsimple.client.config.ConfigPersistence;

import java.nio.file.Files;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HealthIndicatorKeybindsTest {
    private Minecraft client;
    private Zombie zombie;

    @BeforeEach
    void start() throws Exception {
        client = TestGame.start();
        zombie = spawn(new Zombie());
    }

    @Test
    void eachKeyDoesItsJob() throws Exception {
        // The first press hides the health indicator, and the second brings back the 10 full
        // hearts of an undamaged zombie.
        press(HealthIndicatorKeybinds.toggleHealth(), 'H');
        assertTrue(frame(zombie).quads.isEmpty());
        press(HealthIndicatorKeybinds.toggleHealth(), 'H');
        assertEquals(10, count(frame(zombie), "hud/heart/full"));

        press(HealthIndicatorKeybinds.toggleArmor(), 'A');
        // Turning armor on adds a row of ten empty armor icons for this zombie.
        assertEquals(10, count(frame(zombie), "hud/armor_empty"));

        zombie.setCustomName(Component.literal("Bob"));
        // A custom name puts a name tag into the frame.
        assertEquals("[Bob]", frame(zombie).nameTags.toString());
        float tagged = frame(zombie).quads.getFirst().minY();
        press(HealthIndicatorKeybinds.toggleNametags(), 'N');
        assertTrue(frame(zombie).nameTags.isEmpty());
        // Hiding name tags removes them and lowers the indicator by 0.3 blocks, the room it had
        // kept above the tag.
        assertEquals(tagged - 0.3F, frame(zombie).quads.getFirst().minY(), 1e-5F);

        press(HealthIndicatorKeybinds.increaseOffset(), 'U');
        press(HealthIndicatorKeybinds.increaseOffset(), 'U');
        press(HealthIndicatorKeybinds.decreaseOffset(), 'D');
        // Two increases and one decrease leave offsetY at 0.2, which lifts the indicator by that
        // much.
        assertEquals(tagged - 0.3F + 0.2F, frame(zombie).quads.getFirst().minY(), 1e-5F);
        assertFalse(Files.readString(TestGame.CONFIG).contains("\"offsetY\": 0.2"));
        // The change is not on disk yet, and stopping the client writes the pending save.
        client.stop();
        assertTrue(Files.readString(TestGame.CONFIG).contains("\"offsetY\": 0.2"));

        press(HealthIndicatorKeybinds.openConfig(), 'K');
        assertInstanceOf(ClothConfigScreen.class, client.screen);
    }

    @Test
    void offsetStopsAtItsBoundAndASaveFollowsTheDebounce() throws Exception {
        ConfigPersistence.get().display.offsetY = 9.9F;
        press(HealthIndicatorKeybinds.increaseOffset(), 'U');
        // 9.9 plus one step is clamped to the upper bound of 10.0.
        assertEquals(10.0F, ConfigPersistence.get().display.offsetY);

        String before = Files.readString(TestGame.CONFIG);
        // After a 2.1-second wait, one tick is enough to write the scheduled save.
        Thread.sleep(2100);
        client.tick();
        String after = Files.readString(TestGame.CONFIG);
        assertFalse(before.contains("\"offsetY\": 10.0"));
        assertTrue(after.contains("\"offsetY\": 10.0"));
    }
}
