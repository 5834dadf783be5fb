/*
 * Checks what the mod adds beyond spell effects, against a fresh server and one joined player: the
 * valnotix command with its permission and argument rules, the consumables that restore or raise
 * mana, the mana font's home binding, the creative tab and the registry entries. Commands go
 * through the server dispatcher, usually as the player and once as the server itself. Results are
 * read back from the player's chat list or from the server log. Each test sets its own mana before
 * acting rather than depending on the default.
 */
package com.valnotix;

import static com.valnotix.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valnotix.mana.HomePoint;
import com.valnotix.mana.Mana;
import com.valnotix.mana.ManaData;
import com.valnotix.registry.*;
import com.valnotix.spell.Spell;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

class ContentTest extends GameTest {

    /**
     * Hands the line to the server's command dispatcher as the given source; the prefixed form
     * accepts the line with or without a leading slash, and the refill test uses both forms.
     */
    private void run(CommandSourceStack source, String line) {
        server.getCommands().performPrefixedCommand(source, line);
    }

    /**
     * Runs as the test player, so the command sees whatever permission level the player has at
     * call time.
     */
    private void run(String line) {
        run(player.createCommandSourceStack(), line);
    }

    /**
     * Text of the newest chat line sent to the player; List.get throws if the player has had no
     * chat yet.
     */
    private String lastChat() {
        return player.chat.get(player.chat.size() - 1).getString();
    }

    /**
     * Replaces the whole mana attachment, so current and maximum mana are set together.
     */
    private void setMana(int mana, int max) {
        player.setData(ModAttachments.MANA, new ManaData(mana, max));
    }

    @Test
    void spellsListsEverySpellForAnyPlayer() {
        // Run without raising the player's permission level, so listing spells needs none.
        run("/valnotix spells");
        // The whole chat must be exactly these lines in this order, one per spell; each cooldown
        // is given in ticks and in seconds at 20 ticks a second, e.g. 150 ticks → 7.5s and 5000 →
        // 250.0s.
        assertEquals(List.of(
                "arcane_bolt     tier 1  -  15 mana, 150 ticks (7.5s) cooldown",
                "ember_burst     tier 2  -  28 mana, 150 ticks (7.5s) cooldown",
                "frost_nova      tier 1  -  18 mana, 60 ticks (3.0s) cooldown",
                "blink           tier 2  -  50 mana, 500 ticks (25.0s) cooldown",
                "healing_light   tier 3  -  75 mana, 950 ticks (47.5s) cooldown",
                "void_grasp      tier 2  -  26 mana, 90 ticks (4.5s) cooldown",
                "storm_call      tier 2  -  46 mana, 350 ticks (17.5s) cooldown",
                "arcane_ward     tier 3  -  38 mana, 1000 ticks (50.0s) cooldown",
                "arcane_flight   tier 3  -  56 mana, 1000 ticks (50.0s) cooldown",
                "arcane_recall   tier 3  -  34 mana, 5000 ticks (250.0s) cooldown",
                "chain_lightning  tier 2  -  32 mana, 180 ticks (9.0s) cooldown",
                "life_siphon     tier 2  -  30 mana, 200 ticks (10.0s) cooldown",
                "meteor_strike   tier 3  -  85 mana, 1200 ticks (60.0s) cooldown",
                "arcane_surge    tier 2  -  40 mana, 700 ticks (35.0s) cooldown"),
                player.chat.stream().map(Component::getString).toList());
    }

    @Test
    void refillNeedsAnOperatorPlayer() {
        setMana(30, 100);
        // At the default permission level the refill branch is not offered, so the dispatcher
        // reports an unknown command and mana stays at 30.
        run("valnotix refill");
        assertEquals("Unknown or incomplete command: valnotix refill", lastChat());
        assertEquals(30, mana());

        // Level 2 makes the command available; refill then raises mana to the maximum, 30 → 100.
        player.setPermissionLevel(2);
        run("/valnotix refill");
        assertEquals("Mana refilled.", lastChat());
        assertEquals(100, mana());

        // The server's own source has no player to refill, so the error goes to the server log
        // instead of any chat.
        run(server.createCommandSourceStack(), "/valnotix refill");
        assertEquals(List.of("A player is required to run this command here"),
                server.log.stream().map(Component::getString).toList());
    }

