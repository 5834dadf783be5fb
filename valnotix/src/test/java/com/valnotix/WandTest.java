/*
 * Covers the casting rules shared by the wands rather than what spells do: mana is checked and
 * spent, a per-spell cooldown is stored on the stack, failures and creative casts cost nothing,
 * the staff discounts cost and cooldown, a spell above the wand's tier falls back to arcane bolt,
 * sneaking cycles through the spells of the wand's tier, and the tooltip shows the selection.
 * CAST_READY_AT holds a list indexed by spell ordinal with the game time at which each spell is
 * ready again, and remaining time is shown in whole seconds rounded up.
 */
package com.valnotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnotix.item.WandItem;
import com.valnotix.mana.ManaData;
import com.valnotix.registry.ModAttachments;
import com.valnotix.registry.ModComponents;
import com.valnotix.registry.ModItems;
import com.valnotix.spell.Spell;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

class WandTest extends GameTest {

    @Test
    void castSpendsManaAndStartsTheSpellsCooldown() {
        // The creature drops 20 → 13, so the bolt dealt 7; the list has one entry, index 0 for
        // arcane bolt, ready at 150 after a 150-tick cooldown from time 0.
        Mob target = mob(0.5, 10.5);
        ItemStack wand = hold(ModItems.APPRENTICE_WAND.get());
        assertEquals(InteractionResult.SUCCESS, use());
        assertEquals(85, mana());
        assertEquals(13, target.getHealth());
        assertEquals(List.of(150L), wand.get(ModComponents.CAST_READY_AT.get()));

        tick(1);
        // One tick later 149 ticks remain, 7.45 s, shown rounded up as 8; the refused cast spends
        // nothing.
        assertEquals(InteractionResult.FAIL, use());
        assertEquals(text("message.valnotix.on_cooldown", 8L), actionBar());
        assertEquals(85, mana());
    }

    @Test
    void tooLittleManaCastsNothing() {
        // One below arcane bolt's cost of 15: nothing is spent, nothing is hurt and no cooldown
        // list is created.
        player.setData(ModAttachments.MANA, new ManaData(14, 100));
        Mob target = mob(0.5, 10.5);
        ItemStack wand = hold(ModItems.APPRENTICE_WAND.get());
        assertEquals(InteractionResult.FAIL, use());
        assertEquals(text("message.valnotix.no_mana", 15), actionBar());
        assertEquals(14, mana());
        assertEquals(20, target.getHealth());
        assertNull(wand.get(ModComponents.CAST_READY_AT.get()));
    }

    @Test
    void creativePlayersSpendNothing() {
        // instabuild alone makes the cast free, so mana stays at 100.
        player.getAbilities().instabuild = true;
        hold(ModItems.APPRENTICE_WAND.get());
        assertEquals(InteractionResult.SUCCESS, use());
        assertEquals(100, mana());
    }

    @Test
    void aFailedCastSpendsNothingAndSetsNoCooldown() {
        // Chain lightning with no creature ahead fails, spending nothing and recording no
        // cooldown.
        assertEquals(InteractionResult.FAIL, cast(ModItems.ARCHMAGE_STAFF.get(), Spell.CHAIN_LIGHTNING));
        assertEquals(text("message.valnotix.no_target"), actionBar());
        assertEquals(100, mana());
        assertNull(player.getMainHandItem().get(ModComponents.CAST_READY_AT.get()));
    }

    @Test
    void theStaffPaysLessAndWaitsLess() {
        cast(ModItems.ARCHMAGE_STAFF.get(), Spell.VOID_GRASP);
        // round(26 x 0.75) = 20 mana, round(90 x 0.7) = 63 ticks at ordinal 5.
        assertEquals(80, mana());
        // Lower ordinals that were never cast are padded with 0 up to index 5.
        assertEquals(List.of(0L, 0L, 0L, 0L, 0L, 63L), player.getMainHandItem().get(ModComponents.CAST_READY_AT.get()));
    }

    @Test
    void aLockedSelectionCastsArcaneBolt() {
        Mob target = mob(0.5, 10.5);
        // Meteor strike is tier 3, above the apprentice wand, so the cast falls back to arcane
        // bolt: the same 15 mana and 7 damage.
        cast(ModItems.APPRENTICE_WAND.get(), Spell.METEOR_STRIKE);
        assertEquals(85, mana());
        assertEquals(13, target.getHealth());
    }

    @Test
    void sneakingCyclesTheSpellsOfTheWandsTier() {
        // Sneaking turns use into selection and spends no mana; the apprentice wand has only the
        // two tier-1 spells, so two steps go frost nova, then back to arcane bolt.
        player.setShiftKeyDown(true);
        assertEquals(List.of(Spell.FROST_NOVA, Spell.ARCANE_BOLT), cycle(ModItems.APPRENTICE_WAND.get(), 2));
        assertEquals(text("message.valnotix.spell_selected", text("spell.valnotix.arcane_bolt")), actionBar());
        assertEquals(100, mana());

        // From arcane bolt the staff steps to ember_burst, frost_nova, blink, then skips tier-3
        // healing_light to reach void_grasp, which puts blink at index 2 and void_grasp at 3.
        List<Spell> staff = cycle(ModItems.ARCHMAGE_STAFF.get(), 14);
        assertTrue(staff.stream().allMatch(s -> s.minTier() <= 2));
        assertEquals(Spell.BLINK, staff.get(2));
        assertEquals(Spell.VOID_GRASP, staff.get(3));

        // Fourteen steps on the scepter reach 14 distinct spells, so every spell is in its cycle.
        Set<Spell> scepter = new HashSet<>(cycle(ModItems.CELESTIAL_SCEPTER.get(), 14));
        assertEquals(14, scepter.size());
    }

    private List<Spell> cycle(Item wand, int times) {
        // A fresh stack means each cycle starts from the default arcane bolt; the selection is
        // recorded after each use.
        ItemStack stack = hold(wand);
        List<Spell> seen = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            use();
            seen.add(WandItem.getSpell(stack));
        }
        return seen;
    }

    @Test
    void tooltipShowsSpellCostTierAndCooldown() {
        ItemStack staff = hold(ModItems.ARCHMAGE_STAFF.get());
        // A plain use casts arcane bolt with the staff, and 20 ticks later the tooltip shows the
        // running cooldown.
        use();
        tick(20);
        List<String> lines = new ArrayList<>();
        List<Component> tooltip = new ArrayList<>();
        staff.getItem().appendHoverText(staff, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        tooltip.forEach(c -> lines.add(c.getString()));
        // Cost is round(15 × 0.75) = 11; the cooldown is 150 × 0.7 = 105 ticks, 85 left after 20,
        // shown as ⌈85 / 20⌉ = 5 seconds.
        assertEquals(List.of(text("tooltip.valnotix.selected_spell", text("spell.valnotix.arcane_bolt")),
                text("tooltip.valnotix.cost", 11), text("tooltip.valnotix.cycle"), text("tooltip.valnotix.tier", 2),
                text("tooltip.valnotix.on_cooldown", 5L)), lines);

        // The glint depends on the wand item called, not the stack passed, since the same staff
        // stack is given to all three.
        assertFalse(ModItems.APPRENTICE_WAND.get().isFoil(staff));
        assertTrue(ModItems.ARCHMAGE_STAFF.get().isFoil(staff));
        assertTrue(ModItems.CELESTIAL_SCEPTER.get().isFoil(staff));
    }
}
