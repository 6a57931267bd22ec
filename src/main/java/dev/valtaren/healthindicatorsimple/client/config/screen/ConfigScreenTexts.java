/*
 * Builds the Cloth Config entries for the health indicator settings screen and supplies the
 * translated labels they use. Each add or build helper reads the current value from the passed
 * HealthIndicatorConfig as the entry's start value and gives the entry a default. It also
 * registers a save consumer that writes the edited value straight back into that same config
 * object. Color and opacity helpers convert between the stored form and the widget form: RGB
 * without alpha, and opacity 0..1 against a 0..90 slider. The filter helpers share one layout for
 * health, armor and effects, and ConditionFilterKind chooses the translation key segment.
 */
package dev.valtaren.healthindicatorsimple.client.config.screen;

import dev.valtaren.healthindicatorsimple.client.config.ConfigColorOption;
import dev.valtaren.healthindicatorsimple.client.config.DisplayConditionFilters;
import dev.valtaren.healthindicatorsimple.client.config.EntityCategoryFilters;
import dev.valtaren.healthindicatorsimple.client.config.HealthIndicatorConfig;
import dev.valtaren.healthindicatorsimple.client.config.OverflowLabelPosition;
import dev.valtaren.healthindicatorsimple.mixin.KeyMappingMixin;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

/**
 * Localised labels, tooltips, and color helpers for the config screen.
 * <p>
 * Color keys follow {@link ConfigColorOption}
 * ({@code config.health_indicator_simple.colors.*}).
 * </p>
 *
 * @see dev.valtaren.healthindicatorsimple.client.config.ConfigColorOption
 */
public final class ConfigScreenTexts {

	/**
	 * Lowest stored opacity, in percent, that slider tick 1 stands for; percents below it collapse
	 * to tick 0, which means fully transparent. With 11, tick n stands for percent n + 10.
	 */
	private static final int MIN_VISIBLE_OPACITY_PERCENT = 11;
	/**
	 * Top slider tick; with the offset of 10 it lands exactly on 100 percent, so ticks 1..90 cover
	 * 11..100 percent at one percent per tick.
	 */
	private static final int OPACITY_SLIDER_MAX = 90;

	/**
	 * All members are static helpers, and the private constructor stops instantiation.
	 */
	private ConfigScreenTexts() {}

	/** Adds a color field for {@code option} with default and save binding. */
	public static void addColorEntry(ConfigCategory category, ConfigEntryBuilder entryBuilder, HealthIndicatorConfig config, ConfigColorOption option) {
		// The color widget starts from the alpha-stripped value returned by readColor, and
		// writeColor strips alpha again on save, so the field always deals in 0xRRGGBB.
		category.addEntry(entryBuilder.startColorField(colorOptionName(option), readColor(config, option))
				.setDefaultValue(defaultColor(option))
				.setSaveConsumer(value -> writeColor(config, option, value))
				.build());
	}

	/** Adds a background color field plus its opacity slider. */
	public static void addBackgroundColorEntry(ConfigCategory category, ConfigEntryBuilder entryBuilder, HealthIndicatorConfig config, ConfigColorOption option) {
		// The color field is added before the opacity slider, so they appear in that order. For
		// any option other than ICONS_BACKGROUND the background helpers throw
		// IllegalArgumentException, and by then the color entry is already in the category.
		addColorEntry(category, entryBuilder, config, option);
		// The slider works in ticks 0..90, not in the stored float. The start value and default
		// are converted through opacitySliderValue, and the saved tick goes back through
		// opacityFromSlider. The 0.25 default shows as tick 15.
		category.addEntry(entryBuilder.startIntSlider(backgroundOpacityName(option), opacitySliderValue(readBackgroundOpacity(config, option)), 0, OPACITY_SLIDER_MAX)
				.setDefaultValue(opacitySliderValue(defaultBackgroundOpacity(option)))
				.setSaveConsumer(value -> writeBackgroundOpacity(config, option, opacityFromSlider(value)))
				.build());
	}

