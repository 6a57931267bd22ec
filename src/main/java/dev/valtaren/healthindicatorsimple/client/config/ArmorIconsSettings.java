/*
 * Icon-mode armor options with defaults, where the three overflow-label fields also accept older
 * JSON key names when Gson reads them.
 */
package dev.valtaren.healthindicatorsimple.client.config;

import com.google.gson.annotations.SerializedName;

public final class ArmorIconsSettings {
    public boolean showWhenEmpty = true;
    public boolean showEmptyIcons = false;
    public boolean capVisibleIcons = true;
    public int maxVisibleIcons = 10;
    /**
     * Gson writes "showOverflowLabel" but also reads "showHiddenRowsLabel", so older config files
     * keep this value; as a boxed Boolean it can also become null.
     */
    @SerializedName(value = "showOverflowLabel", alternate = {"showHiddenRowsLabel"})
    public Boolean showOverflowLabel = Boolean.TRUE;
    @SerializedName(value = "overflowLabelPosition", alternate = {"hiddenRowsLabelPosition"})
    public OverflowLabelPosition overflowLabelPosition = OverflowLabelPosition.LEFT;
    @SerializedName(value = "overflowLabelScale", alternate = {"hiddenRowsLabelScale"})
    public float overflowLabelScale = 0.8f;

    public static ArmorIconsSettings createDefault() {
        return new ArmorIconsSettings();
    }
}
