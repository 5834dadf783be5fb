// Stand-in for Minecraft's DamageSources: the damage kinds the mod deals.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource indirectMagic(Entity source, Entity cause) {
        return new DamageSource("indirectMagic", source, cause);
    }
}
