// Stand-in for Minecraft's TamableAnimal: a creature that can be a player's pet.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class TamableAnimal extends Mob {
    private boolean tame;

    public TamableAnimal(Level level) {
        super(level);
    }

    public boolean isTame() {
        return tame;
    }

    public void setTame(boolean tame, boolean applyTamingSideEffects) {
        this.tame = tame;
    }
}
