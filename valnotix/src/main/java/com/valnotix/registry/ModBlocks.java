/*
 * Declares the mod's blocks on one deferred register; a holder resolves only once the mod
 * constructor has registered BLOCKS on the mod bus and the block registry has been filled, and
 * calling get on it before then fails.
 */
package com.valnotix.registry;

import com.valnotix.block.ManaFontBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Valnotix blocks. Their block items are in {@link ModItems}.
 */
public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "valnotix");

    /**
     * Strength sets hardness and blast resistance together, so 3.0 makes both 3, the same as the
     * Mana Font.
     */
    public static final DeferredHolder<Block, Block> ARCANE_CRYSTAL_ORE = BLOCKS.register("arcane_crystal_ore",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f)));

    /**
     * Harder than the ore: strength 5 gives 5 for both hardness and blast resistance.
     */
    public static final DeferredHolder<Block, Block> ARCANE_CRYSTAL_BLOCK = BLOCKS.register("arcane_crystal_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(5.0f)));

    /** Binds the Home Point and refills mana when right-clicked. */
    public static final DeferredHolder<Block, ManaFontBlock> MANA_FONT = BLOCKS.register("mana_font",
            () -> new ManaFontBlock(BlockBehaviour.Properties.of().strength(3.0f)));
}
