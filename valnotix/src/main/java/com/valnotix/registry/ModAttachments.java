package com.valnotix.registry;

import com.valnotix.mana.HomePoint;
import com.valnotix.mana.ManaData;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Entity attachments owned by Valnotix:
 *
 * <ul>
 *   <li>{@link #MANA} — the player's mana pool. {@code copyOnDeath} so it survives respawn.</li>
 *   <li>{@link #FLIGHT_TICKS} — remaining duration of an active flight effect; 0 disables.
 *       Decremented server-side each tick. Not persisted.</li>
 *   <li>{@link #ARCANE_SET_BONUS} — whether the set bonus for the full Arcane Set is currently
 *       applied, so the server tick only changes the mana max when this flips.</li>
 *   <li>{@link #HOME_POINT} — the player's bound Home Point (a {@code BlockPos} + dimension).
 *       {@code copyOnDeath} so it survives respawn.</li>
 * </ul>
 */
public class ModAttachments {
    /**
     * All Valnotix attachment types are registered under the "valnotix" namespace. Each needs a
     * unique path.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "valnotix");

    /**
     * New players start at 100 of 100 mana. The codec saves the pool and copyOnDeath carries it
     * through respawn.
     */
    public static final Supplier<AttachmentType<ManaData>> MANA = ATTACHMENTS.register("mana",
            () -> AttachmentType.builder(() -> new ManaData(100, 100))
                    .serialize(ManaData.CODEC)
                    .copyOnDeath()
                    .build());

    /** Remaining flight ticks. 0 = no active flight. */
    public static final Supplier<AttachmentType<Integer>> FLIGHT_TICKS = ATTACHMENTS.register("flight_ticks",
            () -> AttachmentType.builder(() -> 0).build());

    /**
     * Whether the Arcane Set bonus is currently applied to the player's mana max. Saved and copied on
     * death together with {@link #MANA}, so the bonus is neither added twice nor left behind.
     */
    public static final Supplier<AttachmentType<Boolean>> ARCANE_SET_BONUS = ATTACHMENTS.register("arcane_set_bonus",
            () -> AttachmentType.builder(() -> Boolean.FALSE)
                    .serialize(Codec.BOOL)
                    .copyOnDeath()
                    .build());

    /** The player's bound Home Point (see {@link HomePoint}). Defaults to "none". */
    public static final Supplier<AttachmentType<HomePoint>> HOME_POINT = ATTACHMENTS.register("home_point",
            () -> AttachmentType.builder(() -> HomePoint.NONE)
                    .serialize(HomePoint.CODEC)
                    .copyOnDeath()
                    .build());
}
