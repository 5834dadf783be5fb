// Stand-in for Minecraft's ChatFormatting: the named text colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GRAY, RED, AQUA, DARK_PURPLE
}
