package com.valnotix;

import com.valnotix.network.ManaSyncPayload;
import com.valnotix.registry.ModArmorMaterials;
import com.valnotix.registry.ModAttachments;
import com.valnotix.registry.ModBlocks;
import com.valnotix.registry.ModComponents;
import com.valnotix.registry.ModCreativeTabs;
import com.valnotix.registry.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * The mod's entry point. NeoForge constructs it with the mod event bus, on which every
 * deferred register and the mana sync payload are registered.
 */
@Mod("valnotix")
public class Valnotix {

    public Valnotix(IEventBus modBus) {
        // NeoForge fills blocks before items, so the block items in ModItems find their blocks.
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
        ModComponents.COMPONENTS.register(modBus);
        ModAttachments.ATTACHMENTS.register(modBus);
        ModArmorMaterials.ARMOR_MATERIALS.register(modBus);
        modBus.addListener(RegisterPayloadHandlersEvent.class, Valnotix::registerPayloads);
    }

    /** The id {@code valnotix:path}. */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("valnotix", path);
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        event.registrar("1").playToClient(ManaSyncPayload.TYPE, ManaSyncPayload.STREAM_CODEC, ManaSyncPayload::handle);
    }
}
