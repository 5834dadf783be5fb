// Stand-in for Minecraft's Mob: a plain creature that can be put into a level.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(Level level) {
        super(level);
    }
}
