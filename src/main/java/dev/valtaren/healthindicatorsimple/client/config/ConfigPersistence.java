/*
 * Keeps the one live config object in memory, reads it from a JSON file in the platform config
 * folder, repairs and migrates it, and hands it to IndicatorSessionState. load first moves a
 * legacy file into place if there is no current file, then parses with Gson; a missing file gives
 * defaults that are written out, and an unreadable or malformed file is renamed to .bak and
 * replaced by defaults. Every load, applyFromMemory and successful save runs normalize before
 * IndicatorSessionState.apply. Saves are either immediate or debounced: scheduleSave sets a
 * pending flag and a deadline, tickDebouncedSave writes once the deadline has passed, and
 * flushPendingSave writes at once if a save is pending.
 */
package dev.valtaren.healthindicatorsimple.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import dev.architectury.platform.Platform;
import dev.valtaren.healthindicatorsimple.client.HealthIndicatorSimpleClient;
import dev.valtaren.healthindicatorsimple.client.state.IndicatorSessionState;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public final class ConfigPersistence {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_FILE = Platform.getConfigFolder().resolve("health_indicator_simple.json");
    /**
     * Checked in this order; only the first one that exists and can be moved is used.
     */
    private static final Path[] LEGACY_CONFIG_FILES = {
        Platform.getConfigFolder().resolve("health_indicator_next.json"),
        Platform.getConfigFolder().resolve("health_indicator_plus.json")
    };
    /**
     * Quiet period after the latest scheduleSave call before the debounced write happens.
     */
    private static final long SAVE_DEBOUNCE_MS = 2000L;
    /**
     * Tolerance for the float comparison in migrateLegacyDisplaySize.
     */
    private static final float LEGACY_WORLD_SIZE_EPSILON = 0.0001F;

    /**
     * Every assignment to this field is non-null, so get never returns null, even before load
     * runs.
     */
    private static HealthIndicatorConfig config = HealthIndicatorConfig.createDefault();
    private static boolean savePending = false;
    private static long saveScheduledAtMs = 0L;

    private ConfigPersistence() {
    }

    /**
     * Returns the live object, not a copy; edits to it reach IndicatorSessionState through
     * applyFromMemory or a save.
     */
    public static HealthIndicatorConfig get() {
        return config;
    }

    public static void load() {
        // Runs before the existence check so that a legacy file moved into CONFIG_FILE is read
        // below as the current config.
        migrateLegacyConfigIfNeeded();
        if (!Files.exists(CONFIG_FILE)) {
            config = HealthIndicatorConfig.createDefault();
            // Writes the defaults to disk; save applies them only after a successful write, so
            // they are applied here too, even when the config folder cannot be written.
            save();
            IndicatorSessionState.apply(config);
            return;
        }

        // Gson returns null for an empty file, and that case falls back to defaults. Fields with
        // no initializer, such as filters.health, stay null when the file lacks them, and
        // normalize fills them in.
        try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
            HealthIndicatorConfig loaded = GSON.fromJson(reader, HealthIndicatorConfig.class);
            config = loaded != null ? loaded : HealthIndicatorConfig.createDefault();
        } catch (IOException | JsonSyntaxException exception) {
            HealthIndicatorSimpleClient.LOGGER.error("Failed to load config, using defaults", exception);
            // The broken file is moved aside before any later save writes defaults over it, so its
            // content is kept as a .bak file.
            backupCorruptConfig();
            config = HealthIndicatorConfig.createDefault();
        }

        normalize(config);
        IndicatorSessionState.apply(config);
    }

    /**
     * Re-normalizes and pushes the in-memory config without touching disk.
     */
    public static void applyFromMemory() {
        normalize(config);
        IndicatorSessionState.apply(config);
    }

    /**
     * Each call pushes the deadline back, so bursts coalesce into one write: calls at t=0 and
     * t=1500 ms give one write at the first tick at or after t=3500 ms.
     */
    public static void scheduleSave() {
        savePending = true;
        saveScheduledAtMs = System.currentTimeMillis() + SAVE_DEBOUNCE_MS;
    }

    public static void tickDebouncedSave() {
        if (savePending && System.currentTimeMillis() >= saveScheduledAtMs) {
            // The flag is cleared before writing, so a failed save is not retried until
            // scheduleSave is called again.
            savePending = false;
            save();
        }
    }

    /**
     * Ignores the deadline and writes now, but only when a save is pending; otherwise it does
     * nothing.
     */
    public static void flushPendingSave() {
        if (!savePending) {
            return;
        }
        savePending = false;
        save();
    }

    /**
     * Runs only when the current file is absent. If moving one legacy file fails, the loop goes on
     * to the next name. Files.move without options would fail on an existing target, which the
     * first check rules out.
     */
    private static void migrateLegacyConfigIfNeeded() {
        if (Files.exists(CONFIG_FILE)) return;
        for (Path legacy : LEGACY_CONFIG_FILES) {
            if (Files.exists(legacy)) {
                try {
                    // The move needs the target folder to exist.
                    Files.createDirectories(CONFIG_FILE.getParent());
                    Files.move(legacy, CONFIG_FILE);
                    HealthIndicatorSimpleClient.LOGGER.info("Migrated config from {} to {}",
                            legacy.getFileName(), CONFIG_FILE.getFileName());
                    // Stops after the first successful move, leaving any other legacy files where
                    // they are.
                    return;
                } catch (IOException exception) {
                    HealthIndicatorSimpleClient.LOGGER.warn("Could not migrate legacy config file {}",
                            legacy.getFileName(), exception);
                }
            }
        }
    }

    private static void backupCorruptConfig() {
        if (!Files.exists(CONFIG_FILE)) return;
        try {
            // Gives health_indicator_simple.json.bak next to the config; REPLACE_EXISTING means
            // only the latest backup is kept.
            Path backup = CONFIG_FILE.resolveSibling(CONFIG_FILE.getFileName() + ".bak");
            Files.move(CONFIG_FILE, backup, StandardCopyOption.REPLACE_EXISTING);
            HealthIndicatorSimpleClient.LOGGER.warn("Backed up corrupt config to {}", backup);
        } catch (IOException exception) {
            HealthIndicatorSimpleClient.LOGGER.warn("Could not back up corrupt config file", exception);
        }
    }

    public static void save() {
        // Normalizing first means the file only ever receives clamped, migrated values.
        normalize(config);
        try {
            Files.createDirectories(CONFIG_FILE.getParent());
        } catch (IOException exception) {
            HealthIndicatorSimpleClient.LOGGER.error("Failed to create config directory", exception);
            // On either failure the method returns before apply, so IndicatorSessionState is only
            // updated after a successful write.
            return;
        }

        // Opened with default options, which create the file or truncate an existing one.
        try (Writer writer = Files.newBufferedWriter(CONFIG_FILE)) {
            GSON.toJson(config, writer);
        } catch (IOException exception) {
            HealthIndicatorSimpleClient.LOGGER.error("Failed to save config", exception);
            return;
        }
        IndicatorSessionState.apply(config);
    }

    /**
     * Fills nulls, runs migrations, then clamps and masks values in place. Order matters: display
     * and filters are filled first because the filter migrations dereference filters, and the
     * effects, armor and display sub-objects are filled before the later migrations read them.
     * Running it on an already normalized config changes nothing, which lets it run on every load,
     * apply and save.
     */
    private static void normalize(HealthIndicatorConfig value) {
        if (value.display == null) value.display = DisplaySettings.createDefault();
        if (value.filters == null) value.filters = FilterSettings.createDefault();

        // Must run before migrateLegacy, which writes into filters.health and needs the non-null
        // object created here.
        migrateFilterCategories(value.filters);
        migrateDisplayConditions(value.filters);

        if (value.effects == null) value.effects = EffectSettings.createDefault();
        if (value.armor == null) value.armor = ArmorSettings.createDefault();
        if (value.armor.icons == null) value.armor.icons = ArmorIconsSettings.createDefault();
        if (value.armor.bar == null) value.armor.bar = ArmorBarSettings.createDefault();
        if (value.armor.numeric == null) value.armor.numeric = ArmorNumericSettings.createDefault();
        if (value.display.hearts == null) value.display.hearts = HeartsSettings.createDefault();
        if (value.display.bar == null) value.display.bar = BarSettings.createDefault();
        if (value.display.numeric == null) value.display.numeric = NumericSettings.createDefault();

        // Relies on filters.health, display.hearts and display.bar being non-null, which the steps
        // above ensure.
        migrateLegacy(value);
        // Reads display.bar and display.numeric, so it must follow the null fills for both.
        migrateSharedEffectColors(value);
        migrateArmorShowWhenEmpty(value);
        migrateCapVisibleHeartsDefault(value);

        if (value.enabled == null) value.enabled = true;
        if (value.display.indicatorType == null) value.display.indicatorType = IndicatorType.HEARTS;
        // Must come before the clamp on size: a stored 0.025 becomes 1.0 here, but clamped first
        // it would become 0.04 and no longer match the legacy value.
        migrateLegacyDisplaySize(value.display);
        value.display.size = Math.clamp(value.display.size, 0.04F, 40.0F);
        value.display.offsetY = Math.clamp(value.display.offsetY, -10.0F, 10.0F);
        value.display.rowSpacing = Math.clamp(value.display.rowSpacing, 0.0F, 20.0F);
        // Zero is read as unset and becomes white.
        if (value.display.textColor == 0) value.display.textColor = 0xFFFFFF;

        value.display.hearts.scale = Math.clamp(value.display.hearts.scale, 0.1F, 10.0F);
        value.display.hearts.spacing = Math.clamp(value.display.hearts.spacing, 1.0F, 20.0F);
        if (value.display.hearts.showEmptyHearts == null) value.display.hearts.showEmptyHearts = true;
        // Example: a saved 5 becomes 10 and a saved 500 becomes 200.
        value.display.hearts.maxVisibleHearts = Math.clamp(value.display.hearts.maxVisibleHearts, 10, 200);
        if (value.display.hearts.showOverflowLabel == null) value.display.hearts.showOverflowLabel = true;
        if (value.display.hearts.overflowLabelPosition == null) {
            value.display.hearts.overflowLabelPosition = OverflowLabelPosition.LEFT;
        }
        // A zero or negative scale becomes 0.8 before the clamp, so 0 ends as 0.8 rather than the
        // 0.1 floor.
        if (value.display.hearts.overflowLabelScale <= 0.0F) value.display.hearts.overflowLabelScale = 0.8F;
        value.display.hearts.overflowLabelScale = Math.clamp(value.display.hearts.overflowLabelScale, 0.1F, 2.0F);
        value.display.bar.width = Math.clamp(value.display.bar.width, 16.0F, 160.0F);
        value.display.bar.height = Math.clamp(value.display.bar.height, 2.0F, 16.0F);
        value.display.bar.scale = Math.clamp(value.display.bar.scale, 0.1F, 10.0F);
        // Masking keeps only the 24 RGB bits: 0xFF112233 becomes 0x112233.
        value.display.bar.frameColor &= 0xFFFFFF;
        value.display.bar.segmentColor &= 0xFFFFFF;
        value.display.bar.lowHpColor &= 0xFFFFFF;
        value.display.bar.highHpColor &= 0xFFFFFF;
        value.display.numeric.scale = Math.clamp(value.display.numeric.scale, 0.1F, 10.0F);
        value.display.numeric.backgroundScale = Math.clamp(value.display.numeric.backgroundScale, 0.1F, 10.0F);
        value.effects.poisonColor &= 0xFFFFFF;
        value.effects.witherColor &= 0xFFFFFF;
        value.effects.frozenColor &= 0xFFFFFF;
        value.effects.absorptionColor &= 0xFFFFFF;
        if (value.display.numeric.displayStyle == null) {
            value.display.numeric.displayStyle = NumericDisplayStyle.ICONS;
        }
        // An explicit null gets the default list containing the armor stand id; an empty list is
        // kept as it is.
        if (value.filters.entityBlacklist == null) {
            value.filters.entityBlacklist = new ArrayList<>(List.of("minecraft:armor_stand"));
        }
        if (value.filters.playerBlacklist == null) {
            value.filters.playerBlacklist = new ArrayList<>();
        }
        // Only a lower bound of 1 is applied; there is no upper limit.
        value.filters.maxDistance = Math.max(1.0F, value.filters.maxDistance);
        value.filters.lookingAtGraceTicks = Math.clamp(value.filters.lookingAtGraceTicks, 0, 40);
        value.filters.combatMemoryTicks = Math.clamp(value.filters.combatMemoryTicks, 1, 200);
        value.display.offsetStep = Math.clamp(value.display.offsetStep, 0.01F, 1.0F);
        if (value.armor.indicatorType == null) {
            value.armor.indicatorType = ArmorIndicatorType.ICONS;
        }
        // The health indicator type always ends as HEARTS, and the next line sets the armor type
        // to ICONS, whatever the file held.
        value.display.indicatorType = IndicatorType.HEARTS;

        value.armor.indicatorType = ArmorIndicatorType.ICONS;
        if (value.armor.textColor == 0) value.armor.textColor = 0xFFFFFF;
        value.armor.icons.maxVisibleIcons = Math.clamp(value.armor.icons.maxVisibleIcons, 10, 200);
        if (value.armor.icons.showOverflowLabel == null) value.armor.icons.showOverflowLabel = true;
        if (value.armor.icons.overflowLabelPosition == null) {
            value.armor.icons.overflowLabelPosition = OverflowLabelPosition.LEFT;
        }
        // Same rule as for the hearts label scale: a zero or negative value becomes 0.8 before the
        // clamp.
        if (value.armor.icons.overflowLabelScale <= 0.0F) {
            value.armor.icons.overflowLabelScale = 0.8F;
        }
        value.armor.icons.overflowLabelScale = Math.clamp(value.armor.icons.overflowLabelScale, 0.1F, 2.0F);
        value.display.hearts.backgroundColor &= 0xFFFFFF;
        value.display.hearts.backgroundOpacity = Math.clamp(value.display.hearts.backgroundOpacity, 0.0F, 1.0F);
        // The zero check sees the raw value before masking, so 0xFF000000 passes it and is masked
        // to 0x000000.
        if (value.display.hearts.textColor == 0) {
            value.display.hearts.textColor = 0xFFFFFF;
        }
        value.display.hearts.textColor &= 0xFFFFFF;

        value.armor.bar.lowArmorColor &= 0xFFFFFF;
        value.armor.bar.highArmorColor &= 0xFFFFFF;
        value.display.bar.backgroundOpacity = Math.clamp(value.display.bar.backgroundOpacity, 0.0F, 1.0F);
        value.display.bar.segmentOpacity = Math.clamp(value.display.bar.segmentOpacity, 0.0F, 1.0F);
        value.display.numeric.backgroundOpacity = Math.clamp(value.display.numeric.backgroundOpacity, 0.0F, 1.0F);
    }

    /**
     * Legacy files stored the size already multiplied by the world scale; a value within 0.0001 of
     * 0.025 is divided back, so 0.025 becomes 1.0. Only that value is recognized: a stored 0.05 is
     * left unchanged.
     */
    private static void migrateLegacyDisplaySize(DisplaySettings display) {
        if (Math.abs(display.size - DisplaySettings.SIZE_WORLD_SCALE) <= LEGACY_WORLD_SIZE_EPSILON) {
            display.size /= DisplaySettings.SIZE_WORLD_SCALE;
        }
    }

    /**
     * healthDisplay is built from the flat legacy flags first, because armorDisplay, when missing,
     * copies healthDisplay, so armor inherits the health conditions. Effects only get defaults.
     */
    private static void migrateDisplayConditions(FilterSettings filters) {
        if (filters.healthDisplay == null) {
            filters.healthDisplay = DisplayConditionFilters.createDefault();
            filters.healthDisplay.onlyWhenDamaged = filters.onlyWhenDamaged;
            filters.healthDisplay.onlyWhenLookingAt = filters.onlyWhenLookingAt;
            filters.healthDisplay.onlyWhenAttacked = filters.onlyWhenAttacked;
            filters.healthDisplay.onlyWhenRecentlyDamaged = filters.onlyWhenRecentlyDamaged;
        }
        if (filters.armorDisplay == null) {
            filters.armorDisplay = DisplayConditionFilters.createDefault();
            filters.armorDisplay.onlyWhenDamaged = filters.healthDisplay.onlyWhenDamaged;
            filters.armorDisplay.onlyWhenLookingAt = filters.healthDisplay.onlyWhenLookingAt;
            filters.armorDisplay.onlyWhenAttacked = filters.healthDisplay.onlyWhenAttacked;
            filters.armorDisplay.onlyWhenRecentlyDamaged = filters.healthDisplay.onlyWhenRecentlyDamaged;
        }
        if (filters.effectsDisplay == null) {
            filters.effectsDisplay = DisplayConditionFilters.createDefault();
        }
    }

    /**
     * health is built from the flat legacy flags, which hold their field initializers when the
     * file lacks them. armor, when missing, copies health, so health must be created first; an
     * existing armor block goes through the restrictive-defaults check instead.
     */
    private static void migrateFilterCategories(FilterSettings filters) {
        if (filters.health == null) {
            filters.health = EntityCategoryFilters.createHealthDefaults();
            filters.health.showSelf = filters.showSelf;
            filters.health.showPlayers = filters.showPlayers;
            filters.health.showHostile = filters.showHostile;
            filters.health.showPassive = filters.showPassive;
        }
        if (filters.armor == null) {
            filters.armor = EntityCategoryFilters.createArmorDefaults();
            filters.armor.showPlayers = filters.health.showPlayers;
            filters.armor.showSelf = filters.health.showSelf;
            filters.armor.showHostile = filters.health.showHostile;
            filters.armor.showPassive = filters.health.showPassive;
        } else {
            migrateSavedRestrictiveArmorDefaults(filters);
        }
        if (filters.effects == null) {
            filters.effects = EntityCategoryFilters.createEffectsDefaults();
        }
    }

    /**
     * Matches an armor block that shows players only while health shows hostile and passive mobs,
     * and turns hostile and passive on for armor; showSelf stays off. After this runs, the
     * condition no longer matches.
     */
    private static void migrateSavedRestrictiveArmorDefaults(FilterSettings filters) {
        EntityCategoryFilters armor = filters.armor;
        EntityCategoryFilters health = filters.health;
        if (!armor.showHostile && !armor.showPassive && !armor.showSelf
                && armor.showPlayers
                && health.showHostile && health.showPassive) {
            armor.showHostile = true;
            armor.showPassive = true;
        }
    }

    /**
     * Each old field is moved to its new home and then set to null. Gson skips null fields when
     * writing by default, so the old keys drop out of the file on the next save.
     */
    private static void migrateLegacy(HealthIndicatorConfig value) {
        DisplaySettings display = value.display;
        FilterSettings filters = value.filters;
        EffectSettings effects = value.effects;

        if (filters.showMobs != null) {
            filters.health.showHostile = filters.showMobs;
            filters.health.showPassive = filters.showMobs;
            filters.showMobs = null;
        }
        if (effects.regenerationVibrate != null) {
            effects.regenerationBounce = effects.regenerationVibrate;
            effects.regenerationVibrate = null;
        }
        if (effects.separateAbsorption != null) {
            display.hearts.separateAbsorption = effects.separateAbsorption;
            effects.separateAbsorption = null;
        }
        if (display.barSegmented != null) {
            display.bar.segmented = display.barSegmented;
            display.barSegmented = null;
        }
        if (display.barShowLabel != null) {
            display.bar.showLabel = display.barShowLabel;
            display.barShowLabel = null;
        }
        display.barSegmented = null;
        display.barShowLabel = null;
    }

    /**
     * Priority for each color is effects, then bar, then numeric, then the fixed fallback.
     * Example: effects.poisonColor 0, bar null and numeric 0x00FF00 give 0x00FF00. The
     * per-indicator copies are then nulled, so later runs keep the effects value.
     */
    private static void migrateSharedEffectColors(HealthIndicatorConfig value) {
        EffectSettings effects = value.effects;
        BarSettings bar = value.display.bar;
        NumericSettings numeric = value.display.numeric;

        effects.poisonColor = firstNonZero(effects.poisonColor, bar.poisonColor, numeric.poisonColor, 0x4E9331);
        effects.witherColor = firstNonZero(effects.witherColor, bar.witherColor, numeric.witherColor, 0x2B2B2B);
        effects.frozenColor = firstNonZero(effects.frozenColor, bar.frozenColor, numeric.frozenColor, 0x74C2E8);
        effects.absorptionColor = firstNonZero(effects.absorptionColor, bar.absorptionColor, numeric.absorptionColor, 0xFFCC00);

        bar.poisonColor = null;
        bar.witherColor = null;
        bar.frozenColor = null;
        bar.absorptionColor = null;
        numeric.poisonColor = null;
        numeric.witherColor = null;
        numeric.frozenColor = null;
        numeric.absorptionColor = null;
    }

    private static void migrateArmorShowWhenEmpty(HealthIndicatorConfig value) {
        if (value.armor.icons == null) value.armor.icons = ArmorIconsSettings.createDefault();
        if (value.armor.bar == null) value.armor.bar = ArmorBarSettings.createDefault();
        if (value.armor.numeric == null) value.armor.numeric = ArmorNumericSettings.createDefault();
        // Only a stored true is spread to the icon, bar and numeric settings and then cleared;
        // false or null leaves them as they are.
        if (Boolean.TRUE.equals(value.armor.showWhenEmpty)) {
            value.armor.icons.showWhenEmpty = true;
            value.armor.bar.showWhenEmpty = true;
            value.armor.numeric.showWhenEmpty = true;
            value.armor.showWhenEmpty = null;
        }
    }

    /**
     * Zero counts as unset. Chosen values are masked to 24 bits: a secondary of 0xFF123456 returns
     * 0x123456. The fallback is returned unmasked.
     */
    private static int firstNonZero(int primary, Integer secondary, Integer tertiary, int fallback) {
        if (primary != 0) return primary & 0xFFFFFF;
        if (secondary != null && secondary != 0) return secondary & 0xFFFFFF;
        if (tertiary != null && tertiary != 0) return tertiary & 0xFFFFFF;
        return fallback;
    }

    /**
     * Runs once: the flag is set here and written on the next save, so after that a cap the user
     * turns off stays off. On the first run a false capVisibleHearts becomes true.
     */
    private static void migrateCapVisibleHeartsDefault(HealthIndicatorConfig value) {
        if (Boolean.TRUE.equals(value.migratedCapVisibleHeartsDefault)) return;
        if (!value.display.hearts.capVisibleHearts) {
            value.display.hearts.capVisibleHearts = true;
        }
        value.migratedCapVisibleHeartsDefault = true;
    }

}
