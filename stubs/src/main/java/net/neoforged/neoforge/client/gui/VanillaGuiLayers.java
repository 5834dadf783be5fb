// Stand-in for NeoForge's VanillaGuiLayers: ids of the game's GUI layers.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.ResourceLocation;

public final class VanillaGuiLayers {
    public static final ResourceLocation HOTBAR = ResourceLocation.fromNamespaceAndPath("minecraft", "hotbar");

    private VanillaGuiLayers() {}
}