	/**
	 * Maps stored {@code 0..1} opacity to cloth slider {@code 0..90}.
	 * <p>
	 * Value {@code 0} is fully transparent. Slider ticks {@code 1..90} map to visible opacity
	 * {@code 0.11..1.00}.
	 * </p>
	 */
	public static int opacitySliderValue(float opacity) {
		// Clamps first so an out-of-range stored value still lands on a valid tick, then rounds to
		// whole percents; for example, 0.254 becomes 25.
		int percent = Math.round(Math.clamp(opacity, 0f, 1f) * 100f);
		// Any opacity under 11 percent, such as 0.05, shows as tick 0. Saving tick 0 then stores
		// 0, so such small values are not kept.
		if (percent < MIN_VISIBLE_OPACITY_PERCENT) {
			return 0;
		}
		// Shifts percents down by 10, so 11 percent gives tick 1, 25 gives 15 and 100 gives 90;
		// the min caps the result at the slider maximum.
		return Math.min(percent - MIN_VISIBLE_OPACITY_PERCENT + 1, OPACITY_SLIDER_MAX);
	}

	/** Inverse of {@link #opacitySliderValue(float)}. */
	public static float opacityFromSlider(int sliderValue) {
		// Tick 0 and any negative input both mean fully transparent.
		if (sliderValue <= 0) {
			return 0f;
		}
		// Tick 15 gives (11 + 14) / 100 = 0.25 and tick 90 gives 1.0; the min keeps ticks above 90
		// at 1.0. Every whole percent from 11 to 100 survives a round trip unchanged.
		return Math.min(MIN_VISIBLE_OPACITY_PERCENT + sliderValue - 1, 100) / 100f;
	}

	/**
	 * Maps each color option to its config field. The switch expression names all six constants,
	 * so a new option fails to compile until it gets a case here.
	 */
	public static int readColor(HealthIndicatorConfig config, ConfigColorOption option) {
		int argb = switch (option) {
			case ICONS_TEXT -> config.display.hearts.textColor;
			case ICONS_BACKGROUND -> config.display.hearts.backgroundColor;
			case EFFECT_POISON -> config.effects.poisonColor;
			case EFFECT_WITHER -> config.effects.witherColor;
			case EFFECT_FROZEN -> config.effects.frozenColor;
			case EFFECT_ABSORPTION -> config.effects.absorptionColor;
		};
		// Drops the alpha byte so the color widget only sees RGB; a stored 0xFF4E9331 reads as
		// 0x4E9331.
		return argb & 0x00FFFFFF;
	}

	public static void writeColor(HealthIndicatorConfig config, ConfigColorOption option, int color) {
		// Strips any alpha the widget passes in before storing, so 0x80FFCC00 is stored as
		// 0xFFCC00.
		color &= 0x00FFFFFF;
		switch (option) {
			case ICONS_TEXT -> config.display.hearts.textColor = color;
			case ICONS_BACKGROUND -> config.display.hearts.backgroundColor = color;
			case EFFECT_POISON -> config.effects.poisonColor = color;
			case EFFECT_WITHER -> config.effects.witherColor = color;
			case EFFECT_FROZEN -> config.effects.frozenColor = color;
			case EFFECT_ABSORPTION -> config.effects.absorptionColor = color;
		}
	}

	/** Reads stored background opacity for {@code option}; only icon backgrounds are supported. */
	public static float readBackgroundOpacity(HealthIndicatorConfig config, ConfigColorOption option) {
		// ICONS_BACKGROUND is the only option handled here and in the three helpers below; every
		// other option throws, so callers may pass only that option.
		return switch (option) {
			case ICONS_BACKGROUND -> config.display.hearts.backgroundOpacity;
			default -> throw new IllegalArgumentException("Not a background color option: " + option);
		};
	}

	public static void writeBackgroundOpacity(HealthIndicatorConfig config, ConfigColorOption option, float opacity) {
		// Clamps so that a value outside 0..1 is never stored, whatever the caller passes.
		opacity = Math.clamp(opacity, 0f, 1f);
		switch (option) {
			case ICONS_BACKGROUND -> config.display.hearts.backgroundOpacity = opacity;
			default -> throw new IllegalArgumentException("Not a background color option: " + option);
		}
	}

