/*
 * Casts each spell once in a fixed scene and checks what it does to the caster, nearby creatures
 * and the world: damage, status effects, fire, knockback, teleports and lightning. The player
 * stands at (0.5, 64, 0.5) looking along +z, so rays run along x 0.5 at eye height 65.62, and
 * creatures and arcane crystal blocks are placed on that line or beside it. The staff and scepter
 * scale spells by a power factor; the numbers fit 1.5 for the staff and 2.2 for the scepter, e.g.
 * blink's 25 blocks become 37.5 and flight's 60 ticks become 132. Failed casts are checked to show
 * their message and leave the default 100 mana untouched.
 */
package com.valnotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnotix.mana.HomePoint;
import com.valnotix.registry.ModAttachments;
import com.valnotix.registry.ModBlocks;
import com.valnotix.registry.ModItems;
import com.valnotix.spell.Spell;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ItemLike;
import org.junit.jupiter.api.Test;

class SpellTest extends GameTest {
    static final ItemLike STAFF = ModItems.ARCHMAGE_STAFF.get(), SCEPTER = ModItems.CELESTIAL_SCEPTER.get();

    /**
     * Places a solid arcane crystal block, used as a wall, a floor or a ray stop.
     */
    void block(int x, int y, int z) {
        level.setBlockAndUpdate(new BlockPos(x, y, z), ModBlocks.ARCANE_CRYSTAL_BLOCK.get().defaultBlockState());
    }

    /**
     * getEffect returns null when the effect is absent, so a missing effect fails here with an
     * exception rather than an assertion message.
     */
    static void assertEffect(LivingEntity e, Holder<MobEffect> effect, int amplifier, int duration) {
        MobEffectInstance i = e.getEffect(effect);
        assertEquals(amplifier, i.getAmplifier());
        assertEquals(duration, i.getDuration());
    }

    List<Entity> bolts() {
        return level.getAllEntities().stream().filter(e -> e instanceof LightningBolt).toList();
    }

    /**
     * Still having the default 100 mana after the cast shows that a failed spell spends nothing.
     */
    void assertFails(ItemLike wand, Spell spell, String key) {
        assertEquals(InteractionResult.FAIL, cast(wand, spell));
        assertEquals(text(key), actionBar());
        assertEquals(100, mana());
    }

    @Test
    void arcaneBoltReachesNoFartherThan32Blocks() {
        Mob far = mob(0.5, 34); // the ray ends at z 32.5
        cast(ModItems.APPRENTICE_WAND.get(), Spell.ARCANE_BOLT);
        // The creature's front face is at z 33.7, past the ray's end, so it keeps its full 20
        // health.
        assertEquals(20, far.getHealth());
    }

    @Test
    void emberBurstBurnsAndPushesCreaturesAroundThePoint() {
        Mob target = mob(0.5, 10), near = mob(2.5, 10), far = mob(6.5, 10);
        // The target and the creature 2 blocks beside it each take 7.5 and burn for 100 ticks; the
        // one at x 6.5 is out of range.
        cast(STAFF, Spell.EMBER_BURST);
        for (Mob m : List.of(target, near)) {
            assertEquals(12.5, m.getHealth(), 1e-3);
            assertEquals(100, m.getRemainingFireTicks());
        }
        assertEquals(0.6, target.getDeltaMovement().z, 1e-3); // burst at its front face, z 9.7
        // The side creature is pushed away from the point, toward +x, and lifted by 0.35.
        assertTrue(near.getDeltaMovement().x > 0);
        assertEquals(0.35, near.getDeltaMovement().y, 1e-3);
        assertEquals(20, far.getHealth());
    }

