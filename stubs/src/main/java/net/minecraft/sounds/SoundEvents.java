// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/**
 * Each sound is built fresh and never registered, unlike the game, whose sounds are entries of its
 * sound registry, so these are never the game's registered objects.
 */
public final class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_CHIME = of("block.amethyst_block.chime");
    public static final SoundEvent FIRE_EXTINGUISH = of("block.fire.extinguish");
    public static final SoundEvent ILLUSIONER_CAST_SPELL = of("entity.illusioner.cast_spell");
    public static final SoundEvent BLAZE_SHOOT = of("entity.blaze.shoot");
    public static final SoundEvent FIRECHARGE_USE = of("item.firecharge.use");
    public static final SoundEvent PLAYER_HURT_FREEZE = of("entity.player.hurt_freeze");
    public static final SoundEvent GLASS_BREAK = of("block.glass.break");
    public static final SoundEvent ENDERMAN_TELEPORT = of("entity.enderman.teleport");
    public static final SoundEvent BEACON_ACTIVATE = of("block.beacon.activate");
    public static final SoundEvent SHIELD_BLOCK = of("item.shield.block");
    public static final SoundEvent PHANTOM_FLAP = of("entity.phantom.flap");
    public static final Holder<SoundEvent> TRIDENT_THUNDER = Holder.direct(of("item.trident.thunder"));
    public static final Holder<SoundEvent> ARMOR_EQUIP_GENERIC = Holder.direct(of("item.armor.equip_generic"));

    private SoundEvents() {}

    private static SoundEvent of(String name) {
        return new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", name));
    }
}
