package com.valnotix.item;

import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * The Arcane Blade, a sword of the Arcane tier.
 */
public class ArcaneBladeItem extends SwordItem {

    public ArcaneBladeItem(Tier tier, Properties props) {
        super(tier, props);
    }
}
