package com.valnotix.mana;

import com.valnotix.registry.ModAttachments;
import com.valnotix.registry.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Server-tick systems for mana:
 *
 * <ul>
 *   <li><b>Natural regen:</b> every 1s (20 ticks). 2 mana base; 5 while sneaking;
 *       +2 with the full Arcane armour set.</li>
 *   <li><b>Arcane Set bonus:</b> while all four {@link ModItems#ARCANE_HOOD arcane} pieces are worn,
 *       mana max +{@value #SET_BONUS_MAX_MANA} (and the +2/s above), applied as a max change when the
 *       set is put on or taken off.</li>
 *   <li><b>Flight timer:</b> every tick, decrement the flight attachment; when it reaches 0 the
 *       player's flight is removed unless they are in creative.</li>
 * </ul>
 */
@EventBusSubscriber(modid = "valnotix")
public class ManaEvents {

    /** Mana bonus granted by equipping the full Arcane Set. */
    private static final int SET_BONUS_MAX_MANA = 40;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Spectators get no regen and no set-bonus check, and their flight timer is paused rather
        // than counted down.
        if (player.level().isClientSide() || player.isSpectator()) return;

        // Flight counts down every tick and runs before the once-per-second gate below, so the
        // timer keeps tick precision.
        tickFlight(player);
        // Regen and the set check run once every 20 ticks, about once per second.
        if (player.tickCount % 20 != 0) return;
        tickManaRegenAndSetBonus(player);
    }

    private static void tickFlight(Player player) {
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        int ticks = player.getData(ModAttachments.FLIGHT_TICKS);
        // An inactive timer is not written each tick and never goes below zero.
        if (ticks <= 0) return;
        ticks--;
        player.setData(ModAttachments.FLIGHT_TICKS, ticks);
        // Only the tick that reaches zero strips flight, so abilities are changed once, not on
        // every later tick.
        if (ticks <= 0) {
            // Timer elapsed — remove flight and reset fall distance. Creative players keep their
            // normal flight.
            if (!serverPlayer.getAbilities().instabuild) {
                serverPlayer.getAbilities().flying = false;
                serverPlayer.getAbilities().mayfly = false;
                serverPlayer.onUpdateAbilities();
                serverPlayer.resetFallDistance();
            }
        }
    }

    private static void tickManaRegenAndSetBonus(Player player) {
        // Detect Arcane-Set transitions and bump max accordingly. Done before the regen step so the
        // new max is what regen tops up against.
        boolean hasSet = hasFullArcaneSet(player);
        // The stored flag, not the armour check, decides whether the bonus is already in max. This
        // stops it being added twice after a relog or death.
        boolean hadSet = player.getData(ModAttachments.ARCANE_SET_BONUS);
        if (hasSet != hadSet) {
            player.setData(ModAttachments.ARCANE_SET_BONUS, hasSet);
            ManaData current = player.getData(ModAttachments.MANA);
            int delta = hasSet ? SET_BONUS_MAX_MANA : -SET_BONUS_MAX_MANA;
            // Example: max 100 becomes 140 when the set goes on and 100 again when it comes off.
            player.setData(ModAttachments.MANA, current.withMax(current.max() + delta));
            Mana.sync(player);
            player.displayClientMessage(Component.translatable(
                    hasSet ? "message.valnotix.set_bonus_on" : "message.valnotix.set_bonus_off"), true);
        }

        ManaData data = player.getData(ModAttachments.MANA);
        // Only a full pool skips regen. withMana caps the add at max, so mana 99 of 100 while
        // sneaking in the set gains 1, not 7.
        if (data.mana() >= data.max()) return;

        // Sneaking regenerates 5/s, otherwise 2/s; the Arcane Set adds +2.
        int amount = player.isCrouching() ? 5 : 2;
        if (hasSet) amount += 2;
        player.setData(ModAttachments.MANA, data.withMana(data.mana() + amount));
        Mana.sync(player);
    }

    private static boolean hasFullArcaneSet(Player player) {
        return player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.ARCANE_HOOD.get())
                && player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.ARCANE_ROBE.get())
                && player.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.ARCANE_LEGGINGS.get())
                && player.getItemBySlot(EquipmentSlot.FEET).is(ModItems.ARCANE_BOOTS.get());
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Attachment values are not pushed to the client on their own, so the client's mana state
        // is sent on login.
        Mana.sync(event.getEntity());
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Re-sync after respawn so the client sees the current mana state.
        Mana.sync(event.getEntity());
    }

    /**
     * Changing dimension replaces the client's player, so mana is sent again.
     */
    @SubscribeEvent
    public static void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        Mana.sync(event.getEntity());
    }
}