	/**
	 * Reset value for the opacity slider; 0.25 maps to tick 15.
	 */
	public static float defaultBackgroundOpacity(ConfigColorOption option) {
		return switch (option) {
			case ICONS_BACKGROUND -> 0.25F;
			default -> throw new IllegalArgumentException("Not a background color option: " + option);
		};
	}

	/**
	 * Label for the opacity slider; like the other background helpers, it throws for any option
	 * but ICONS_BACKGROUND.
	 */
	public static Component backgroundOpacityName(ConfigColorOption option) {
		return switch (option) {
			case ICONS_BACKGROUND -> Component.translatable("config.health_indicator_simple.colors.icons_background_opacity");
			default -> throw new IllegalArgumentException("Not a background color option: " + option);
		};
	}

	/**
	 * Defaults are plain 0xRRGGBB with no alpha byte, the same form readColor returns, so
	 * resetting a field yields a value in the stored form.
	 */
	public static int defaultColor(ConfigColorOption option) {
		return switch (option) {
			case ICONS_TEXT -> 0xFFFFFF;
			case ICONS_BACKGROUND -> 0x000000;
			case EFFECT_POISON -> 0x4E9331;
			case EFFECT_WITHER -> 0x2B2B2B;
			case EFFECT_FROZEN -> 0x74C2E8;
			case EFFECT_ABSORPTION -> 0xFFCC00;
		};
	}

	/**
	 * One translation key per option under config.health_indicator_simple.colors; the switch
	 * expression must cover every constant.
	 */
	public static Component colorOptionName(ConfigColorOption option) {
		return Component.translatable(switch (option) {
			case ICONS_TEXT -> "config.health_indicator_simple.colors.icons_text";
			case ICONS_BACKGROUND -> "config.health_indicator_simple.colors.icons_background";
			case EFFECT_POISON -> "config.health_indicator_simple.colors.effect_poison";
			case EFFECT_WITHER -> "config.health_indicator_simple.colors.effect_wither";
			case EFFECT_FROZEN -> "config.health_indicator_simple.colors.effect_frozen";
			case EFFECT_ABSORPTION -> "config.health_indicator_simple.colors.effect_absorption";
		});
	}

	public static void addKeybindEntry(ConfigCategory category, ConfigEntryBuilder entryBuilder, KeyMapping mapping) {
		// The start value is the currently bound key, read through the KeyMappingMixin accessor;
		// the cast fails at runtime if that mixin is not applied to KeyMapping. The default is the
		// mapping's default key, and saving calls setKey on the same mapping.
		category.addEntry(entryBuilder.startKeyCodeField(
						Component.translatable(mapping.getName()),
						((KeyMappingMixin) mapping).healthIndicatorSimple$getBoundKey())
				.setDefaultValue(mapping.getDefaultKey())
				.setKeySaveConsumer(mapping::setKey)
				.build());
	}

	/**
	 * Display name for each OverflowLabelPosition constant; the enum selectors below use it as
	 * their name provider.
	 */
	public static Component overflowLabelPositionName(OverflowLabelPosition position) {
		return switch (position) {
			case ABOVE -> Component.translatable("config.health_indicator_simple.overflow_label_position.above");
			case LEFT -> Component.translatable("config.health_indicator_simple.overflow_label_position.left");
			case RIGHT -> Component.translatable("config.health_indicator_simple.overflow_label_position.right");
		};
	}

	/**
	 * Gives the same result as whiteLabel: the translated key styled with ChatFormatting.WHITE.
	 */
	public static Component sectionTitle(String key) {
		return Component.translatable(key).withStyle(ChatFormatting.WHITE);
	}

	/** White label component for {@code key}. */
	public static Component whiteLabel(String key) {
		return Component.translatable(key).withStyle(ChatFormatting.WHITE);
	}

	/**
	 * Tooltips carry no style of their own, unlike the white labels and titles.
	 */
	public static Component tooltip(String key) {
		return Component.translatable(key);
	}

