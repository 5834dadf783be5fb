/*
 * Registers a client-only GUI layer drawn above the vanilla hotbar and renders it each frame from
 * the local player's mana attachment and any wand held in either hand. The renderer returns early
 * when there is no player, the GUI is hidden or the player is a spectator. It also stays hidden
 * while no wand is held and mana is full. Otherwise it draws a framed bar with a numeric readout
 * and, for a held wand, the spell that wand would actually cast, plus a rounded-up seconds
 * countdown read from the wand's per-spell ready-time map.
 */
package com.valnotix.client;

import com.valnotix.Valnotix;
import com.valnotix.item.WandItem;
import com.valnotix.mana.ManaData;
import com.valnotix.registry.ModAttachments;
import com.valnotix.registry.ModComponents;
import com.valnotix.spell.Spell;

import java.util.Map;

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

/** Draws the mana bar above the hotbar and, while holding a wand, the selected spell. */
@EventBusSubscriber(modid = "valnotix", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ManaHud {

    @SubscribeEvent
    public static void registerLayers(RegisterGuiLayersEvent event) {
        // registerAbove puts this layer after the hotbar layer, so the bar is painted on top of
        // it.
        event.registerAbove(VanillaGuiLayers.HOTBAR, Valnotix.id("mana_bar"), ManaHud::render);
    }

    private static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        if (player == null || mc.options.hideGui || player.isSpectator()) return;

        // The main hand wins, so with wands in both hands only the main-hand stack is used; with
        // no wand, EMPTY makes the visibility check and the later instanceof test fall through.
        ItemStack wandStack = player.getMainHandItem().getItem() instanceof WandItem ? player.getMainHandItem()
                : player.getOffhandItem().getItem() instanceof WandItem ? player.getOffhandItem() : ItemStack.EMPTY;
        ManaData data = player.getData(ModAttachments.MANA);

        // Only show while wielding a wand, or while your pool is visibly depleted.
        if (wandStack.isEmpty() && data.mana() >= data.max()) return;

        int barWidth = 81;
        int barHeight = 6;
        // The bar is anchored to the screen centre, 10 pixels right of the midpoint and 59 above
        // the bottom edge; on a 427-wide GUI x is 223 and the 81-pixel bar ends at 304.
        int x = graphics.guiWidth() / 2 + 10;
        int y = graphics.guiHeight() - 59;

        graphics.fill(x - 1, y - 1, x + barWidth + 1, y + barHeight + 1, 0xFF120826); // frame
        graphics.fill(x, y, x + barWidth, y + barHeight, 0xFF261747);                 // track
        // The ratio is taken in float so integer division doesn't truncate it to zero: 37 of 100
        // mana gives round(81 * 0.37) = 30 pixels. The max <= 0 guard keeps a NaN or infinite
        // ratio out of the width.
        int filled = data.max() <= 0 ? 0 : Math.round(barWidth * (data.mana() / (float) data.max()));
        graphics.fill(x, y, x + filled, y + barHeight, 0xFF4A7BFF);                   // fill
        graphics.fill(x, y, x + filled, y + 2, 0xFF9CBEFF);                           // top shine

        String text = data.mana() + " / " + data.max();
        // Subtracting the text's pixel width right-aligns the readout with the bar's right edge,
        // 10 pixels above the bar.
        graphics.drawString(mc.font, text, x + barWidth - mc.font.width(text), y - 10, 0xFFB5CDFF, true);

        if (wandStack.getItem() instanceof WandItem wand) {
            // getUsableSpell is used rather than getSpell, so a locked selection shows the
            // fallback bolt that a cast would really use.
            Spell spell = wand.getUsableSpell(wandStack);
            String name = spell.displayName().getString();
            // Count down this spell's cooldown, if one is active.
            Map<Integer, Long> cds = wandStack.get(ModComponents.CAST_READY_AT.get());
            Long readyAt = cds != null ? cds.get(spell.ordinal()) : null;
            if (readyAt != null && mc.level != null) {
                // Adding 19 before dividing by 20 ticks rounds up to whole seconds: 21 ticks left
                // gives 2s, 20 gives 1s, and 0 or fewer gives nothing.
                long secondsLeft = (readyAt - mc.level.getGameTime() + 19) / 20;
                if (secondsLeft > 0) name += " (" + secondsLeft + "s)";
            }
            // ORing with 0xFF000000 puts an opaque alpha byte on top of the spell's colour value.
            graphics.drawString(mc.font, name, x, y - 20, 0xFF000000 | spell.color(), true);
        }
    }
}
