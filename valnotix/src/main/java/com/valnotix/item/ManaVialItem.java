package com.valnotix.item;

import com.valnotix.mana.Mana;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A vial of mana: using it restores its amount of mana at once and uses it up.
 */
public class ManaVialItem extends Item {

    /** What the plain Mana Vial restores. */
    private static final int DEFAULT_AMOUNT = 50;

    private final int amount;

    public ManaVialItem(Properties props) {
        this(props, DEFAULT_AMOUNT);
    }

    public ManaVialItem(Properties props, int amount) {
        super(props);
        this.amount = amount;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide()) {
            Mana.restore(player, amount);
            // consume leaves a creative player's stack as it is.
            stack.consume(1, player);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