	public static Component sectionTitleWithHint(String titleKey, String hintKey) {
		// Builds one two-line component: the title in white, a literal newline, then the hint in
		// gray italics, so a single text description entry shows both.
		return Component.empty()
				.append(Component.translatable(titleKey).withStyle(ChatFormatting.WHITE))
				.append(Component.literal("\n"))
				.append(Component.translatable(hintKey).withStyle(Style.EMPTY.withColor(ChatFormatting.GRAY).withItalic(true)));
	}

	public static void addAbsorptionEntries(ConfigCategory category, ConfigEntryBuilder entryBuilder, HealthIndicatorConfig config) {
		// The section title entry comes first, and both toggles after it default to true and save
		// into config.display.hearts.
		category.addEntry(entryBuilder.startTextDescription(sectionTitle("config.health_indicator_simple.section.absorption")).build());
		category.addEntry(entryBuilder.startBooleanToggle(Component.translatable("config.health_indicator_simple.shared.show_absorption"), config.display.hearts.showAbsorption)
				.setDefaultValue(true)
				.setSaveConsumer(value -> config.display.hearts.showAbsorption = value)
				.build());
		category.addEntry(entryBuilder.startBooleanToggle(Component.translatable("config.health_indicator_simple.shared.separate_absorption"), config.display.hearts.separateAbsorption)
				.setDefaultValue(true)
				.setSaveConsumer(value -> config.display.hearts.separateAbsorption = value)
				.build());
	}

	public static void addEffectsEntries(ConfigCategory category, ConfigEntryBuilder entryBuilder, HealthIndicatorConfig config) {
		// Five effect toggles follow the section title, all defaulting to true and saving into
		// config.effects; of these, only regeneration bounce and hardcore hearts have tooltips.
		category.addEntry(entryBuilder.startTextDescription(sectionTitle("config.health_indicator_simple.section.effects")).build());
		category.addEntry(entryBuilder.startBooleanToggle(Component.translatable("config.health_indicator_simple.effects.poison_tint"), config.effects.poisonTint).setDefaultValue(true).setSaveConsumer(value -> config.effects.poisonTint = value).build());
		category.addEntry(entryBuilder.startBooleanToggle(Component.translatable("config.health_indicator_simple.effects.wither_tint"), config.effects.witherTint).setDefaultValue(true).setSaveConsumer(value -> config.effects.witherTint = value).build());
		category.addEntry(entryBuilder.startBooleanToggle(Component.translatable("config.health_indicator_simple.effects.regeneration_bounce"), config.effects.regenerationBounce)
				.setDefaultValue(true)
				.setTooltip(tooltip("config.health_indicator_simple.effects.regeneration_bounce.tooltip"))
				.setSaveConsumer(value -> config.effects.regenerationBounce = value)
				.build());
		category.addEntry(entryBuilder.startBooleanToggle(Component.translatable("config.health_indicator_simple.effects.hardcore_hearts"), config.effects.hardcoreHearts)
				.setDefaultValue(true)
				.setTooltip(tooltip("config.health_indicator_simple.effects.hardcore_hearts.tooltip"))
				.setSaveConsumer(value -> config.effects.hardcoreHearts = value)
				.build());
		category.addEntry(entryBuilder.startBooleanToggle(Component.translatable("config.health_indicator_simple.effects.freezing_tint"), config.effects.freezingTint).setDefaultValue(true).setSaveConsumer(value -> config.effects.freezingTint = value).build());
	}

	/** Which indicator group the shared filter helpers are building config options for. */
	public enum ConditionFilterKind {
		/**
		 * Each constant selects the group segment (health, armor or effects) that
		 * displayConditionKey and entityCategoryKey put into translation keys.
		 */
		HEALTH,
		ARMOR,
		EFFECTS
	}

