package com.valnotix.mana;

import com.valnotix.network.ManaSyncPayload;
import com.valnotix.registry.ModAttachments;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Convenience helpers for spending, restoring and syncing the player's {@link ManaData}. The
 * mutating methods only act on the server side.
 */
public final class Mana {
    private Mana() {}

    /** The player's current mana state. */
    public static ManaData get(Player player) {
        return player.getData(ModAttachments.MANA);
    }

    /** Whether the player can pay {@code cost} right now. Creative players always can. */
    public static boolean canAfford(Player player, int cost) {
        // Creative is checked first, so a creative player can afford any cost. A cost of zero or
        // less is always affordable.
        return player.getAbilities().instabuild || get(player).mana() >= cost;
    }

    /** Deducts {@code cost} mana and syncs. Creative players pay nothing. Call {@link #canAfford} first. */
    public static void spend(Player player, int cost) {
        // Only the server changes and syncs state. Creative players skip both the deduction and
        // the sync.
        if (player.level().isClientSide() || player.getAbilities().instabuild) return;
        ManaData data = get(player);
        // This call does not check canAfford. withMana stops at 0, so a caller that skips the check
        // empties the pool rather than taking it below zero.
        player.setData(ModAttachments.MANA, data.withMana(data.mana() - cost));
        sync(player);
    }

    /** Adds {@code amount} mana and syncs. */
    public static void restore(Player player, int amount) {
        if (player.level().isClientSide()) return;
        ManaData data = get(player);
        player.setData(ModAttachments.MANA, data.withMana(data.mana() + amount));
        sync(player);
    }

    /** Fills the player's pool to max and syncs. */
    public static void refill(Player player) {
        if (player.level().isClientSide()) return;
        ManaData data = get(player);
        // This only fills the current pool; any change to max must go through setMax or the
        // set-bonus tick.
        player.setData(ModAttachments.MANA, data.withMana(data.max()));
        sync(player);
    }

    /** Sets a new max and syncs. */
    public static void setMax(Player player, int newMax) {
        if (player.level().isClientSide()) return;
        player.setData(ModAttachments.MANA, get(player).withMax(newMax));
        sync(player);
    }

    /** Pushes the current mana state to the owning client. */
    public static void sync(Player player) {
        // Client-side players have no connection to send on, so calling this on the client does
        // nothing.
        if (player instanceof ServerPlayer serverPlayer) {
            ManaData data = get(player);
            PacketDistributor.sendToPlayer(serverPlayer, new ManaSyncPayload(data.mana(), data.max()));
        }
    }
}
