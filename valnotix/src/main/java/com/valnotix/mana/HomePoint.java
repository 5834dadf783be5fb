package com.valnotix.mana;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * A player's home point: a position in a specific dimension. Stored as a player attachment.
 *
 * <p>The default is "no home bound" ({@link #set} false).
 */
public record HomePoint(boolean set, ResourceKey<Level> dimension, BlockPos pos) {

    /** "No home bound" — the default every new player starts with. */
    public static final HomePoint NONE = new HomePoint(false, Level.OVERWORLD, BlockPos.ZERO);

    /**
     * All three fields are required when decoding, so NONE is saved in full too, with its
     * placeholder dimension and origin position.
     */
    public static final Codec<HomePoint> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.BOOL.fieldOf("set").forGetter(HomePoint::set),
            ResourceKey.codec(Registries.DIMENSION).fieldOf("dimension").forGetter(HomePoint::dimension),
            BlockPos.CODEC.fieldOf("pos").forGetter(HomePoint::pos)).apply(inst, HomePoint::new));

    /** A fresh home point bound at {@code pos} in {@code dimension}. */
    public static HomePoint at(ResourceKey<Level> dimension, BlockPos pos) {
        // A mutable position passed in could change later, so an immutable copy is stored to keep
        // the record fixed.
        return new HomePoint(true, dimension, pos.immutable());
    }
}
