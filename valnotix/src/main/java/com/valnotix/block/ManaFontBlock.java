package com.valnotix.block;

import com.valnotix.mana.HomePoint;
import com.valnotix.mana.Mana;
import com.valnotix.registry.ModAttachments;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The Mana Font. Right-clicking it binds the player's Home Point here, where Arcane Recall
 * returns, and refills their mana.
 */
public class ManaFontBlock extends Block {

    public ManaFontBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hit) {
        // As with the wand, only the server changes the home and mana.
        if (!level.isClientSide()) {
            player.setData(ModAttachments.HOME_POINT, HomePoint.at(level.dimension(), pos));
            Mana.refill(player);
            player.displayClientMessage(Component.translatable("message.valnotix.home_set"), true);
        }
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
