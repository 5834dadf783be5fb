// Stand-in for Minecraft's Style: a text colour and formatting.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** An RGB colour (or null) and a formatting (or null). */
public record Style(Integer color, ChatFormatting format) {
    public static final Style EMPTY = new Style(null, null);

    public Style withColor(int rgb) {
        return new Style(rgb, format);
    }

    public Style applyFormat(ChatFormatting newFormat) {
        return new Style(color, newFormat);
    }
}