	/** Adds display-condition toggles (only when damaged, looking at, etc.) for a filter group. */
	public static void addDisplayConditionFilters(SubCategoryBuilder category, ConfigEntryBuilder entryBuilder, DisplayConditionFilters filters, ConditionFilterKind kind) {
		// Each of the four toggles defaults to false and uses its label key plus ".tooltip" as its
		// tooltip key; for ARMOR the first label key is
		// config.health_indicator_simple.filters.armor.only_when_damaged.
		category.add(entryBuilder.startBooleanToggle(
				Component.translatable(displayConditionKey(kind, "only_when_damaged")),
				filters.onlyWhenDamaged)
				.setDefaultValue(false)
				.setTooltip(tooltip(displayConditionKey(kind, "only_when_damaged.tooltip")))
				.setSaveConsumer(value -> filters.onlyWhenDamaged = value)
				.build());
		category.add(entryBuilder.startBooleanToggle(
				Component.translatable(displayConditionKey(kind, "only_when_looking_at")),
				filters.onlyWhenLookingAt)
				.setDefaultValue(false)
				.setTooltip(tooltip(displayConditionKey(kind, "only_when_looking_at.tooltip")))
				.setSaveConsumer(value -> filters.onlyWhenLookingAt = value)
				.build());
		category.add(entryBuilder.startBooleanToggle(
				Component.translatable(displayConditionKey(kind, "only_when_attacked")),
				filters.onlyWhenAttacked)
				.setDefaultValue(false)
				.setTooltip(tooltip(displayConditionKey(kind, "only_when_attacked.tooltip")))
				.setSaveConsumer(value -> filters.onlyWhenAttacked = value)
				.build());
		category.add(entryBuilder.startBooleanToggle(
				Component.translatable(displayConditionKey(kind, "only_when_recently_damaged")),
				filters.onlyWhenRecentlyDamaged)
				.setDefaultValue(false)
				.setTooltip(tooltip(displayConditionKey(kind, "only_when_recently_damaged.tooltip")))
				.setSaveConsumer(value -> filters.onlyWhenRecentlyDamaged = value)
				.build());
	}

	/**
	 * Adds category flags (players, self, hostile, passive). Shared across health, armor, and effects.
	 */
	public static void addEntityCategoryFilters(SubCategoryBuilder category, ConfigEntryBuilder entryBuilder, EntityCategoryFilters filters, ConditionFilterKind kind) {
		// Players, hostile and passive default to true, self defaults to false, and none of the
		// four has a tooltip. For HEALTH the key has no group segment, so the first label is
		// config.health_indicator_simple.filters.show_players.
		category.add(entryBuilder.startBooleanToggle(Component.translatable(entityCategoryKey(kind, "show_players")), filters.showPlayers).setDefaultValue(true).setSaveConsumer(value -> filters.showPlayers = value).build());
		category.add(entryBuilder.startBooleanToggle(Component.translatable(entityCategoryKey(kind, "show_self")), filters.showSelf).setDefaultValue(false).setSaveConsumer(value -> filters.showSelf = value).build());
		category.add(entryBuilder.startBooleanToggle(Component.translatable(entityCategoryKey(kind, "show_hostile")), filters.showHostile).setDefaultValue(true).setSaveConsumer(value -> filters.showHostile = value).build());
		category.add(entryBuilder.startBooleanToggle(Component.translatable(entityCategoryKey(kind, "show_passive")), filters.showPassive).setDefaultValue(true).setSaveConsumer(value -> filters.showPassive = value).build());
	}

	private static String entityCategoryKey(ConditionFilterKind kind, String suffix) {
		String group = switch (kind) {
			case HEALTH -> "health";
			case ARMOR -> "armor";
			case EFFECTS -> "effects";
		};
		// HEALTH is the only kind whose key leaves out the group segment. With show_self, HEALTH
		// gives config.health_indicator_simple.filters.show_self, while EFFECTS gives
		// config.health_indicator_simple.filters.effects.show_self.
		return kind == ConditionFilterKind.HEALTH
				? "config.health_indicator_simple.filters." + suffix
				: "config.health_indicator_simple.filters." + group + "." + suffix;
	}

	private static String displayConditionKey(ConditionFilterKind kind, String suffix) {
		String group = switch (kind) {
			case HEALTH -> "health";
			case ARMOR -> "armor";
			case EFFECTS -> "effects";
		};
		// Unlike entityCategoryKey, this always includes the group, so HEALTH with
		// only_when_attacked gives
		// config.health_indicator_simple.filters.health.only_when_attacked.
		return "config.health_indicator_simple.filters." + group + "." + suffix;
	}