    @Test
    void setmaxTakesTenToFifteenHundred() {
        player.setPermissionLevel(2);
        // The default 100 mana is clamped to the new maximum, giving 10/10.
        run("/valnotix setmax 10");
        assertEquals("Max mana set to 10.", lastChat());
        assertEquals(new ManaData(10, 10), Mana.get(player));
        run("/valnotix setmax 1500");
        assertEquals("Max mana set to 1500.", lastChat());

        // Both bounds are inclusive; values outside them are rejected by the integer argument with
        // its standard messages, and the maximum stays at 1500.
        run("/valnotix setmax 5");
        assertEquals("Integer must not be less than 10, found 5", lastChat());
        run("/valnotix setmax 1501");
        assertEquals("Integer must not be more than 1500, found 1501", lastChat());
        assertEquals(1500, Mana.get(player).max());
    }

    @Test
    void consumablesRestoreOrRaiseManaAndAreUsedUp() {
        // Starting at 0 of 300 keeps every restore below the cap, so each gain shows in full.
        setMana(0, 300);
        ItemStack vial = hold(MANA_VIAL.get());
        // The vial restores 50 (0 → 50) and its single item is used up.
        assertEquals(InteractionResult.CONSUME, use());
        assertEquals(50, mana());
        assertTrue(vial.isEmpty());
        // The greater vial adds 150: 50 → 200.
        ItemStack greater = hold(GREATER_MANA_VIAL.get());
        use();
        assertEquals(200, mana());
        assertTrue(greater.isEmpty());

        // The heart raises the maximum by 20, 300 → 320, and leaves current mana at 200.
        ItemStack heart = hold(ARCANE_HEART.get());
        use();
        assertEquals(new ManaData(200, 320), Mana.get(player));
        assertTrue(heart.isEmpty());

        ItemStack berries = hold(STARLIGHT_BERRIES.get());
        // Berries only start an eating use: mana is unchanged until finishUsingItem completes it,
        // which adds 20, 200 → 220.
        assertEquals(InteractionResult.CONSUME, use());
        assertEquals(200, mana());
        berries.finishUsingItem(level, player);
        assertEquals(220, mana());
        assertTrue(berries.isEmpty());

        // With instabuild set, the vial still restores 50 (220 → 270) but the stack keeps its one
        // item.
        player.getAbilities().instabuild = true;
        ItemStack kept = hold(MANA_VIAL.get());
        use();
        assertEquals(270, mana());
        assertEquals(1, kept.getCount());
    }

    @Test
    void manaFontBindsTheHomeArcaneRecallReturnsTo() {
        BlockPos pos = new BlockPos(3, 63, 9);
        level.setBlockAndUpdate(pos, ModBlocks.MANA_FONT.get().defaultBlockState());
        setMana(5, 100);
        // Right-clicking the font with an empty hand binds the clicked block in the overworld as
        // home, refills mana from 5 to 100 and shows the home_set message on the action bar.
        level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(new Vec3(3.5, 64, 9.5), pos));
        assertEquals(new HomePoint(true, Level.OVERWORLD, pos), player.getData(ModAttachments.HOME_POINT));
        assertEquals(100, mana());
        assertEquals(text("message.valnotix.home_set"), actionBar());

