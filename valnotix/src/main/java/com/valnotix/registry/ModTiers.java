package com.valnotix.registry;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.SimpleTier;

/**
 * The Arcane tool tier: mines what diamond tools can, repaired with Arcane Crystal.
 */
public class ModTiers {

    /**
     * Mines anything diamond tools can. The values are 900 uses, 8.5 mining speed, +3.5 attack
     * damage and 20 enchantability.
     */
    public static final Tier ARCANE = new SimpleTier(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL,
            900,
            8.5F,
            3.5F,
            20,
            () -> Ingredient.of(ModItems.ARCANE_CRYSTAL.get()));
}
