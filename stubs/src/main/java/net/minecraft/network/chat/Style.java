// Stand-in for Minecraft's text style: a colour and italics.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, boolean italic) {
    public static final Style EMPTY = new Style(null, false);

    public Style withColor(ChatFormatting newColor) {
        return new Style(newColor, italic);
    }

    public Style withItalic(Boolean newItalic) {
        // Here null gives false; the game keeps null as unset.
        return new Style(color, Boolean.TRUE.equals(newItalic));
    }
}
