/*
 * Exercises ConfigPersistence against the real config file. Each test starts from a fresh default
 * file, writes JSON into place, reloads it and inspects the in-memory config. Loading is expected
 * to normalize out-of-range values, fill missing fields with defaults, migrate legacy fields and
 * move a legacy file into place. It should also back up unreadable JSON and push the enabled
 * switch into IndicatorSessionState. Saving is debounced, so a scheduled save reaches disk only
 * when it comes due or is flushed.
 */
package dev.valtaren.healthindicatorsimple.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.valtaren.healthindicatorsimple.TestGame;
import dev.valtaren.healthindicatorsimple.client.state.IndicatorSessionState;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigPersistenceTest {
    private static final Path FOLDER = TestGame.CONFIG.getParent();

    @BeforeEach
    void start() throws Exception {
        TestGame.start();
    }

    /**
     * Replaces the file on disk, reloads it, and returns the live config object that
     * ConfigPersistence now holds.
     */
    private static HealthIndicatorConfig loadFile(String json) throws Exception {
        Files.writeString(TestGame.CONFIG, json);
        ConfigPersistence.load();
        return ConfigPersistence.get();
    }

    @Test
    void existingFileIsReadAndNormalized() throws Exception {
        HealthIndicatorConfig config = loadFile("""
            {"enabled": false, "display": {"size": 0.025, "offsetY": 50, "textColor": 0,
              "hearts": {"maxVisibleHearts": 5, "overflowLabelScale": 0, "backgroundColor": -16777216}},
             "filters": {"maxDistance": 0, "entityBlacklist": null}}""");

        // Each bad value is replaced rather than rejected: size 0.025 comes back as 1.0, offsetY
        // 50 as 10, maxVisibleHearts 5 as 10, overflowLabelScale 0 as 0.8, and maxDistance 0 as 1.
        assertEquals(1.0F, config.display.size, 1e-6F);
        assertEquals(10.0F, config.display.offsetY);
        assertEquals(0xFFFFFF, config.display.textColor);
        assertEquals(10, config.display.hearts.maxVisibleHearts);
        assertEquals(0.8F, config.display.hearts.overflowLabelScale);
        // -16777216 is 0xFF000000; once the alpha byte is dropped, 0 is left.
        assertEquals(0, config.display.hearts.backgroundColor);
        assertEquals(1.0F, config.filters.maxDistance);
        // A null blacklist is replaced by the default list, which holds only the armor stand id.
        assertEquals("[minecraft:armor_stand]", config.filters.entityBlacklist.toString());
        // Fields absent from the file take their default values.
        assertTrue(config.display.hearts.showEmptyHearts);
        assertEquals(IndicatorType.HEARTS, config.display.indicatorType);
        // The enabled false in the file reaches the session flag during load, not only the config
        // object.
        assertFalse(IndicatorSessionState.modEnabled);
    }

    @Test
    void legacyFileIsMovedIntoPlaceOnlyWhenTheNewOneIsAbsent() throws Exception {
        Path plus = FOLDER.resolve("health_indicator_plus.json");
        // The new file must be absent for the legacy one to be taken.
        Files.delete(TestGame.CONFIG);
        Files.writeString(plus, "{\"display\": {\"offsetY\": 2.5}}");
        ConfigPersistence.load();
        // The legacy file is moved rather than copied, and its offsetY of 2.5 becomes the new
        // file's value.
        assertFalse(Files.exists(plus));
        assertTrue(Files.readString(TestGame.CONFIG).contains("2.5"));
        assertEquals(2.5F, ConfigPersistence.get().display.offsetY);

        Files.writeString(plus, "{\"display\": {\"offsetY\": 7}}");
        // With the new file present, the legacy file is neither read nor removed, so offsetY stays
        // 2.5 rather than 7.
        ConfigPersistence.load();
        assertTrue(Files.exists(plus));
        assertEquals(2.5F, ConfigPersistence.get().display.offsetY);
        // Removed here so later tests do not find a leftover legacy file.
        Files.delete(plus);
    }

    @Test
    void corruptFileIsBackedUpAndDefaultsAreUsed() throws Exception {
        HealthIndicatorConfig config = loadFile("{\"display\": {\"size\": [}");
        // The unparseable text is copied unchanged to a .bak file beside the config, and defaults
        // take over.
        assertEquals("{\"display\": {\"size\": [}", Files.readString(FOLDER.resolve("health_indicator_simple.json.bak")));
        assertEquals(1.0F, config.display.size);
        assertTrue(config.display.enabled);
    }

    @Test
    void legacyFieldsAreMigrated() throws Exception {
        HealthIndicatorConfig config = loadFile("""
            {"display": {"barSegmented": false, "barShowLabel": false, "hearts": {"capVisibleHearts": false,
               "showHiddenRowsLabel": false}, "bar": {"poisonColor": 1193046}},
             "filters": {"showMobs": false, "showSelf": true, "onlyWhenDamaged": true,
               "armor": {"showPlayers": true, "showSelf": false, "showHostile": false, "showPassive": false}},
             "effects": {"regenerationVibrate": false, "separateAbsorption": false, "poisonColor": 0},
             "armor": {"showWhenEmpty": true, "icons": {"showWhenEmpty": false}}}""");

        // showMobs false is spread to both the hostile and the passive health filters, and
        // showMobs itself is then set to null.
        assertFalse(config.filters.health.showHostile);
        assertFalse(config.filters.health.showPassive);
        assertTrue(config.filters.health.showSelf);
        assertNull(config.filters.showMobs);
        // A saved players-only armor filter is opened to mobs, as health showed both before showMobs applied.
        assertTrue(config.filters.armor.showHostile);
        // The single legacy onlyWhenDamaged goes to the health and armor displays but leaves the
        // effects display off.
        assertTrue(config.filters.healthDisplay.onlyWhenDamaged);
        assertTrue(config.filters.armorDisplay.onlyWhenDamaged);
        assertFalse(config.filters.effectsDisplay.onlyWhenDamaged);
        assertFalse(config.display.bar.segmented);
        assertFalse(config.display.bar.showLabel);
        assertNull(config.display.barSegmented);
        // regenerationVibrate false arrives as regenerationBounce false, and the effects-level
        // separateAbsorption moves under hearts.
        assertFalse(config.effects.regenerationBounce);
        assertFalse(config.display.hearts.separateAbsorption);
        assertFalse(config.display.hearts.showOverflowLabel);
        // 1193046 from the old bar.poisonColor is 0x123456, and it wins over the 0 in
        // effects.poisonColor.
        assertEquals(0x123456, config.effects.poisonColor);
        // The old top-level armor.showWhenEmpty true overrides the nested false.
        assertTrue(config.armor.icons.showWhenEmpty);
        // A capVisibleHearts false from the old file is reset to true, and the flag records that
        // this reset has happened.
        assertTrue(config.display.hearts.capVisibleHearts);
        assertTrue(config.migratedCapVisibleHeartsDefault);

        // Once the flag is saved, a later choice of false survives a reload instead of being reset
        // again.
        config.display.hearts.capVisibleHearts = false;
        ConfigPersistence.save();
        ConfigPersistence.load();
        assertFalse(ConfigPersistence.get().display.hearts.capVisibleHearts);
    }

    @Test
    void scheduledSaveWaitsForTheDebounceUnlessFlushed() throws Exception {
        String before = Files.readString(TestGame.CONFIG);
        ConfigPersistence.get().display.offsetY = 3.0F;
        ConfigPersistence.scheduleSave();
        // One tick right after scheduling is not enough to write, so the file is still unchanged.
        ConfigPersistence.tickDebouncedSave();
        assertEquals(before, Files.readString(TestGame.CONFIG));

        // Flushing writes the pending change at once.
        ConfigPersistence.flushPendingSave();
        assertTrue(Files.readString(TestGame.CONFIG).contains("\"offsetY\": 3.0"));
        Files.delete(TestGame.CONFIG);
        // A second flush has nothing pending and writes nothing, so the deleted file stays gone.
        ConfigPersistence.flushPendingSave();
        assertFalse(Files.exists(TestGame.CONFIG));
    }
}
