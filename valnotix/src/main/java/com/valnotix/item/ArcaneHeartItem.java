/*
 * Adds a fixed bonus to the player's max mana each time the item is used and takes one item from
 * the stack, doing both only on the server while the client just reports success.
 */
package com.valnotix.item;

import com.valnotix.mana.Mana;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Using an Arcane Heart raises the player's max mana for good and uses it up.
 */
public class ArcaneHeartItem extends Item {

    private static final int MAX_BONUS = 20;

    public ArcaneHeartItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide()) {
            // The bonus stacks on whatever the max is now: a max of 100 becomes 120, then 140
            // after a second heart.
            Mana.setMax(player, Mana.get(player).max() + MAX_BONUS);
            stack.consume(1, player);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
