/*
 * Eating the berries restores a fixed amount of mana to a player, then the usual food handling
 * finishes the item; any other living entity gets only the food.
 */
package com.valnotix.item;

import com.valnotix.mana.Mana;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Food that also restores mana when eaten.
 */
public class StarlightBerriesItem extends Item {

    private static final int MANA = 20;

    public StarlightBerriesItem(Properties props) {
        super(props);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Mana.restore does nothing on the client.
        if (entity instanceof Player player) {
            Mana.restore(player, MANA);
        }
        // Called after the mana is given, so vanilla still applies the food and shrinks the stack
        // as for any food.
        return super.finishUsingItem(stack, level, entity);
    }
}
