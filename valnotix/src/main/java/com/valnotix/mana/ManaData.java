package com.valnotix.mana;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * A player's mana pool: {@code mana} out of {@code max}. Stored as a player attachment. The
 * withers keep {@code 0 <= mana <= max}.
 */
public record ManaData(int mana, int max) {

    public static final Codec<ManaData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.INT.fieldOf("mana").forGetter(ManaData::mana),
            Codec.INT.fieldOf("max").forGetter(ManaData::max)).apply(inst, ManaData::new));

    /** This pool holding {@code mana}, clamped to {@code 0..max}. */
    public ManaData withMana(int mana) {
        return new ManaData(Math.max(0, Math.min(mana, max)), max);
    }

    /** This pool with a new max, never below 0; mana above it drops to it. */
    public ManaData withMax(int max) {
        // Taking the set bonus off a max set below it by /valnotix setmax would go negative.
        max = Math.max(0, max);
        return new ManaData(Math.min(mana, max), max);
    }
}
