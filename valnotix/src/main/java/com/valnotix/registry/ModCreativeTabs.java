/*
 * Declares a deferred register for creative tabs in the "valnotix" namespace and builds one tab
 * from it, whose display list places the mod's items in a fixed order.
 */
package com.valnotix.registry;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    /**
     * Nothing in this register is created until it is attached to the mod event bus; the tab
     * supplier then runs when the creative tab registry is populated.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "valnotix");

    /**
     * This registers the tab under the "valnotix" namespace. Its icon supplier is evaluated lazily,
     * after items exist.
     */
    public static final Supplier<CreativeModeTab> VALNOTIX_TAB = TABS.register("valnotix", () ->
            CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.valnotix"))
                    .icon(() -> new ItemStack(ModItems.APPRENTICE_WAND.get()))
                    .displayItems((params, output) -> {
                        // Accept order is display order: wands, armor, materials and trinkets,
                        // tools, then block items. Entries appear where they are listed here, not
                        // in ModItems declaration order, and an item left out of this list does
                        // not appear in the tab.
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
                        output.accept(ModItems.ARCANE_PICKAXE);
                        output.accept(ModItems.GREATER_MANA_VIAL);
                        output.accept(ModItems.ARCANE_CRYSTAL_BLOCK_ITEM);
                        output.accept(ModItems.ARCANE_CRYSTAL_ORE_ITEM);
                        output.accept(ModItems.MANA_FONT_ITEM);
                    })
                    .build());
}