	/** Appends the Icons Settings section (general entries, then Health and Armor subcategories). */
	public static void addIconsSettings(ConfigCategory category, ConfigEntryBuilder entryBuilder, HealthIndicatorConfig config) {
		// The header uses sectionTitleWithHint, so the hint line sits directly under the title in
		// the same entry.
		category.addEntry(entryBuilder.startTextDescription(
						sectionTitleWithHint(
								"config.health_indicator_simple.section.icons_settings",
								"config.health_indicator_simple.section.icons_settings.hint"))
				.build());
		// The background toggle defaults to off and is the only general icon entry with a tooltip.
		category.addEntry(entryBuilder.startBooleanToggle(Component.translatable("config.health_indicator_simple.icons.show_background"), config.display.hearts.showBackground)
				.setDefaultValue(false)
				.setTooltip(tooltip("config.health_indicator_simple.icons.show_background.tooltip"))
				.setSaveConsumer(value -> config.display.hearts.showBackground = value)
				.build());
		// The slider holds ten times the stored scale: 1..100 stands for 0.1..10.0, and the
		// default 10 stands for 1.0. A stored 1.25 starts at round(12.5) = 13 and is saved back as
		// 1.3, so precision finer than one tenth is lost once saved.
		category.addEntry(entryBuilder.startIntSlider(Component.translatable("config.health_indicator_simple.hearts.scale"), Math.round(config.display.hearts.scale * 10), 1, 100)
				.setDefaultValue(10)
				.setSaveConsumer(value -> config.display.hearts.scale = value / 10.0F)
				.build());
		// Spacing is shown rounded to a whole number in 1..20 with default 8, and the saved value
		// is always a whole number.
		category.addEntry(entryBuilder.startIntSlider(Component.translatable("config.health_indicator_simple.hearts.spacing"), Math.round(config.display.hearts.spacing), 1, 20)
				.setDefaultValue(8)
				.setSaveConsumer(value -> config.display.hearts.spacing = value)
				.build());
		// The subcategory builders return unbuilt builders; build() turns each into one entry, and
		// Health is placed before Armor, after the general entries.
		category.addEntry(buildIconsHealthSubCategory(entryBuilder, config).build());
		category.addEntry(buildIconsArmorSubCategory(entryBuilder, config).build());
	}

	public static SubCategoryBuilder buildIconsHealthSubCategory(ConfigEntryBuilder entryBuilder, HealthIndicatorConfig config) {
		// The subcategory starts expanded, so the health entries show without opening the group.
		SubCategoryBuilder health = entryBuilder.startSubCategory(sectionTitle("config.health_indicator_simple.section.health"))
				.setExpanded(true);
		// A null showEmptyHearts is shown as enabled, matching the default of true.
		health.add(entryBuilder.startBooleanToggle(Component.translatable("config.health_indicator_simple.hearts.show_empty_hearts"),
						config.display.hearts.showEmptyHearts == null || config.display.hearts.showEmptyHearts)
				.setDefaultValue(true)
				.setSaveConsumer(value -> config.display.hearts.showEmptyHearts = value)
				.build());
		health.add(entryBuilder.startBooleanToggle(Component.translatable("config.health_indicator_simple.hearts.cap_visible_hearts"), config.display.hearts.capVisibleHearts)
				.setDefaultValue(true)
				.setTooltip(tooltip("config.health_indicator_simple.hearts.cap_visible_hearts.tooltip"))
				.setSaveConsumer(value -> config.display.hearts.capVisibleHearts = value)
				.build());
		// The cap slider allows 10..200 hearts with default 40, and the chosen value is stored as
		// it is.
		health.add(entryBuilder.startIntSlider(Component.translatable("config.health_indicator_simple.hearts.max_visible_hearts"), config.display.hearts.maxVisibleHearts, 10, 200)
				.setDefaultValue(40)
				.setTooltip(tooltip("config.health_indicator_simple.hearts.max_visible_hearts.tooltip"))
				.setSaveConsumer(value -> config.display.hearts.maxVisibleHearts = value)
				.build());
		// As with showEmptyHearts, a null showOverflowLabel is shown as enabled.
		health.add(entryBuilder.startBooleanToggle(Component.translatable("config.health_indicator_simple.hearts.show_overflow_label"),
						config.display.hearts.showOverflowLabel == null || config.display.hearts.showOverflowLabel)
				.setDefaultValue(true)
				.setTooltip(tooltip("config.health_indicator_simple.hearts.show_overflow_label.tooltip"))
				.setSaveConsumer(value -> config.display.hearts.showOverflowLabel = value)
				.build());
		// A null stored position falls back to LEFT, which is also the default. The name provider
		// casts each value back to OverflowLabelPosition to reuse overflowLabelPositionName.
		health.add(entryBuilder.startEnumSelector(
						Component.translatable("config.health_indicator_simple.hearts.overflow_label_position"),
						OverflowLabelPosition.class,
						config.display.hearts.overflowLabelPosition != null ? config.display.hearts.overflowLabelPosition : OverflowLabelPosition.LEFT)
				.setDefaultValue(OverflowLabelPosition.LEFT)
				.setEnumNameProvider(value -> overflowLabelPositionName((OverflowLabelPosition) value))
				.setTooltip(tooltip("config.health_indicator_simple.hearts.overflow_label_position.tooltip"))
				.setSaveConsumer(value -> config.display.hearts.overflowLabelPosition = value)
				.build());
		// Uses the same tenths encoding as the scale slider but with range 1..20 for 0.1..2.0; the
		// default 8 stands for 0.8.
		health.add(entryBuilder.startIntSlider(
						Component.translatable("config.health_indicator_simple.hearts.overflow_label_scale"),
						Math.round(config.display.hearts.overflowLabelScale * 10),
						1,
						20)
				.setDefaultValue(8)
				.setTooltip(tooltip("config.health_indicator_simple.hearts.overflow_label_scale.tooltip"))
				.setSaveConsumer(value -> config.display.hearts.overflowLabelScale = value / 10.0F)
				.build());
		// Returned unbuilt, so the caller builds it and chooses where to add it.
		return health;
	}

