/*
 * Registers the mod's items in one deferred item register; each entry holds a supplier, so the
 * item object is built only when the item registry fires. The three wands share the WandItem class
 * and differ only in constructor numbers. The four armor pieces share one durability multiplier,
 * and the block items fetch their blocks from ModBlocks inside their suppliers. ModCreativeTabs
 * reads these fields to fill its tab.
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
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * Uses the same "valnotix" namespace as the creative tab register, so registry names come out
     * as valnotix:<name>.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("valnotix");

    /**
     * A plain item with default properties, so it has no behavior of its own and stacks to 64.
     */
    public static final DeferredItem<Item> ARCANE_CRYSTAL = ITEMS.register("arcane_crystal",
            () -> new Item(new Item.Properties()));

    /**
     * The arguments after the properties are tier, power, cost multiplier and cooldown multiplier.
     * With every value at 1.0 this is the baseline, and WandItem passes these numbers to
     * Spell.costFor and Spell.cooldownFor.
     */
    public static final DeferredItem<WandItem> APPRENTICE_WAND = ITEMS.register("apprentice_wand",
            () -> new WandItem(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON), 1, 1.0f, 1.0f, 1.0f));

    /**
     * Tier 2 unlocks more spells through Spell.unlockedFor and turns on the enchantment glint in
     * WandItem.isFoil. Spell cost and cooldown are computed with the multipliers 0.75 and 0.7.
     */
    public static final DeferredItem<WandItem> ARCHMAGE_STAFF = ITEMS.register("archmage_staff",
            () -> new WandItem(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC), 2, 1.5f, 0.75f, 0.7f));

    /**
     * Tier 3 has the highest power at 2.2 and the lowest multipliers, 0.55 for cost and 0.5 for
     * cooldown; it also glints because its tier is at least 2.
     */
    public static final DeferredItem<WandItem> CELESTIAL_SCEPTER = ITEMS.register("celestial_scepter",
            () -> new WandItem(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC), 3, 2.2f, 0.55f, 0.5f));

    // ---- Arcane armor ----
    private static final int ARMOR_DURABILITY = 18;

    /**
     * getDurability multiplies ARMOR_DURABILITY by the slot's base value, giving 18 * 11 = 198
     * uses for the hood; the robe, leggings and boots get 288, 270 and 234.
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

    // ---- Consumables & trinkets ----
    public static final DeferredItem<ManaVialItem> MANA_VIAL = ITEMS.register("mana_vial",
            () -> new ManaVialItem(new Item.Properties().stacksTo(16)));

    public static final DeferredItem<ArcaneHeartItem> ARCANE_HEART = ITEMS.register("arcane_heart",
            () -> new ArcaneHeartItem(new Item.Properties().stacksTo(16).rarity(Rarity.RARE)));

    /**
     * A plain Item, so it has no use action of its own here; fireResistant keeps its dropped
     * entity from burning in fire or lava.
     */
    public static final DeferredItem<Item> PHOENIX_PENDANT = ITEMS.register("phoenix_pendant",
            () -> new Item(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC).fireResistant()));

    // ---- Food ----
    public static final DeferredItem<StarlightBerriesItem> STARLIGHT_BERRIES = ITEMS.register("starlight_berries",
            () -> new StarlightBerriesItem(new Item.Properties().stacksTo(16)
                    .food(new FoodProperties.Builder().nutrition(4).saturationModifier(0.5f).build())));

    // ---- Arcane tools ----
    public static final DeferredItem<ArcaneBladeItem> ARCANE_BLADE = ITEMS.register("arcane_blade",
            () -> new ArcaneBladeItem(ModTiers.ARCANE,
                    new Item.Properties().rarity(Rarity.RARE)
                            .attributes(SwordItem.createAttributes(ModTiers.ARCANE, 4, -2.4f))));

    /**
     * The block is looked up inside the supplier because ModBlocks entries can only be read after
     * the block registry has fired, which happens before items.
     */
    public static final DeferredItem<BlockItem> ARCANE_CRYSTAL_ORE_ITEM = ITEMS.register("arcane_crystal_ore",
            () -> new BlockItem(ModBlocks.ARCANE_CRYSTAL_ORE.get(), new Item.Properties()));

    // ---- Mana font ----
    public static final DeferredItem<BlockItem> MANA_FONT_ITEM = ITEMS.register("mana_font",
            () -> new BlockItem(ModBlocks.MANA_FONT.get(),
                    new Item.Properties().rarity(Rarity.UNCOMMON)));

    // ---- Greater mana vial ----
    public static final DeferredItem<ManaVialItem> GREATER_MANA_VIAL = ITEMS.register("greater_mana_vial",
            () -> new ManaVialItem(new Item.Properties().stacksTo(16).rarity(Rarity.UNCOMMON), 150));

    // ---- Arcane pickaxe ----
    public static final DeferredItem<PickaxeItem> ARCANE_PICKAXE = ITEMS.register("arcane_pickaxe",
            () -> new PickaxeItem(ModTiers.ARCANE,
                    new Item.Properties().rarity(Rarity.RARE)
                            .attributes(PickaxeItem.createAttributes(ModTiers.ARCANE, 1, -2.8f))));

    // ---- Block items (blocks themselves are registered in ModBlocks) ----
    public static final DeferredItem<BlockItem> ARCANE_CRYSTAL_BLOCK_ITEM = ITEMS.register("arcane_crystal_block",
            () -> new BlockItem(ModBlocks.ARCANE_CRYSTAL_BLOCK.get(), new Item.Properties()));
}
