/*
 * Registers two item data components, one holding a selected spell index and one holding a list of
 * per-spell ready times.
 */
package com.valnotix.registry;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModComponents {
    /**
     * Both components are persistent, so they are saved with the item stack. They are also
     * network-synchronized, so clients see changes to the selection and cooldowns. SELECTED_SPELL
     * is sent as a VAR_INT, and CAST_READY_AT as a list whose entries are each a VAR_LONG.
     */
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "valnotix");

    /** Index of the wand's currently selected spell. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> SELECTED_SPELL =
            COMPONENTS.register("selected_spell", () -> DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT)
                    .build());

    /** Per-spell cooldown: game time at which each spell can be cast again, indexed by spell ordinal. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<Long>>> CAST_READY_AT =
            COMPONENTS.register("cast_ready_at", () -> DataComponentType.<List<Long>>builder()
                    .persistent(Codec.LONG.listOf())
                    .networkSynchronized(ByteBufCodecs.VAR_LONG.apply(ByteBufCodecs.list()))
                    .build());
}