        // The player is moved far from the font so that landing back at it proves the recall
        // teleported; the scepter is used because it can select tier-3 spells such as recall.
        player.moveTo(40.5, 64, -20.5, 0, 0);
        assertEquals(InteractionResult.SUCCESS, cast(CELESTIAL_SCEPTER.get(), Spell.ARCANE_RECALL));
        // Recall lands at the block's centre one block up: (3, 63, 9) → (3.5, 64, 9.5).
        assertEquals(List.of(3.5, 64.0, 9.5), List.of(player.getX(), player.getY(), player.getZ()));
    }

    @Test
    void creativeTabShowsEveryItemInOrder() {
        CreativeModeTab tab = ModCreativeTabs.VALNOTIX_TAB.get();
        // Order matters: the tab must list exactly these 18 items in this sequence, with the block
        // items last.
        assertEquals(List.of(APPRENTICE_WAND.get(), ARCHMAGE_STAFF.get(), CELESTIAL_SCEPTER.get(), ARCANE_HOOD.get(),
                ARCANE_ROBE.get(), ARCANE_LEGGINGS.get(), ARCANE_BOOTS.get(), ARCANE_CRYSTAL.get(), MANA_VIAL.get(),
                ARCANE_HEART.get(), PHOENIX_PENDANT.get(), STARLIGHT_BERRIES.get(), ARCANE_BLADE.get(),
                ARCANE_PICKAXE.get(), GREATER_MANA_VIAL.get(), ARCANE_CRYSTAL_BLOCK_ITEM.get(),
                ARCANE_CRYSTAL_ORE_ITEM.get(), MANA_FONT_ITEM.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        // assertSame checks that the icon's item is the registered wand instance itself.
        assertSame(APPRENTICE_WAND.get(), tab.getIconItem().getItem());
        assertEquals("Valnotix", tab.getDisplayName().getString());
    }

    @Test
    void contentIsRegisteredUnderValnotixWithItsMaterials() {
        // The material is looked up by id in the vanilla registry, so the pieces must point to
        // that registered instance.
        ArmorMaterial arcane = Registry.registry(Registries.ARMOR_MATERIAL).get(Valnotix.id("arcane"));
        List<ArmorItem> armour = List.of(ARCANE_HOOD.get(), ARCANE_ROBE.get(), ARCANE_LEGGINGS.get(), ARCANE_BOOTS.get());
        // Defence per piece in hood, robe, leggings, boots order: 3, 7, 5, 3.
        assertEquals(List.of(3, 7, 5, 3), armour.stream().map(ArmorItem::getDefense).toList());
        armour.forEach(a -> assertSame(arcane, a.getMaterial().value()));
        // Repair accepts the arcane crystal and rejects another mod item, the mana vial.
        assertTrue(arcane.repairIngredient().get().test(new ItemStack(ARCANE_CRYSTAL.get())));
        assertFalse(arcane.repairIngredient().get().test(new ItemStack(MANA_VIAL.get())));
        assertSame(ModTiers.ARCANE, ((TieredItem) ARCANE_BLADE.get()).getTier());
        assertSame(ModTiers.ARCANE, ((TieredItem) ARCANE_PICKAXE.get()).getTier());

        Registry<Item> items = Registry.registry(Registries.ITEM);
        // Each block item must wrap the very block registered under the same id.
        for (String block : List.of("arcane_crystal_ore", "arcane_crystal_block", "mana_font")) {
            assertSame(Registry.registry(Registries.BLOCK).get(Valnotix.id(block)),
                    ((BlockItem) items.get(Valnotix.id(block))).getBlock());
        }
        // Every item in the tab must be registered in the valnotix namespace.
        ModCreativeTabs.VALNOTIX_TAB.get().getDisplayItems()
                .forEach(s -> assertEquals("valnotix", items.getKey(s.getItem()).namespace()));
        // The id is passed as the assertion message, so a missing attachment type is named in the
        // failure.
        for (String a : List.of("mana", "flight_ticks", "arcane_set_bonus", "home_point")) {
            assertNotNull(NeoForgeRegistries.ATTACHMENT_TYPES.get(Valnotix.id(a)), a);
        }
        // The components and the tab must be the same objects the mod's holders return, which
        // shows they were registered under these ids.
        assertSame(ModComponents.SELECTED_SPELL.get(),
                Registry.registry(Registries.DATA_COMPONENT_TYPE).get(Valnotix.id("selected_spell")));
        assertSame(ModComponents.CAST_READY_AT.get(),
                Registry.registry(Registries.DATA_COMPONENT_TYPE).get(Valnotix.id("cast_ready_at")));
        assertSame(ModCreativeTabs.VALNOTIX_TAB.get(),
                Registry.registry(Registries.CREATIVE_MODE_TAB).get(Valnotix.id("valnotix")));
    }
}