	public static SubCategoryBuilder buildIconsArmorSubCategory(ConfigEntryBuilder entryBuilder, HealthIndicatorConfig config) {
		// Mirrors the health subcategory but reads and writes config.armor.icons; the
		// show-when-empty toggle defaults to on and the empty-icons toggle to off.
		SubCategoryBuilder armor = entryBuilder.startSubCategory(sectionTitle("config.health_indicator_simple.section.armor"))
				.setExpanded(true);
		armor.add(entryBuilder.startBooleanToggle(Component.translatable("config.health_indicator_simple.armor.icons.show_when_empty"), config.armor.icons.showWhenEmpty)
				.setDefaultValue(true)
				.setTooltip(tooltip("config.health_indicator_simple.armor.icons.show_when_empty.tooltip"))
				.setSaveConsumer(value -> config.armor.icons.showWhenEmpty = value)
				.build());
		armor.add(entryBuilder.startBooleanToggle(Component.translatable("config.health_indicator_simple.armor.icons.show_empty"), config.armor.icons.showEmptyIcons)
				.setDefaultValue(false)
				.setTooltip(tooltip("config.health_indicator_simple.armor.icons.show_empty.tooltip"))
				.setSaveConsumer(value -> config.armor.icons.showEmptyIcons = value)
				.build());
		armor.add(entryBuilder.startBooleanToggle(Component.translatable("config.health_indicator_simple.armor.icons.cap_visible_icons"), config.armor.icons.capVisibleIcons)
				.setDefaultValue(true)
				.setTooltip(tooltip("config.health_indicator_simple.armor.icons.cap_visible_icons.tooltip"))
				.setSaveConsumer(value -> config.armor.icons.capVisibleIcons = value)
				.build());
		// The range is 10..200 as for hearts, but the default is 10 rather than 40.
		armor.add(entryBuilder.startIntSlider(Component.translatable("config.health_indicator_simple.armor.icons.max_visible_icons"), config.armor.icons.maxVisibleIcons, 10, 200)
				.setDefaultValue(10)
				.setTooltip(tooltip("config.health_indicator_simple.armor.icons.max_visible_icons.tooltip"))
				.setSaveConsumer(value -> config.armor.icons.maxVisibleIcons = value)
				.build());
		// A null showOverflowLabel is shown as enabled, as in the health subcategory.
		armor.add(entryBuilder.startBooleanToggle(Component.translatable("config.health_indicator_simple.armor.icons.show_overflow_label"),
						config.armor.icons.showOverflowLabel == null || config.armor.icons.showOverflowLabel)
				.setDefaultValue(true)
				.setTooltip(tooltip("config.health_indicator_simple.armor.icons.show_overflow_label.tooltip"))
				.setSaveConsumer(value -> config.armor.icons.showOverflowLabel = value)
				.build());
		// A null stored position falls back to LEFT, which is also the default.
		armor.add(entryBuilder.startEnumSelector(
						Component.translatable("config.health_indicator_simple.armor.icons.overflow_label_position"),
						OverflowLabelPosition.class,
						config.armor.icons.overflowLabelPosition != null ? config.armor.icons.overflowLabelPosition : OverflowLabelPosition.LEFT)
				.setDefaultValue(OverflowLabelPosition.LEFT)
				.setEnumNameProvider(value -> overflowLabelPositionName((OverflowLabelPosition) value))
				.setTooltip(tooltip("config.health_indicator_simple.armor.icons.overflow_label_position.tooltip"))
				.setSaveConsumer(value -> config.armor.icons.overflowLabelPosition = value)
				.build());
		// Same tenths encoding as the hearts label scale: 1..20 stands for 0.1..2.0, and the
		// default 8 for 0.8.
		armor.add(entryBuilder.startIntSlider(
						Component.translatable("config.health_indicator_simple.armor.icons.overflow_label_scale"),
						Math.round(config.armor.icons.overflowLabelScale * 10),
						1,
						20)
				.setDefaultValue(8)
				.setTooltip(tooltip("config.health_indicator_simple.armor.icons.overflow_label_scale.tooltip"))
				.setSaveConsumer(value -> config.armor.icons.overflowLabelScale = value / 10.0F)
				.build());
		return armor;
	}

