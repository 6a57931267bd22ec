/*
 * Adds the general tab: top-level toggles, then a position and scale section, then a range
 * section, all bound to fields of the shared config. Numeric fields carry min and max bounds that
 * Cloth Config checks before it allows saving. Every save consumer writes its value straight into
 * the config object, which the screen's saving runnable persists afterwards. The last field,
 * offset step, accepts 0.01 to 1.0 with a default of 0.2.
 */
package dev.valtaren.healthindicatorsimple.client.config.screen;

import dev.valtaren.healthindicatorsimple.client.config.DisplaySettings;
import dev.valtaren.healthindicatorsimple.client.config.HealthIndicatorConfig;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.network.chat.Component;

/** Core/general settings, including visibility and layout. */
public final class ConfigGeneralCategory {

    private ConfigGeneralCategory() {
    }

    public static void buildGeneral(ConfigBuilder builder, ConfigEntryBuilder entryBuilder, HealthIndicatorConfig config) {
        ConfigCategory general = builder.getOrCreateCategory(Component.translatable("config.health_indicator_simple.category.general"));

        // The master switch is labelled through ConfigScreenTexts.whiteLabel. The other toggles
        // here use a plain translatable component.
        general.addEntry(entryBuilder
                .startBooleanToggle(ConfigScreenTexts.whiteLabel("config.health_indicator_simple.mod.enabled"), config.enabled)
                .setDefaultValue(true)
                .setSaveConsumer(value -> config.enabled = value)
                .build());

        // This toggle edits config.display.enabled, which is separate from the top-level
        // config.enabled above. Both default to true.
        general.addEntry(entryBuilder
                .startBooleanToggle(Component.translatable("config.health_indicator_simple.display.show_health"), config.display.enabled)
                .setDefaultValue(true)
                .setSaveConsumer(value -> config.display.enabled = value)
                .build());

        // Armor display and nametag hiding both default to false, unlike the two toggles above.
        general.addEntry(entryBuilder
                .startBooleanToggle(Component.translatable("config.health_indicator_simple.armor.enabled"), config.armor.enabled)
                  .setDefaultValue(false)
                  .setSaveConsumer(value -> config.armor.enabled = value)
                .build());

        general.addEntry(entryBuilder
                .startBooleanToggle(Component.translatable("config.health_indicator_simple.display.hide_nametags"), config.display.hideNametags)
                .setDefaultValue(false)
                .setTooltip(ConfigScreenTexts.tooltip("config.health_indicator_simple.display.hide_nametags.tooltip"))
                .setSaveConsumer(value -> config.display.hideNametags = value)
                .build());

  general.addEntry(entryBuilder.startTextDescription(
    ConfigScreenTexts.sectionTitle("config.health_indicator_simple.section.position_and_scale"))
                .build());

        // Size accepts 0.04 to 40.0. Its default comes from DisplaySettings.SIZE_UI_DEFAULT and
        // not from a literal, so changing that constant changes what reset restores.
        general.addEntry(entryBuilder
                .startFloatField(Component.translatable("config.health_indicator_simple.display.size"), config.display.size)
                .setMin(0.04f)
                .setMax(40.0f)
                .setDefaultValue(DisplaySettings.SIZE_UI_DEFAULT)
            .setTooltip(ConfigScreenTexts.tooltip("config.health_indicator_simple.display.size.tooltip"))
                .setSaveConsumer(value -> config.display.size = value)
                .build());

        // The vertical offset is limited to -10 to 10, and its default of 0 sits in the middle of
        // that range.
        general.addEntry(entryBuilder
                .startFloatField(Component.translatable("config.health_indicator_simple.display.offset_y"), config.display.offsetY)
                .setMin(-10.0f)
                .setMax(10.0f)
                .setDefaultValue(0.0f)
            .setTooltip(ConfigScreenTexts.tooltip("config.health_indicator_simple.display.offset_y.tooltip"))
                .setSaveConsumer(value -> config.display.offsetY = value)
                .build());

        
                // Row spacing may be 0 but not negative. The upper bound is 20, and reset restores
                // 1.0.
                general.addEntry(entryBuilder
                .startFloatField(Component.translatable("config.health_indicator_simple.display.row_spacing"), config.display.rowSpacing)
                .setMin(0.0f)
                .setMax(20.0f)
                .setDefaultValue(1.0f)
                .setTooltip(ConfigScreenTexts.tooltip("config.health_indicator_simple.display.row_spacing.tooltip"))
                .setSaveConsumer(value -> config.display.rowSpacing = value)
                .build());


        
                // Range settings
                general.addEntry(entryBuilder.startTextDescription(
                        ConfigScreenTexts.sectionTitle("config.health_indicator_simple.section.range")).build());

                // The field edits a double, but the save consumer narrows it with floatValue, so
                // for example 48.5 is stored as 48.5f. The bounds are 1 to 256, with a default of
                // 32.
                general.addEntry(entryBuilder
                        .startDoubleField(Component.translatable("config.health_indicator_simple.filters.max_distance"), config.filters.maxDistance)
                        .setMin(1.0)
                        .setMax(256.0)
                        .setDefaultValue(32.0)
                        .setTooltip(ConfigScreenTexts.tooltip("config.health_indicator_simple.filters.max_distance.tooltip"))
                        .setSaveConsumer(value -> config.filters.maxDistance = value.floatValue())
                        .build());

                // Display settings
                general.addEntry(entryBuilder
                        .startFloatField(Component.translatable("config.health_indicator_simple.display.offset_step"), config.display.offsetStep)
                        .setMin(0.01f)
                        .setMax(1.0f)
                        .setDefaultValue(0.2f)
                        .setTooltip(ConfigScreenTexts.tooltip("config.health_indicator_simple.display.offset_step.tooltip"))
                        .setSaveConsumer(value -> config.display.offsetStep = value)
                        .build());
    }
}
