package com.valnotix;

import com.valnotix.mana.Mana;
import com.valnotix.registry.ModComponents;
import com.valnotix.spell.Spell;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * Base of the tests: the mod loaded from its start as on a client, a new server, and one player
 * standing at (0.5, 64, 0.5) looking along +z, joined by the client.
 */
public abstract class GameTest {
    static {
        ModLoader.load(Dist.CLIENT);
    }

    protected final MinecraftServer server = new MinecraftServer();
    protected final ServerLevel level = server.overworld();
    protected final ServerPlayer player = join();

    protected ServerPlayer join() {
        ServerPlayer p = new ServerPlayer(server.overworld());
        p.moveTo(0.5, 64, 0.5, 0, 0);
        Minecraft.getInstance().join(p);
        server.placeNewPlayer(p);
        return p;
    }

    /** A plain creature standing at x, 64, z. */
    protected Mob mob(double x, double z) {
        Mob mob = new Mob(level);
        mob.moveTo(x, 64, z, 0, 0);
        level.addFreshEntity(mob);
        return mob;
    }

    /** Puts a new stack of {@code item} in the main hand. */
    protected ItemStack hold(ItemLike item) {
        ItemStack stack = new ItemStack(item);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /** Right-clicks with the main hand on the server, as the game does. */
    protected InteractionResult use() {
        return player.getMainHandItem().use(level, player, InteractionHand.MAIN_HAND).getResult();
    }

    /** Holds {@code wand} with {@code spell} selected and casts it. */
    protected InteractionResult cast(ItemLike wand, Spell spell) {
        hold(wand).set(ModComponents.SELECTED_SPELL.get(), spell.ordinal());
        return use();
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    protected int mana() {
        return Mana.get(player).mana();
    }

    /** The last action-bar line the player was shown. */
    protected String actionBar() {
        return player.actionBar.get(player.actionBar.size() - 1).getString();
    }

    protected static String text(String key, Object... args) {
        return Component.translatable(key, args).getString();
    }
}
