/*
 * Registers one creative tab through a deferred register and fills it from the items held in
 * ModItems. The icon and contents are supplied through a lambda and a display callback, so the
 * item lookups run only after registration and not while this class loads.
 */
package com.valnotix.registry;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * This is the creative tab that holds every Valnotix item.
 */
public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "valnotix");

    /**
     * The icon is wrapped in a lambda because APPRENTICE_WAND.get() cannot be resolved before
     * items are registered. The tab's id is valnotix:valnotix, and its name comes from the
     * translation key.
     */
    public static final Supplier<CreativeModeTab> VALNOTIX_TAB = TABS.register("valnotix", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.valnotix"))
            .icon(() -> new ItemStack(ModItems.APPRENTICE_WAND.get()))
            .displayItems((parameters, output) -> {
                // Items appear in the tab in the order they are accepted here, so reordering these
                // calls reorders the tab.
                output.accept(ModItems.APPRENTICE_WAND);
                output.accept(ModItems.ARCHMAGE_STAFF);
                output.accept(ModItems.CELESTIAL_SCEPTER);
                output.accept(ModItems.ARCANE_HOOD);
                output.accept(ModItems.ARCANE_ROBE);
                output.accept(ModItems.ARCANE_LEGGINGS);
                output.accept(ModItems.ARCANE_BOOTS);
                output.accept(ModItems.ARCANE_CRYSTAL);
                output.accept(ModItems.MANA_VIAL);
                output.accept(ModItems.ARCANE_HEART);
                output.accept(ModItems.PHOENIX_PENDANT);
                output.accept(ModItems.STARLIGHT_BERRIES);
                output.accept(ModItems.ARCANE_BLADE);
                output.accept(ModItems.ARCANE_CRYSTAL_ORE_ITEM);
                output.accept(ModItems.MANA_FONT_ITEM);
            })
            .build());
}