	public static SubCategoryBuilder buildHealthConfigSubCategory(ConfigEntryBuilder entryBuilder, HealthIndicatorConfig config) {
		// Entity category toggles come before display condition toggles, and they save into two
		// separate objects, config.filters.health and config.filters.healthDisplay.
		SubCategoryBuilder health = entryBuilder.startSubCategory(sectionTitle("config.health_indicator_simple.section.health_config"))
				.setExpanded(true);
		addEntityCategoryFilters(health, entryBuilder, config.filters.health, ConditionFilterKind.HEALTH);
		addDisplayConditionFilters(health, entryBuilder, config.filters.healthDisplay, ConditionFilterKind.HEALTH);
		return health;
	}

	public static SubCategoryBuilder buildArmorConfigSubCategory(ConfigEntryBuilder entryBuilder, HealthIndicatorConfig config) {
		// Same layout as the health filters, using the ARMOR key segment and the
		// config.filters.armor and config.filters.armorDisplay objects.
		SubCategoryBuilder armor = entryBuilder.startSubCategory(sectionTitle("config.health_indicator_simple.section.armor_config"))
				.setExpanded(true);
		addEntityCategoryFilters(armor, entryBuilder, config.filters.armor, ConditionFilterKind.ARMOR);
		addDisplayConditionFilters(armor, entryBuilder, config.filters.armorDisplay, ConditionFilterKind.ARMOR);
		return armor;
	}

	public static SubCategoryBuilder buildEffectsConfigSubCategory(ConfigEntryBuilder entryBuilder, HealthIndicatorConfig config) {
		// Same layout again, using the EFFECTS key segment and the config.filters.effects and
		// config.filters.effectsDisplay objects.
		SubCategoryBuilder effects = entryBuilder.startSubCategory(sectionTitle("config.health_indicator_simple.section.effects_config"))
				.setExpanded(true);
		addEntityCategoryFilters(effects, entryBuilder, config.filters.effects, ConditionFilterKind.EFFECTS);
		addDisplayConditionFilters(effects, entryBuilder, config.filters.effectsDisplay, ConditionFilterKind.EFFECTS);
		return effects;
	}
}