    @Test
    void frostNovaSlowsAndFreezesCreaturesWithin7Blocks() {
        // Distances from the caster: (5, 5) is √(4.5² + 4.5²) ≈ 6.36, inside 7; (0.5, 8) is 7.5,
        // outside.
        Mob near = mob(5, 5), far = mob(0.5, 8);
        cast(STAFF, Spell.FROST_NOVA);
        // 4.5 damage, slowness amplifier 3 for 120 ticks, and frozen at least to the freezing
        // threshold.
        assertEquals(15.5, near.getHealth(), 1e-3);
        assertEffect(near, MobEffects.MOVEMENT_SLOWDOWN, 3, 120);
        assertTrue(near.getTicksFrozen() >= near.getTicksRequiredToFreeze());
        assertEquals(20, far.getHealth());
        assertNull(far.getEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertEquals(0, far.getTicksFrozen());
    }

    @Test
    void blinkGoes25BlocksTimesPowerInOpenAir() {
        cast(STAFF, Spell.BLINK);
        // 0.5 + 25 × 1.5 = 38 along the look direction, with height unchanged.
        assertEquals(38, player.getZ(), 1e-3);
        assertEquals(64, player.getY(), 1e-3);
    }

    @Test
    void blinkStopsInFrontOfAWall() {
        // A head-height block at z 10 stops the blink at 9.3, 0.7 short of the block's face.
        block(0, 65, 10);
        cast(STAFF, Spell.BLINK);
        assertEquals(9.3, player.getZ(), 1e-3);
        assertEquals(64, player.getY(), 1e-3);
    }

    @Test
    void blinkWithNoRoomOrUnderOneBlockFails() {
        // A wall at z 1 leaves less than one block of travel, which fails with no_room.
        block(0, 65, 1);
        assertFails(STAFF, Spell.BLINK, "message.valnotix.no_room");
        for (int z = -6; z <= 0; z++) {
            block(0, 65, z); // head in a beam: no spot along the way fits
        }
        assertFails(STAFF, Spell.BLINK, "message.valnotix.no_room");
        // Both failures leave the caster where it stood.
        assertEquals(0.5, player.getZ(), 1e-3);
    }

    @Test
    void healingLightHealsTheCasterPlayersAndPetsOnly() {
        // A second joined player is the ally; the tamed and wild animals stand 2 blocks to either
        // side of the caster.
        ServerPlayer ally = join();
        TamableAnimal pet = new TamableAnimal(level), wild = new TamableAnimal(level);
        pet.setTame(true, false);
        pet.moveTo(2.5, 64, 0.5, 0, 0);
        wild.moveTo(-2.5, 64, 0.5, 0, 0);
        level.addFreshEntity(pet);
        level.addFreshEntity(wild);
        List.of(player, ally, pet, wild).forEach(e -> e.setHealth(2));
        cast(SCEPTER, Spell.HEALING_LIGHT);
        for (LivingEntity e : List.of(player, ally, pet)) {
            // 2 + 17.6 (8 × 2.2) = 19.6, plus regeneration amplifier 1 for 100 ticks, for the
            // caster, the other player and the pet; the wild animal gets nothing.
            assertEquals(19.6, e.getHealth(), 1e-3);
            assertEffect(e, MobEffects.REGENERATION, 1, 100);
        }
        assertEquals(2, wild.getHealth());
        assertNull(wild.getEffect(MobEffects.REGENERATION));
    }

    @Test
    void voidGraspPullsCreaturesWithin8BlocksTowardThePoint() {
        // The block's face at z 10 ends the ray at (0.5, 65.62, 10), the point that creatures are
        // pulled toward.
        block(0, 65, 10);
        Mob side = mob(4.5, 10), behind = mob(0.5, 14), far = mob(8.5, 10); // 8.16 from the point
        cast(STAFF, Spell.VOID_GRASP);
        // Each pull points straight at that point: side shares its z, so only x changes; behind
        // shares its x, so only z changes. Both take 3 damage.
        assertTrue(side.getDeltaMovement().x < 0);
        assertEquals(0, side.getDeltaMovement().z, 1e-9);
        assertTrue(behind.getDeltaMovement().z < 0);
        assertEquals(0, behind.getDeltaMovement().x, 1e-9);
        assertEquals(17, side.getHealth(), 1e-3);
        assertEquals(17, behind.getHealth(), 1e-3);
        // The far creature is √(8² + 1.62²) ≈ 8.16 from the point, just past 8, so it is neither
        // hurt nor moved.
        assertEquals(20, far.getHealth());
        assertEquals(0, far.getDeltaMovement().lengthSqr());
    }

    @Test
    void stormCallStrikesTheGroundUnderASkyTarget() {
        // The ray ends in open air at z 40.5 above this block, and the strike drops to the block's
        // top face at y 11.
        block(0, 10, 40);
        cast(STAFF, Spell.STORM_CALL);
        List<Entity> bolts = bolts();
        // Three bolts, the first at the ray's end and all of them at ground height.
        assertEquals(3, bolts.size());
        assertEquals(40.5, bolts.get(0).getZ(), 1e-3);
        bolts.forEach(b -> assertEquals(11, b.getY(), 1e-3));
    }

    @Test
    void stormCallStrikesTheCreatureLookedAtButNotWithin5Blocks() {
        Mob target = mob(0.5, 3);
        // A creature 2.5 blocks ahead is too close, and the cast fails before any bolt is spawned.
        assertFails(STAFF, Spell.STORM_CALL, "message.valnotix.too_close");
        assertEquals(0, bolts().size());
        target.moveTo(0.5, 64, 10, 0, 0);
        cast(STAFF, Spell.STORM_CALL);
        // The ray meets the creature's front face at z 9.7 at eye height, and the bolt lands there
        // rather than on the ground.
        assertEquals(9.7, bolts().get(0).getZ(), 1e-3);
        assertEquals(65.62, bolts().get(0).getY(), 1e-3);
    }

    @Test
    void arcaneWardGivesAbsorptionAndResistance() {
        cast(SCEPTER, Spell.ARCANE_WARD);
        // Absorption amplifier 2 and resistance amplifier 0, both for 220 ticks.
        assertEffect(player, MobEffects.ABSORPTION, 2, 220);
        assertEffect(player, MobEffects.DAMAGE_RESISTANCE, 0, 220);
    }

    @Test
    void arcaneFlightLetsTheCasterFlyFor60TicksTimesPower() {
        cast(SCEPTER, Spell.ARCANE_FLIGHT);
        assertTrue(player.getAbilities().mayfly);
        assertTrue(player.getAbilities().flying);
        // 60 × 2.2 = 132 ticks on the timer that ManaTest shows counting down.
        assertEquals(132, player.getData(ModAttachments.FLIGHT_TICKS));
    }

    @Test
    void arcaneFlightLeavesCreativeFlightAlone() {
        player.setGameMode(GameType.CREATIVE);
        // The cast still succeeds, but creative flight is neither switched on nor given a timer.
        assertEquals(InteractionResult.SUCCESS, cast(SCEPTER, Spell.ARCANE_FLIGHT));
        assertFalse(player.getAbilities().flying);
        assertEquals(0, player.getData(ModAttachments.FLIGHT_TICKS));
    }

    @Test
    void arcaneRecallTakesTheCasterHomeAcrossDimensions() {
        // Without a bound home the cast fails with no_home.
        assertFails(SCEPTER, Spell.ARCANE_RECALL, "message.valnotix.no_home");
        player.setData(ModAttachments.HOME_POINT, HomePoint.at(Level.NETHER, new BlockPos(10, 70, -5)));
        cast(SCEPTER, Spell.ARCANE_RECALL);
        // The caster moves to the nether and lands at the block's centre one block up: (10, 70,
        // −5) → (10.5, 71, −4.5).
        assertSame(server.getLevel(Level.NETHER), player.level());
        assertEquals(10.5, player.getX(), 1e-3);
        assertEquals(71, player.getY(), 1e-3);
        assertEquals(-4.5, player.getZ(), 1e-3);
    }

    @Test
    void chainLightningJumpsToTheNearestOfTheLastStruck() {
        Mob first = mob(0.5, 10), second = mob(4.5, 10), third = mob(4.5, 14), nearFirst = mob(-4.5, 10);
        cast(STAFF, Spell.CHAIN_LIGHTNING);
        // Damage falls by a factor of 0.7 per jump: 13.5, 9.45, 6.615. From the first creature the
        // second is 4 away and nearFirst 5, so the second is chosen; from the second, the third is
        // 4 away.
        assertEquals(20 - 13.5, first.getHealth(), 1e-3);
        assertEquals(20 - 9.45, second.getHealth(), 1e-3);
        assertEquals(20 - 6.615, third.getHealth(), 1e-3);
        assertEquals(20, nearFirst.getHealth()); // 5 from the first but 9 from the second
    }

    @Test
    void lifeSiphonDrainsTheTargetIntoTheCaster() {
        // With nothing on the ray the siphon fails with no_target.
        assertFails(STAFF, Spell.LIFE_SIPHON, "message.valnotix.no_target");
        player.setHealth(10);
        Mob target = mob(0.5, 10);
        cast(STAFF, Spell.LIFE_SIPHON);
        // The target takes 9 (20 → 11) and half of it, 4.5, heals the caster (10 → 14.5).
        assertEquals(11, target.getHealth(), 1e-3);
        assertEquals(14.5, player.getHealth(), 1e-3);
    }

    @Test
    void meteorStrikeBurnsAndThrowsCreaturesWithin5BlocksButNotNearTheCaster() {
        block(0, 65, 20);
        Mob hit = mob(0.5, 4), far = mob(0.5, 25);
        // The creature at z 4 meets the ray 3.2 blocks from the caster, so the impact is too close
        // and nobody is hurt.
        assertFails(SCEPTER, Spell.METEOR_STRIKE, "message.valnotix.meteor_too_close");
        assertEquals(20, hit.getHealth());
        // The wall face at z 20 becomes the impact point: the moved creature is √(3² + 1.62²) ≈
        // 3.41 away, the one at z 25 is √(5² + 1.62²) ≈ 5.26 away and out of range.
        hit.moveTo(3.5, 64, 20, 0, 0);
        cast(SCEPTER, Spell.METEOR_STRIKE);
        assertEquals(0, hit.getHealth()); // 26.4 damage
        assertEquals(160, hit.getRemainingFireTicks());
        // Thrown straight away along +x at 0.9 and upward at 0.5, with 160 fire ticks.
        assertEquals(0.9, hit.getDeltaMovement().x, 1e-3);
        assertEquals(0.5, hit.getDeltaMovement().y, 1e-3);
        assertEquals(20, far.getHealth());
        assertEquals(0, far.getRemainingFireTicks());
    }

    @Test
    void arcaneSurgeGivesSpeedJumpAndHaste() {
        cast(STAFF, Spell.ARCANE_SURGE);
        // Speed amplifier 2, jump boost and haste amplifier 1, each for 300 ticks.
        assertEffect(player, MobEffects.MOVEMENT_SPEED, 2, 300);
        assertEffect(player, MobEffects.JUMP, 1, 300);
        assertEffect(player, MobEffects.DIG_SPEED, 1, 300);
    }
}
