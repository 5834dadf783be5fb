/*
 * Registers every Valnotix item through one DeferredRegister.Items, each as a supplier that runs
 * when the item registry fires rather than at class load. Several suppliers read other registries:
 * the armour takes ModArmorMaterials.ARCANE and the block items fetch ModBlocks entries, so those
 * registers must be attached to the event bus along with ITEMS. The returned DeferredItem fields
 * are the handles other code uses, such as the creative tab contents and the Arcane Set check in
 * ManaEvents.
 */
package com.valnotix.registry;

import com.valnotix.item.ArcaneBladeItem;
import com.valnotix.item.ArcaneHeartItem;
import com.valnotix.item.ManaVialItem;
import com.valnotix.item.StarlightBerriesItem;
import com.valnotix.item.WandItem;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Every Valnotix item is registered here under the "valnotix" namespace.
 */
public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("valnotix");

    public static final DeferredItem<Item> ARCANE_CRYSTAL = ITEMS.register("arcane_crystal",
            () -> new Item(new Item.Properties()));

    /**
     * The three wand tiers share WandItem and stack to one. They differ only in rarity and the
     * four trailing constructor arguments, where the int rises 1, 2, 3 across apprentice, archmage
     * and celestial.
     */
    public static final DeferredItem<WandItem> APPRENTICE_WAND = ITEMS.register("apprentice_wand",
            () -> new WandItem(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON), 1, 1.0F, 1.0F, 1.0F));
    public static final DeferredItem<WandItem> ARCHMAGE_STAFF = ITEMS.register("archmage_staff",
            () -> new WandItem(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC), 2, 1.5F, 0.75F, 0.7F));
    // Top of the wand tree.
    public static final DeferredItem<WandItem> CELESTIAL_SCEPTER = ITEMS.register("celestial_scepter",
            () -> new WandItem(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC), 3, 2.2F, 0.55F, 0.5F));

    // --- Arcane Set ---
    // Wearing all four pieces grants the mana bonus handled in ManaEvents. Durability is set per
    // piece from a shared multiplier via the ArmorItem.Type helper.
    private static final int ARMOR_DURABILITY = 18;
    /**
     * Durability is the slot's base factor times ARMOR_DURABILITY. With vanilla's helmet factor of
     * 11, the hood gets 11 × 18 = 198, and the other pieces scale the same way.
     */
    public static final DeferredItem<ArmorItem> ARCANE_HOOD = ITEMS.register("arcane_hood",
            () -> new ArmorItem(ModArmorMaterials.ARCANE, ArmorItem.Type.HELMET,
                    new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(ARMOR_DURABILITY))));
    public static final DeferredItem<ArmorItem> ARCANE_ROBE = ITEMS.register("arcane_robe",
            () -> new ArmorItem(ModArmorMaterials.ARCANE, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(ARMOR_DURABILITY))));
    public static final DeferredItem<ArmorItem> ARCANE_LEGGINGS = ITEMS.register("arcane_leggings",
            () -> new ArmorItem(ModArmorMaterials.ARCANE, ArmorItem.Type.LEGGINGS,
                    new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(ARMOR_DURABILITY))));
    public static final DeferredItem<ArmorItem> ARCANE_BOOTS = ITEMS.register("arcane_boots",
            () -> new ArmorItem(ModArmorMaterials.ARCANE, ArmorItem.Type.BOOTS,
                    new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(ARMOR_DURABILITY))));

    public static final DeferredItem<ManaVialItem> MANA_VIAL = ITEMS.register("mana_vial",
            () -> new ManaVialItem(new Item.Properties().stacksTo(16)));

    public static final DeferredItem<ArcaneHeartItem> ARCANE_HEART = ITEMS.register("arcane_heart",
            () -> new ArcaneHeartItem(new Item.Properties().stacksTo(16).rarity(Rarity.RARE)));

    public static final DeferredItem<Item> PHOENIX_PENDANT = ITEMS.register("phoenix_pendant",
            () -> new Item(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC).fireResistant()));

    // Starlight Berries — a small food.
    public static final DeferredItem<StarlightBerriesItem> STARLIGHT_BERRIES = ITEMS.register(
            "starlight_berries", () -> new StarlightBerriesItem(new Item.Properties().stacksTo(16)
                    .food(new FoodProperties.Builder().nutrition(4).saturationModifier(0.5f).build())));

    /**
     * createAttributes adds the given 4 to the tier's 3.5 bonus, so on the player's base of 1 the
     * blade hits for 8.5. The -2.4 comes off the base speed of 4, leaving 1.6 attacks per second.
     */
    public static final DeferredItem<ArcaneBladeItem> ARCANE_BLADE = ITEMS.register("arcane_blade",
            () -> new ArcaneBladeItem(ModTiers.ARCANE, new Item.Properties().rarity(Rarity.RARE)
                    .attributes(SwordItem.createAttributes(ModTiers.ARCANE, 4, -2.4f))));

    /* Block items */
    public static final DeferredItem<BlockItem> ARCANE_CRYSTAL_ORE_ITEM = ITEMS.register("arcane_crystal_ore",
            () -> new BlockItem(ModBlocks.ARCANE_CRYSTAL_ORE.get(), new Item.Properties()));
    /**
     * Block items call get() on their block inside the supplier, because blocks are registered
     * before items. Calling it outside the supplier would fail at class load.
     */
    public static final DeferredItem<BlockItem> MANA_FONT_ITEM = ITEMS.register("mana_font",
            () -> new BlockItem(ModBlocks.MANA_FONT.get(), new Item.Properties().rarity(Rarity.UNCOMMON)));
}
