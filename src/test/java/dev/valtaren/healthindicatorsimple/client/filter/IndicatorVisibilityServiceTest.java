/*
 * Checks which entities draw anything in the next frame as the filters change; an entity counts as
 * shown when its frame holds any quad. Each test starts with a fresh level holding the local
 * player and one zombie. configure edits the live config and applies it before the next frame.
 * Time-based conditions are advanced with client ticks, and attacks go through the client game
 * mode so that the attack hook records them.
 */
package dev.valtaren.healthindicatorsimple.client.filter;

import static dev.valtaren.healthindicatorsimple.TestGame.configure;
import static dev.valtaren.healthindicatorsimple.TestGame.frame;
import static dev.valtaren.healthindicatorsimple.TestGame.spawn;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.valtaren.healthindicatorsimple.TestGame;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class IndicatorVisibilityServiceTest {
    private Minecraft client;
    private Zombie zombie;

    @BeforeEach
    void start() throws Exception {
        client = TestGame.start();
        zombie = spawn(new Zombie());
    }

    private static boolean shows(LivingEntity entity) {
        return !frame(entity).quads.isEmpty();
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            client.tick();
        }
    }

    @Test
    void filtersDecideWhoShowsInTheNextFrame() {
        ArmorStand stand = spawn(new ArmorStand());
        Cow cow = spawn(new Cow());
        // The armor stand is hidden by the default entity blacklist, while a cow passes the
        // default filters.
        assertFalse(shows(stand));
        assertTrue(shows(cow));
        configure(config -> config.filters.health.showPassive = false);
        assertFalse(shows(cow));

        configure(config -> config.filters.healthDisplay.onlyWhenLookingAt = true);
        assertFalse(shows(zombie));
        // The crosshair target is only picked up during a tick; setting it alone changes nothing
        // until ticks run.
        client.crosshairPickEntity = zombie;
        ticks(1);
        assertTrue(shows(zombie));
        client.crosshairPickEntity = null;
        // After looking away, the zombie stays shown for five more ticks, and the sixth tick hides
        // it.
        ticks(5);
        assertTrue(shows(zombie));
        ticks(1);
        assertFalse(shows(zombie));
    }

    @Test
    void categoriesAndBlacklists() {
        RemotePlayer alex = spawn(new RemotePlayer("Alex"));
        // The local player is hidden by default, and showSelf turns it on.
        assertFalse(shows(client.player));
        assertTrue(shows(alex));
        configure(config -> config.filters.health.showSelf = true);
        assertTrue(shows(client.player));
        // The player blacklist matches names regardless of case, so aLeX hides Alex.
        configure(config -> config.filters.playerBlacklist.add("aLeX"));
        assertFalse(shows(alex));
        assertTrue(shows(client.player));
        // With players turned off, Alex stays hidden even after the blacklist is cleared.
        configure(config -> config.filters.health.showPlayers = false);
        configure(config -> config.filters.playerBlacklist.clear());
        assertFalse(shows(alex));

        // The entity blacklist takes registry ids.
        configure(config -> config.filters.entityBlacklist.add("minecraft:zombie"));
        assertFalse(shows(zombie));
        configure(config -> config.filters.entityBlacklist.clear());
        assertTrue(shows(zombie));
        configure(config -> config.filters.health.showHostile = false);
        assertFalse(shows(zombie));
    }

    @Test
    void distanceAndTheModSwitch() {
        // At 32 on the z axis the zombie passes the default distance limit. At 32.5 it fails until
        // the limit is raised to 40.
        zombie.setPos(0, 0, 32);
        assertTrue(shows(zombie));
        zombie.setPos(0, 0, 32.5);
        assertFalse(shows(zombie));
        configure(config -> config.filters.maxDistance = 40);
        assertTrue(shows(zombie));
        // The master switch hides everything, whatever the filters say.
        configure(config -> config.enabled = false);
        assertFalse(shows(zombie));
    }

    @Test
    void damagedAttackedAndRecentlyDamagedConditions() {
        configure(config -> config.filters.healthDisplay.onlyWhenDamaged = true);
        assertFalse(shows(zombie));
        // Any health below the maximum counts as damaged.
        zombie.setHealth(19);
        assertTrue(shows(zombie));

        configure(config -> {
            config.filters.healthDisplay.onlyWhenDamaged = false;
            config.filters.healthDisplay.onlyWhenAttacked = true;
            config.filters.combatMemoryTicks = 20;
        });
        // A hurt animation alone does not count as an attack.
        zombie.animateHurt(0);
        ticks(1);
        assertFalse(shows(zombie));
        // With 20 memory ticks, the attack keeps the zombie shown through tick 20 and hides it on
        // tick 21.
        client.gameMode.attack(client.player, zombie);
        ticks(20);
        assertTrue(shows(zombie));
        ticks(1);
        assertFalse(shows(zombie));

        configure(config -> {
            config.filters.healthDisplay.onlyWhenAttacked = false;
            config.filters.healthDisplay.onlyWhenRecentlyDamaged = true;
        });
        // The hurt before the attack is still remembered, 9 hurt ticks and 20 memory ticks in all.
        assertTrue(shows(zombie));
        // 22 ticks have passed since the hurt, which is inside the 29-tick window. Eight more make
        // 30, and the zombie is hidden.
        ticks(8);
        assertFalse(shows(zombie));
        // A new hurt restarts the window: the zombie is shown after 29 ticks and hidden after 30.
        zombie.animateHurt(0);
        ticks(29);
        assertTrue(shows(zombie));
        ticks(1);
        assertFalse(shows(zombie));
    }
}
