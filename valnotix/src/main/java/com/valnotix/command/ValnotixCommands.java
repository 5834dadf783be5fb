/*
 * Registers a /valnotix command tree on the game's command dispatcher with three branches. The
 * spells branch, open to anyone, lists every spell's id, minimum tier, base cost and base
 * cooldown. The refill and setmax branches require permission level 2 and act through Mana on the
 * player who runs them. Each handler returns 1 as its success count, and getPlayerOrException
 * makes refill and setmax end in a command error when the source is not a player, such as the
 * console.
 */
package com.valnotix.command;

import com.valnotix.mana.Mana;
import com.valnotix.spell.Spell;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = "valnotix")
public class ValnotixCommands {

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(
            Commands.literal("valnotix")
                .then(Commands.literal("spells")
                    .executes(ctx -> {
                        for (Spell s : Spell.values()) {
                            // Converts ticks to seconds at 20 per second, so 30 ticks prints as
                            // 1.5s; %-14s pads the id to 14 columns so the rows line up.
                            double seconds = s.baseCooldown() / 20.0;
                            ctx.getSource().sendSuccess(() -> Component.literal(
                                String.format("%-14s  tier %d  -  %d mana, %d ticks (%.1fs) cooldown",
                                    s.id(), s.minTier(), s.baseCost(), s.baseCooldown(), seconds)), false);
                        }
                        return 1;
                    }))
                .then(Commands.literal("refill")
                    .requires(s -> s.hasPermission(2))
                    .executes(ctx -> {
                        ServerPlayer player = ctx.getSource().getPlayerOrException();
                        Mana.refill(player);
                        // Passing true also broadcasts the feedback to other operators.
                        ctx.getSource().sendSuccess(() -> Component.literal("Mana refilled."), true);
                        return 1;
                    }))
                .then(Commands.literal("setmax")
                    .requires(s -> s.hasPermission(2))
                    .then(Commands.argument("value", IntegerArgumentType.integer(10, 1500))
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().getPlayerOrException();
                            int value = IntegerArgumentType.getInteger(ctx, "value");
                            Mana.setMax(player, value);
                            ctx.getSource().sendSuccess(
                                () -> Component.literal("Max mana set to " + Mana.get(player).max() + "."), true);
                            return 1;
                        })))
        );
    }
}
