// Stand-in for Minecraft's GuiGraphics: records each fill and string of a frame as a text line.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    /** What was drawn, in order: {@code fill x1 y1 x2 y2 argb} and {@code text x y argb string}. */
    public final List<String> drawn = new ArrayList<>();
    private final int width;
    private final int height;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d %d %d %d %08x", x1, y1, x2, y2, color));
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        drawn.add(String.format("text %d %d %08x %s", x, y, color, text));
        return x + font.width(text);
    }
}
