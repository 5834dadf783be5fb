/*
 * Adds a client-only HUD layer that each frame reads the local player's mana attachment and any
 * held wand. It then draws a framed mana bar and a right-aligned "mana / max" readout. With a wand
 * in hand it also draws the castable spell's name, with a cooldown countdown taken from the
 * stack's CAST_READY_AT list and the client level's game time.
 */
package com.valnotix.client;

import com.valnotix.Valnotix;
import com.valnotix.item.WandItem;
import com.valnotix.mana.ManaData;
import com.valnotix.registry.ModAttachments;
import com.valnotix.registry.ModComponents;
import com.valnotix.spell.Spell;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/**
 * Draws the custom mana bar (plus a ready-spell indicator) just above the hotbar
 * whenever the player is holding a wand in either hand or their mana is not full.
 */
@EventBusSubscriber(modid = "valnotix", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ManaHud {

    @SubscribeEvent
    public static void registerLayers(RegisterGuiLayersEvent event) {
        // Registering above HOTBAR draws this layer after the hotbar, on top of it.
        event.registerAbove(VanillaGuiLayers.HOTBAR, Valnotix.id("mana_bar"), ManaHud::render);
    }

    private static void render(GuiGraphics g, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        if (player == null || mc.options.hideGui || player.isSpectator()) return;

        // The main hand wins when both hands hold wands, so only the main-hand wand's spell is
        // shown.
        ItemStack wandStack = player.getMainHandItem().getItem() instanceof WandItem
                ? player.getMainHandItem()
                : player.getOffhandItem().getItem() instanceof WandItem
                ? player.getOffhandItem()
                : ItemStack.EMPTY;
        ManaData mana = player.getData(ModAttachments.MANA);
        // Without a wand the bar still shows while mana is below max, and hides once mana is full.
        if (wandStack.isEmpty() && mana.mana() >= mana.max()) return;

        int barW = 81;
        int barH = 6;
        int x = g.guiWidth() / 2 + 10;
        int y = g.guiHeight() - 59;

        // Frame and bar background.
        g.fill(x - 1, y - 1, x + barW + 1, y + barH + 1, 0xFF120826);
        g.fill(x, y, x + barW, y + barH, 0xFF261747);

        // For example, 30 of 120 mana gives round(81 * 0.25) = 20 px; a max of zero or less draws
        // an empty bar rather than dividing by zero.
        int filled = mana.max() <= 0 ? 0 : Math.round(barW * (mana.mana() / (float) mana.max()));
        g.fill(x, y, x + filled, y + barH, 0xFF4A7BFF);
        g.fill(x, y, x + filled, y + 2, 0xFF9CBEFF);

        // Mana numbers.
        String text = mana.mana() + " / " + mana.max();
        // Subtracting the text width right-aligns the numbers to the bar's right edge, 10 px above
        // the bar.
        g.drawString(mc.font, text, x + barW - mc.font.width(text), y - 10, 0xFFB5CDFF, true);

        // Ready spell label.
        if (wandStack.getItem() instanceof WandItem wand) {
            // A selection still locked for this tier shows as ARCANE_BOLT, matching what a
            // right-click would cast.
            Spell spell = wand.getUsableSpell(wandStack);
            String label = spell.displayName().getString();
            List<Long> ready = wandStack.getOrDefault(ModComponents.CAST_READY_AT.get(), List.of());
            // The list is indexed by spell ordinal and may be shorter than the spell count; a
            // missing entry counts as 0, meaning no cooldown.
            long readyAt = spell.ordinal() < ready.size() ? ready.get(spell.ordinal()) : 0L;
            if (readyAt > 0 && mc.level != null) {
                long ticks = readyAt - mc.level.getGameTime();
                if (ticks > 0) {
                    // Rounds up to whole seconds at 20 ticks per second: 21 ticks left shows 2s,
                    // 20 ticks shows 1s.
                    long secs = (ticks + 19) / 20;
                    label = label + " (" + secs + "s)";
                }
            }
            // ORing in a full alpha byte makes an RGB-only spell color draw opaque.
            g.drawString(mc.font, label, x, y - 20, 0xFF000000 | spell.color(), true);
        }
    }
}
