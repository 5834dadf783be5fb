/*
 * Exercises the per-player mana attachment over real server ticks: regeneration once every 20
 * ticks, the maximum raised by 40 while all four arcane armour pieces are worn, the flight timer,
 * syncing of the server copy to the client player, the HUD drawn from that copy, and which
 * attachments survive saving and respawn. Tests change state on the server player, advance time
 * with tick, then read either the server data or, through synced and frame, what the client holds
 * and draws. Mana starts at 100 of 100 unless a test sets it.
 */
package com.valnotix;

import static com.valnotix.registry.ModAttachments.ARCANE_SET_BONUS;
import static com.valnotix.registry.ModAttachments.FLIGHT_TICKS;
import static com.valnotix.registry.ModAttachments.HOME_POINT;
import static com.valnotix.registry.ModAttachments.MANA;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnotix.mana.HomePoint;
import com.valnotix.mana.Mana;
import com.valnotix.mana.ManaData;
import com.valnotix.registry.ModComponents;
import com.valnotix.registry.ModItems;
import com.valnotix.spell.Spell;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class ManaTest extends GameTest {

    /**
     * Fills all four armour slots with arcane pieces; the bonus only shows after the next second
     * of ticks, so tests tick 20 after calling this.
     */
    private void wearSet() {
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.ARCANE_HOOD.get()));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.ARCANE_ROBE.get()));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.ARCANE_LEGGINGS.get()));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.ARCANE_BOOTS.get()));
    }

    private int max() {
        return Mana.get(player).max();
    }

    /**
     * Reads the client player's copy, which reflects only what the server has sent to it.
     */
    private static ManaData synced() {
        return Minecraft.getInstance().player.getData(MANA);
    }

    /**
     * Renders one HUD frame at 320×240 and returns the recorded draw calls as strings.
     */
    private static List<String> frame() {
        return Minecraft.getInstance().renderGui(320, 240).drawn;
    }

    /**
     * String.matches needs the whole entry to match, so each pattern spells out every field; the
     * frame is printed on failure.
     */
    private static void drawn(List<String> frame, String regex) {
        assertTrue(frame.stream().anyMatch(s -> s.matches(regex)), regex + " in " + frame);
    }

    @Test
    void regenEverySecondBySneakAndSetNeverPastMaxNorForSpectators() {
        player.setData(MANA, new ManaData(50, 100));
        // Regen lands on the 20th tick and not before: 50 holds through 19 ticks and becomes 52 on
        // the next.
        tick(19);
        assertEquals(50, mana());
        tick(1);
        assertEquals(52, mana());
        // Gain per second is 2 standing, 5 while sneaking (52 → 57) and 7 sneaking in the full set
        // (57 → 64); the set also lifts the maximum to 140 in that same second.
        player.setShiftKeyDown(true);
        tick(20);
        assertEquals(57, mana());
        wearSet();
        tick(20);
        assertEquals(new ManaData(64, 140), Mana.get(player));
        // One short of the cap, with 7 a second, still ends at exactly 140, so regen is clamped.
        player.setData(MANA, new ManaData(139, 140));
        tick(40);
        assertEquals(140, mana());

        player.setData(MANA, new ManaData(50, 140));
        // A spectator gains nothing over a full second.
        player.setGameMode(GameType.SPECTATOR);
        tick(20);
        assertEquals(50, mana());
    }

    @Test
    void fourthArcanePieceAddsFortyMaxOnceAndRemovingOneTakesItBack() {
        wearSet();
        // Three pieces give no bonus and no message.
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        tick(20);
        assertEquals(100, max());
        assertTrue(player.actionBar.isEmpty());

        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.ARCANE_BOOTS.get()));
        tick(20);
        assertEquals(140, max());
        assertEquals(text("message.valnotix.set_bonus_on"), actionBar());
        // Later updates while the set is worn neither add another 40 nor repeat the message.
        tick(40);
        assertEquals(140, max());
        assertEquals(1, player.actionBar.size());

        // Removing a piece takes the 40 back and clamps current mana: it had regenerated to 112
        // and is cut to the new maximum of 100.
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        tick(20);
        assertEquals(new ManaData(100, 100), Mana.get(player));
        assertEquals(text("message.valnotix.set_bonus_off"), actionBar());
        assertFalse(player.getData(ARCANE_SET_BONUS));

        wearSet();
        tick(20);
        // With the maximum set to 20 while the bonus is active, removing a piece subtracts 40; the
        // result floors at 0, and mana goes with it.
        Mana.setMax(player, 20);
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        tick(20);
        assertEquals(new ManaData(0, 0), Mana.get(player));
    }

    @Test
    void flightEndsWithItsTimerExceptInCreative() {
        Abilities a = player.getAbilities();
        player.setData(FLIGHT_TICKS, 3);
        a.mayfly = a.flying = true;
        // The timer drops by one each tick: 3 → 1 after two ticks, with flight still on.
        tick(2);
        assertEquals(1, player.getData(FLIGHT_TICKS));
        assertTrue(a.flying);
        // Reaching 0 outside creative removes both the ability to fly and flying itself.
        tick(1);
        assertEquals(0, player.getData(FLIGHT_TICKS));
        assertFalse(a.mayfly || a.flying);

        // In creative the timer still runs out, but the game mode's flight is left in place.
        player.setGameMode(GameType.CREATIVE);
        a.flying = true;
        player.setData(FLIGHT_TICKS, 1);
        tick(1);
        assertEquals(0, player.getData(FLIGHT_TICKS));
        assertTrue(a.mayfly && a.flying);
    }

    @Test
    void clientGetsServerManaOnChangesLoginRespawnAndDimensionChange() {
        mob(0.5, 10.5);
        // The cast costs 15 and the client sees 85 without a tick, so spending syncs at once;
        // setMax and regen sync the same way.
        cast(ModItems.APPRENTICE_WAND.get(), Spell.ARCANE_BOLT);
        assertEquals(new ManaData(85, 100), synced());
        Mana.setMax(player, 120);
        assertEquals(new ManaData(85, 120), synced());
        tick(20);
        assertEquals(new ManaData(87, 120), synced());

        player.setData(MANA, new ManaData(10, 120));
        // Respawn creates a new server player; the client receives the mana carried over, 10/120.
        ServerPlayer reborn = server.respawn(player);
        assertEquals(new ManaData(10, 120), synced());
        reborn.setData(MANA, new ManaData(20, 120));
        // A dimension change sends the current value again.
        reborn.teleportTo(server.getLevel(Level.NETHER), 0.5, 64, 0.5, 0, 0);
        assertEquals(new ManaData(20, 120), synced());

        ServerPlayer other = new ServerPlayer(level);
        other.setData(MANA, new ManaData(30, 90));
        // Joining makes the new player the client's player, and the login sync delivers its stored
        // 30/90.
        Minecraft.getInstance().join(other);
        server.placeNewPlayer(other);
        assertEquals(new ManaData(30, 90), synced());
    }

    @Test
    void hudShowsSyncedBarAndTheUsableSpellOfTheWandHand() {
        mob(0.5, 10.5);
        cast(ModItems.APPRENTICE_WAND.get(), Spell.ARCANE_BOLT);
        ItemStack staff = new ItemStack(ModItems.ARCHMAGE_STAFF.get());
        staff.set(ModComponents.SELECTED_SPELL.get(), Spell.FROST_NOVA.ordinal());
        LocalPlayer client = Minecraft.getInstance().player;
        // Hands are set on the client player because the HUD reads them there; the main hand gets
        // the wand that just cast, so its bolt is on cooldown.
        client.setItemInHand(InteractionHand.MAIN_HAND, player.getMainHandItem());
        client.setItemInHand(InteractionHand.OFF_HAND, staff);
        List<String> d = frame();
        // Two fills on one row: the bar's full span 170–251 (81 pixels) and the filled span
        // 170–239, 69 pixels, about 85/100 of 81.
        drawn(d, "fill 170 181 251 187 \\w+");
        drawn(d, "fill 170 181 239 187 \\w+");
        drawn(d, "text -?\\d+ -?\\d+ \\w+ 85 / 100");
        // The 150-tick cooldown is shown in whole seconds rounded up, 8s; the main-hand wand's
        // spell is drawn and the off-hand staff's is not.
        drawn(d, "text -?\\d+ -?\\d+ ffb266ff Arcane Bolt \\(8s\\)");
        assertFalse(d.toString().contains("Frost Nova"));

        client.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // With the main hand empty the off-hand staff's spell is drawn, with no cooldown because
        // it has not been cast.
        drawn(frame(), "text -?\\d+ -?\\d+ ff7fe0ff Frost Nova");
        Minecraft.getInstance().options.hideGui = true;
        // The finally restores the shared client option even if the assertion fails.
        try {
            assertEquals(List.of(), frame());
        } finally {
            Minecraft.getInstance().options.hideGui = false;
        }
        // A spectator gets no HUD either.
        client.setGameMode(GameType.SPECTATOR);
        assertEquals(List.of(), frame());
        client.setGameMode(GameType.SURVIVAL);

        // With no wand in either hand the bar still shows while mana is below the maximum; once
        // refilled, nothing is drawn.
        client.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        drawn(frame(), "text -?\\d+ -?\\d+ \\w+ 85 / 100");
        Mana.refill(player);
        assertEquals(List.of(), frame());
    }

    @Test
    void manaSetFlagAndHomeAreSavedAndSurviveDeathButFlightIsNot() {
        // After one second in the full set mana is 104/140 and the bonus flag is set.
        wearSet();
        tick(20);
        HomePoint home = HomePoint.at(Level.NETHER, new BlockPos(3, 70, -4));
        player.setData(HOME_POINT, home);
        player.setData(FLIGHT_TICKS, 50);
        ServerPlayer loaded = new ServerPlayer(level);
        // A player rebuilt from serialized attachments stands for one saved and loaded, and is
        // checked alongside a respawned one.
        loaded.deserializeAttachments(player.serializeAttachments());
        for (ServerPlayer p : List.of(loaded, server.respawn(player))) {
            assertEquals(new ManaData(104, 140), p.getData(MANA));
            assertTrue(p.getData(ARCANE_SET_BONUS));
            assertEquals(home, p.getData(HOME_POINT));
            // Neither path keeps flight time.
            assertEquals(0, p.getData(FLIGHT_TICKS));
        }
    }
}
