// Stand-in for Minecraft's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SPEED = of("speed");
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = of("slowness");
    public static final Holder<MobEffect> DIG_SPEED = of("haste");
    public static final Holder<MobEffect> JUMP = of("jump_boost");
    public static final Holder<MobEffect> REGENERATION = of("regeneration");
    public static final Holder<MobEffect> DAMAGE_RESISTANCE = of("resistance");
    public static final Holder<MobEffect> ABSORPTION = of("absorption");

    private MobEffects() {}

    /**
     * Wraps a fresh, unregistered effect, unlike the game, whose effects are entries of its effect
     * registry.
     */
    private static Holder<MobEffect> of(String name) {
        return Holder.direct(new MobEffect(name));
    }
}
