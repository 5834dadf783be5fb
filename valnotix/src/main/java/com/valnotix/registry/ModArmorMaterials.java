/*
 * Registers the single Arcane armour material, which ModItems passes to each of the four Arcane
 * armour pieces.
 */
package com.valnotix.registry;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The Arcane Set's {@link ArmorMaterial}: per-slot defence, enchantability, equip sound, repair
 * ingredient (Arcane Crystal), texture layer, toughness and knockback resistance.
 */
public class ModArmorMaterials {
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
            DeferredRegister.create(Registries.ARMOR_MATERIAL, "valnotix");

    /**
     * The returned holder is used directly as the ArmorItem material. The repair ingredient is a
     * supplier so Arcane Crystal is looked up only once items exist. 22 is enchantability, 1.5
     * toughness and 0 knockback resistance.
     */
    public static final Holder<ArmorMaterial> ARCANE = ARMOR_MATERIALS.register("arcane",
            () -> new ArmorMaterial(
                    Util.make(new EnumMap<>(ArmorItem.Type.class), map -> {
                        // A full four-piece set sums to 3 + 5 + 7 + 3 = 18 defence. BODY is the
                        // body-armour slot, which no Arcane item in ModItems uses.
                        map.put(ArmorItem.Type.BOOTS, 3);
                        map.put(ArmorItem.Type.LEGGINGS, 5);
                        map.put(ArmorItem.Type.CHESTPLATE, 7);
                        map.put(ArmorItem.Type.HELMET, 3);
                        map.put(ArmorItem.Type.BODY, 5);
                    }),
                    22,
                    SoundEvents.ARMOR_EQUIP_GENERIC,
                    () -> Ingredient.of(ModItems.ARCANE_CRYSTAL.get()),
                    List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("valnotix", "arcane"))),
                    1.5F, 0.0F));
}
