/*
 * Holds the server-side effect of each spell as a static method with the same signature (caster,
 * level, power), whose boolean result tells the caller whether the cast counts. Most effects start
 * with a SpellUtil.trace along the caster's look, then hurt, heal, push or buff living entities
 * found by a bounding-box query, and end with particles and sounds. The only state outside the
 * world itself is read or written through player attachments: arcaneFlight writes FLIGHT_TICKS and
 * arcaneRecall reads HOME_POINT. chainLightning works with the private findNext helper, passing it
 * a growing list of entities already struck so that no target is hit twice.
 */
package com.valnotix.spell;

import com.valnotix.mana.HomePoint;
import com.valnotix.registry.ModAttachments;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Server-side effect implementations for every spell. Each effect receives a
 * float "power" scale; damage/healing, ranges and durations are multiplied by
 * it, and some effect levels step up at higher power. Returns {@code false}
 * when the effect should not cost mana (e.g. a miss).
 */
public final class SpellEffects {

    /**
     * Private constructor, because the class holds only static methods.
     */
    private SpellEffects() {}

    /** A swift bolt of raw arcane force that strikes the targeted creature. */
    public static boolean arcaneBolt(ServerPlayer sp, ServerLevel level, float power) {
        // The beam and impact particles end at t.point() whether or not a creature was hit, and
        // the result is true even on a miss, so a miss still counts as a cast.
        SpellUtil.Trace t = SpellUtil.trace(sp, 32.0);
        Vec3 from = SpellUtil.handPosition(sp);
        SpellUtil.beam(level, ParticleTypes.WITCH, from, t.point(), 0.35);
        SpellUtil.beam(level, ParticleTypes.END_ROD, from, t.point(), 0.9);
        level.sendParticles(ParticleTypes.ENCHANTED_HIT, t.point().x, t.point().y, t.point().z,
                14, 0.25, 0.25, 0.25, 0.15);
        if (t.entity() != null) {
            // indirectMagic(sp, sp) makes the caster both the direct and the causing entity.
            // Damage scales linearly: power 1.5 deals 10.5.
            t.entity().hurt(level.damageSources().indirectMagic(sp, sp), 7.0f * power);
        }
        SpellUtil.sound(level, sp.position(), SoundEvents.ILLUSIONER_CAST_SPELL, 0.8f, 1.5f);
        return true;
    }

    /** A bolt of fire exploding where it strikes, scorching nearby creatures. */
    public static boolean emberBurst(ServerPlayer sp, ServerLevel level, float power) {
        SpellUtil.Trace t = SpellUtil.trace(sp, 28.0);
        Vec3 c = t.point();
        SpellUtil.beam(level, ParticleTypes.FLAME, SpellUtil.handPosition(sp), c, 0.3);
        level.sendParticles(ParticleTypes.EXPLOSION, c.x, c.y, c.z, 3, 0.8, 0.5, 0.8, 0.0);
        level.sendParticles(ParticleTypes.FLAME, c.x, c.y, c.z, 45, 1.2, 0.6, 1.2, 0.08);
        level.sendParticles(ParticleTypes.LAVA, c.x, c.y, c.z, 12, 1.0, 0.5, 1.0, 0.0);

        // Only part of the radius scales with power: power 1 gives 3.0, power 2 gives 3 × 1.2 =
        // 3.6, and power 0.5 gives 3 × 0.9 = 2.7.
        double radius = 3.0 * (0.8 + 0.2 * power);     // wider burst at higher power
        // The box is a cube around the impact point with no distance filter, so creatures near its
        // corners are caught a little beyond the radius.
        List<LivingEntity> victims = level.getEntitiesOfClass(LivingEntity.class,
                new AABB(c, c).inflate(radius), e -> e != sp && e.isAlive());
        for (LivingEntity e : victims) {
            e.hurt(level.damageSources().indirectMagic(sp, sp), 5.0f * power);
            // The burn length is fixed at 100 ticks (5 s) and does not scale with power.
            e.setRemainingFireTicks(100);
            // Y is zeroed so the knockback direction is horizontal. The lift comes from the fixed
            // 0.35 passed to push. Creatures almost exactly on the centre have no direction, so
            // they are skipped.
            Vec3 push = e.position().subtract(c).multiply(1, 0, 1);
            if (push.lengthSqr() > 1.0e-3) {
                push = push.normalize().scale(0.6);
                e.push(push.x, 0.35, push.z);
                // Flags the entity so that its changed velocity is sent to clients.
                e.hurtMarked = true;
            }
        }
        SpellUtil.sound(level, sp.position(), SoundEvents.BLAZE_SHOOT, 1.0f, 0.8f);
        SpellUtil.sound(level, c, SoundEvents.FIRECHARGE_USE, 1.2f, 0.6f);
        return true;
    }

    /** A numbing nova of cold around the caster, slowing and chilling foes. */
    public static boolean frostNova(ServerPlayer sp, ServerLevel level, float power) {
        // The radius is fixed. Only the damage below scales with power.
        double radius = 7.0;
        // The box query is narrowed by squared distance to the caster, which turns the cube into a
        // 7-block sphere.
        List<LivingEntity> victims = level.getEntitiesOfClass(LivingEntity.class,
                sp.getBoundingBox().inflate(radius),
                e -> e != sp && e.isAlive() && e.distanceToSqr(sp) <= radius * radius);
        for (LivingEntity e : victims) {
            e.hurt(level.damageSources().indirectMagic(sp, sp), 3.0f * power);
            // Slowness amplifier 3 (level IV) for 120 ticks (6 s).
            e.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 120, 3));
            // Setting the frozen ticks 40 past the freeze threshold leaves the creature fully
            // frozen at once.
            e.setTicksFrozen(e.getTicksRequiredToFreeze() + 40);
        }
        // concentric rings of snowflakes
        for (double r = 1.5; r <= radius; r += 1.5) {
            // The point count grows with the ring radius. The rings fall at 1.5, 3.0, 4.5 and 6.0
            // (7.5 exceeds 7), giving 13, 27, 40 and 54 points.
            int points = (int) (r * 9);
            for (int i = 0; i < points; i++) {
                double a = Math.PI * 2 * i / points;
                level.sendParticles(ParticleTypes.SNOWFLAKE, sp.getX() + Math.cos(a) * r, sp.getY() + 0.15,
                        sp.getZ() + Math.sin(a) * r, 1, 0, 0.05, 0, 0.02);
            }
        }
        // Puts out the caster.
        sp.clearFire();
        SpellUtil.sound(level, sp.position(), SoundEvents.PLAYER_HURT_FREEZE, 1.2f, 0.7f);
        SpellUtil.sound(level, sp.position(), SoundEvents.GLASS_BREAK, 0.8f, 1.4f);
        return true;
    }

    /** Teleport to the spot you are looking at, up to a limited range. */
    public static boolean blink(ServerPlayer sp, ServerLevel level, float power) {
        // Range scales linearly: power 1 gives 25 blocks and power 0.5 gives 12.5.
        double range = 25.0 * power;                     // farther blink at higher power
        SpellUtil.Trace t = SpellUtil.trace(sp, range);
        Vec3 dir = sp.getLookAngle();

        // Back off the hit point a touch so we land in front of the target.
        Vec3 target = t.point();
        // Only block hits are backed off. Entity hits and misses use the trace point as it is.
        if (t.blockHit()) {
            target = target.subtract(dir.scale(0.7));
        }
        // The trace is at eye level; convert to a foot position for collision.
        Vec3 feetTarget = target.subtract(0, sp.getEyeHeight(), 0);

        // Search back along the line for the nearest spot with standing room.
        Vec3 dest = null;
        // The search walks back from the target in 12 steps of 0.5 blocks, up to 5.5 blocks, and
        // at each step tries the spot and then one block higher. The caster's own hitbox is moved
        // by the offset and tested, and the first spot free of collision wins.
        for (int i = 0; i < 12; i++) {
            Vec3 candidate = feetTarget.subtract(dir.scale(i * 0.5));
            for (double dy : new double[] {0.0, 1.0}) {
                Vec3 c = candidate.add(0, dy, 0);
                Vec3 delta = c.subtract(sp.position());
                if (level.noCollision(sp, sp.getBoundingBox().move(delta))) {
                    dest = c;
                    break;
                }
            }
            if (dest != null) {
                break;
            }
        }
        // Fails without counting the cast when no spot was found or when the move would be under 1
        // block, since 1.0 is the squared distance.
        if (dest == null || dest.distanceToSqr(sp.position()) < 1.0) {
            sp.displayClientMessage(Component.translatable("message.valnotix.no_room"), true);
            return false;
        }

        Vec3 origin = sp.position();
        level.sendParticles(ParticleTypes.PORTAL, origin.x, origin.y + 1, origin.z, 40, 0.3, 0.8, 0.3, 0.6);
        SpellUtil.sound(level, origin, SoundEvents.ENDERMAN_TELEPORT, 1.0f, 1.2f);

        // Rotation is passed through unchanged. Fall distance is reset afterwards so that a fall
        // in progress does not hurt on landing.
        sp.connection.teleport(dest.x, dest.y, dest.z, sp.getYRot(), sp.getXRot());
        sp.resetFallDistance();
        level.sendParticles(ParticleTypes.PORTAL, dest.x, dest.y + 1, dest.z, 40, 0.3, 0.8, 0.3, 0.6);
        SpellUtil.sound(level, dest, SoundEvents.ENDERMAN_TELEPORT, 1.0f, 1.6f);
        return true;
    }

    /** A gentle healing wave that mends you and allies near you. */
    public static boolean healingLight(ServerPlayer sp, ServerLevel level, float power) {
        // Caster and allies get the same amount: power 1.25 heals 10 health.
        float amount = 8.0f * power;
        double radius = 6.0;
        sp.heal(amount);
        // Regeneration amplifier 1 (level II) for 100 ticks, not scaled by power.
        sp.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 1));
        sp.clearFire();

        // Allies are other players and any tamed TamableAnimal within a 6-block sphere. Tameness
        // is checked, not who the owner is.
        List<LivingEntity> allies = level.getEntitiesOfClass(LivingEntity.class,
                sp.getBoundingBox().inflate(radius),
                e -> e != sp && e.isAlive() && e.distanceToSqr(sp) <= radius * radius
                        && (e instanceof Player || (e instanceof TamableAnimal pet && pet.isTame())));
        for (LivingEntity e : allies) {
            e.heal(amount);
            e.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 100, 1));
            level.sendParticles(ParticleTypes.HEART, e.getX(), e.getY() + e.getBbHeight() + 0.2,
                    e.getZ(), 6, 0.3, 0.2, 0.3, 0.02);
        }
        // A rising spiral of 40 points, each turned 0.5 rad and raised 0.05. The last point sits
        // 1.95 blocks up after about three turns.
        for (int i = 0; i < 40; i++) {
            double a = i * 0.5;
            double h = i * 0.05;
            level.sendParticles(ParticleTypes.HAPPY_VILLAGER, sp.getX() + Math.cos(a) * 1.0, sp.getY() + h,
                    sp.getZ() + Math.sin(a) * 1.0, 1, 0, 0, 0, 0);
        }
        level.sendParticles(ParticleTypes.HEART, sp.getX(), sp.getY() + 2.0, sp.getZ(), 6, 0.3, 0.2, 0.3, 0.02);
        SpellUtil.sound(level, sp.position(), SoundEvents.BEACON_ACTIVATE, 0.9f, 1.6f);
        return true;
    }

    /** A singularity that drags nearby creatures toward where you look. */
    public static boolean voidGrasp(ServerPlayer sp, ServerLevel level, float power) {
        // The pull centre is the trace point, so on a miss the singularity forms wherever the
        // trace ended.
        SpellUtil.Trace t = SpellUtil.trace(sp, 24.0);
        Vec3 c = t.point();
        double radius = 8.0;
        List<LivingEntity> victims = level.getEntitiesOfClass(LivingEntity.class,
                new AABB(c, c).inflate(radius),
                e -> e != sp && e.isAlive() && e.position().distanceToSqr(c) <= radius * radius);
        for (LivingEntity e : victims) {
            // Measured from each creature's mid-body height, so a creature level with the centre
            // is pulled horizontally.
            Vec3 toCenter = c.subtract(e.position().add(0, e.getBbHeight() / 2, 0));
            double dist = toCenter.length();
            // Creatures within 0.6 of the centre are not moved. The pull strength is 0.45 ×
            // distance, capped at 1.9: distance 2 gives 0.9, and distance 8 gives 3.6, capped to
            // 1.9. Existing velocity is damped to 30% before the pull is added.
            if (dist > 0.6) {
                Vec3 pull = toCenter.normalize().scale(Math.min(1.9, dist * 0.45));
                e.setDeltaMovement(e.getDeltaMovement().scale(0.3).add(pull));
                e.hurtMarked = true;
            }
            // Damage applies to every creature in range, including the unmoved ones near the
            // centre.
            e.hurt(level.damageSources().indirectMagic(sp, sp), 2.0f * power);
        }
        // collapsing rings of portal particles
        for (int ring = 0; ring < 5; ring++) {
            // The ring radii shrink by 1.6 each time: 8.0, 6.4, 4.8, 3.2 and 1.6. Each ring is
            // rotated 0.6 rad more than the last.
            double r = radius - ring * 1.6;
            int points = 16;
            for (int i = 0; i < points; i++) {
                double a = Math.PI * 2 * i / points + ring * 0.6;
                level.sendParticles(ParticleTypes.PORTAL, c.x + Math.cos(a) * r, c.y + 0.3, c.z + Math.sin(a) * r,
                        2, 0, 0.2, 0, 0.3);
            }
        }
        level.sendParticles(ParticleTypes.REVERSE_PORTAL, c.x, c.y + 0.5, c.z, 40, 0.4, 0.4, 0.4, 0.15);
        SpellUtil.beam(level, ParticleTypes.PORTAL, SpellUtil.handPosition(sp), c, 0.5);
        SpellUtil.sound(level, c, SoundEvents.ENDERMAN_TELEPORT, 1.2f, 0.5f);
        return true;
    }

    /** Sky lightning called onto the ground you look at. */
    public static boolean stormCall(ServerPlayer sp, ServerLevel level, float power) {
        SpellUtil.Trace t = SpellUtil.trace(sp, 40.0);
        Vec3 c = t.point();
        // When neither a block nor an entity was hit, the point is dropped to the top
        // motion-blocking, non-leaf block of its column.
        if (!t.blockHit() && t.entity() == null) {
            // sky target: drop to the ground directly below.
            BlockPos top = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    BlockPos.containing(c));
            c = new Vec3(c.x, top.getY(), c.z);
        }
        // 25 is 5 blocks squared. Closer strikes are refused and do not count as a cast.
        if (c.distanceToSqr(sp.position()) < 25.0) {
            sp.displayClientMessage(Component.translatable("message.valnotix.too_close"), true);
            return false;
        }
        // high power calls down three bolts instead of one.
        int bolts = power >= 1.4f ? 3 : 1;
        for (int i = 0; i < bolts; i++) {
            // create can return null, in which case that bolt is simply skipped.
            LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level);
            if (bolt != null) {
                // The first bolt lands on the target. Extra bolts are offset by up to ±3.5 blocks
                // in X and Z at the same height, without a ground check.
                Vec3 pos = (i == 0) ? c
                        : c.add((level.random.nextDouble() - 0.5) * 7.0, 0,
                                (level.random.nextDouble() - 0.5) * 7.0);
                bolt.moveTo(pos);
                // Makes the caster the bolt's cause.
                bolt.setCause(sp);
                level.addFreshEntity(bolt);
            }
        }
        // a brief traveling arc from the hand to the strike point.
        SpellUtil.beam(level, ParticleTypes.ELECTRIC_SPARK, SpellUtil.handPosition(sp), c, 0.4);
        return true;
    }

    /** Bind the caster in a shimmering ward of protective magic. */
    public static boolean arcaneWard(ServerPlayer sp, ServerLevel level, float power) {
        // higher power lengthens the ward and raises the absorption.
        int duration = Math.round(100.0f * power);                  // 5 s at base
        // Absorption amplifier 1 (level II) rises to 2 (level III) at power 1.4. Resistance stays
        // at level I.
        int absorptionAmp = power >= 1.4f ? 2 : 1;
        sp.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, duration, absorptionAmp));
        sp.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, duration, 0));
        // a ring of enchant particles.
        double r = 1.1;
        for (int i = 0; i < 28; i++) {
            double a = Math.PI * 2 * i / 28;
            level.sendParticles(ParticleTypes.ENCHANT, sp.getX() + Math.cos(a) * r, sp.getY() + 1.0,
                    sp.getZ() + Math.sin(a) * r, 1, 0, 0.02, 0, 0.01);
        }
        level.sendParticles(ParticleTypes.END_ROD, sp.getX(), sp.getY() + 0.2, sp.getZ(), 18, 0.4, 0.9, 0.4, 0.01);
        SpellUtil.sound(level, sp.position(), SoundEvents.SHIELD_BLOCK, 1.0f, 1.3f);
        return true;
    }

    /** Lift the caster into the air with crackling arcane current. */
    public static boolean arcaneFlight(ServerPlayer sp, ServerLevel level, float power) {
        level.sendParticles(ParticleTypes.CLOUD, sp.getX(), sp.getY() + 0.15, sp.getZ(), 24, 0.3, 0.1, 0.3, 0.02);
        level.sendParticles(ParticleTypes.END_ROD, sp.getX(), sp.getY() + 0.1, sp.getZ(), 12, 0.25, 0.05, 0.25, 0.01);
        SpellUtil.sound(level, sp.position(), SoundEvents.PHANTOM_FLAP, 1.0f, 0.6f);

        // Creative flight is always on — don't gate it or burn the timer.
        if (sp.getAbilities().instabuild) {
            return true;
        }
        // Power 1.5 gives 90 ticks. Writing the attachment replaces any time left from an earlier
        // cast.
        int ticks = Math.round(60.0f * power);                       // 3 s at base
        sp.setData(ModAttachments.FLIGHT_TICKS, ticks);
        sp.getAbilities().mayfly = true;
        sp.getAbilities().flying = true;
        // Sends the changed abilities to the client, so flight turns on at once.
        sp.onUpdateAbilities();
        sp.resetFallDistance();
        return true;
    }

    /** Recall the caster to their bound Home Point. */
    public static boolean arcaneRecall(ServerPlayer sp, ServerLevel level, float power) {
        // A home that was never set or a missing server both give the same message and do not
        // count as a cast.
        HomePoint home = sp.getData(ModAttachments.HOME_POINT);
        if (!home.set() || sp.getServer() == null) {
            sp.displayClientMessage(Component.translatable("message.valnotix.no_home"), true);
            return false;
        }
        // Looks up the stored dimension on the server. A null result means no loaded level matches
        // it.
        ServerLevel target = sp.getServer().getLevel(home.dimension());
        if (target == null) {
            sp.displayClientMessage(Component.translatable("message.valnotix.no_home"), true);
            return false;
        }

        level.sendParticles(ParticleTypes.REVERSE_PORTAL, sp.getX(), sp.getY() + 1, sp.getZ(), 30, 0.3, 0.6, 0.3, 0.1);
        SpellUtil.sound(level, sp.position(), SoundEvents.ENDERMAN_TELEPORT, 1.0f, 0.8f);

        BlockPos pos = home.pos();
        // Centres the caster on the block in X and Z and stands them on top of it.
        double x = pos.getX() + 0.5;
        double y = pos.getY() + 1.0;
        double z = pos.getZ() + 0.5;
        // Within the same level the simple overload is used. Another dimension needs the overload
        // that takes the target level and keeps the facing.
        if (target == level) {
            sp.teleportTo(x, y, z);
        } else {
            sp.teleportTo(target, x, y, z, sp.getYRot(), sp.getXRot());
        }

        // The arrival effects go to the destination level, which may differ from the level the
        // cast started in.
        target.sendParticles(ParticleTypes.REVERSE_PORTAL, x, y, z, 30, 0.3, 0.6, 0.3, 0.1);
        SpellUtil.sound(target, new Vec3(x, y, z), SoundEvents.ENDERMAN_TELEPORT, 1.0f, 1.2f);
        return true;
    }

    /** A bolt that arcs from the target to up to two more nearby creatures. */
    public static boolean chainLightning(ServerPlayer sp, ServerLevel level, float power) {
        SpellUtil.Trace t = SpellUtil.trace(sp, 30.0);
        // Needs an entity hit to start the chain. A miss does not count as a cast.
        if (t.entity() == null) {
            sp.displayClientMessage(Component.translatable("message.valnotix.no_target"), true);
            return false;
        }
        List<LivingEntity> hit = new ArrayList<>();
        LivingEntity current = t.entity();
        Vec3 from = SpellUtil.handPosition(sp);
        float damage = 9.0f * power;
        // Strikes at most three creatures and stops early when findNext finds nothing. At power 1
        // the damage runs 9, 6.3 and 4.41.
        for (int jump = 0; jump < 3 && current != null; jump++) {
            hit.add(current);
            current.hurt(level.damageSources().indirectMagic(sp, sp), damage);
            Vec3 c = current.position().add(0, current.getBbHeight() / 2, 0);
            SpellUtil.beam(level, ParticleTypes.ELECTRIC_SPARK, from, c, 0.3);
            level.sendParticles(ParticleTypes.ELECTRIC_SPARK, c.x, c.y, c.z, 12, 0.25, 0.3, 0.25, 0.05);
            damage *= 0.7f;  // the arc weakens with each jump
            // The next arc and the next search both start from the last target's feet, not its
            // mid-body.
            from = current.position();
            current = findNext(level, sp, from, hit);
        }
        SpellUtil.sound(level, sp.position(), SoundEvents.TRIDENT_THUNDER.value(), 1.0f, 1.3f);
        return true;
    }

    /**
     * Returns the nearest living creature within 6 blocks of from, excluding the caster and
     * anything in hit, or null. Starting bestDist at 36 with a strict comparison enforces the
     * 6-block sphere, and on an exact tie the first found is kept.
     */
    private static LivingEntity findNext(ServerLevel level, ServerPlayer sp, Vec3 from, List<LivingEntity> hit) {
        LivingEntity best = null;
        double bestDist = 6.0 * 6.0;
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class,
                new AABB(from, from).inflate(6.0),
                e -> e != sp && e.isAlive() && !hit.contains(e))) {
            double d = e.position().distanceToSqr(from);
            if (d < bestDist) {
                bestDist = d;
                best = e;
            }
        }
        return best;
    }

    /** Tear life from the targeted creature and add it to your own. */
    public static boolean lifeSiphon(ServerPlayer sp, ServerLevel level, float power) {
        SpellUtil.Trace t = SpellUtil.trace(sp, 20.0);
        LivingEntity target = t.entity();
        if (target == null) {
            sp.displayClientMessage(Component.translatable("message.valnotix.no_target"), true);
            return false;
        }
        float damage = 6.0f * power;
        // hurt reports whether damage was dealt. The caster heals only then, by half the damage:
        // power 1 deals 6 and heals 3. The cast counts either way.
        boolean hurt = target.hurt(level.damageSources().indirectMagic(sp, sp), damage);
        if (hurt) {
            sp.heal(damage * 0.5f);          // half the damage mends the caster
        }
        Vec3 c = target.position().add(0, target.getBbHeight() / 2, 0);
        // The soul beam runs from the target to the hand to show life flowing back. The witch beam
        // runs the other way.
        SpellUtil.beam(level, ParticleTypes.SOUL, c, SpellUtil.handPosition(sp), 0.35);
        SpellUtil.beam(level, ParticleTypes.WITCH, SpellUtil.handPosition(sp), c, 0.5);
        level.sendParticles(ParticleTypes.DAMAGE_INDICATOR, c.x, c.y, c.z, 8, 0.25, 0.3, 0.25, 0.1);
        level.sendParticles(ParticleTypes.HEART, sp.getX(), sp.getY() + 1.8, sp.getZ(), 4, 0.3, 0.2, 0.3, 0.02);
        SpellUtil.sound(level, sp.position(), SoundEvents.ILLUSIONER_CAST_SPELL, 0.9f, 0.6f);
        return true;
    }

    /** Call down a meteor on the point you look at — a cataclysmic burst. */
    public static boolean meteorStrike(ServerPlayer sp, ServerLevel level, float power) {
        SpellUtil.Trace t = SpellUtil.trace(sp, 45.0);
        Vec3 target = t.point();
        // Same ground drop as stormCall when nothing was hit.
        if (!t.blockHit() && t.entity() == null) {
            BlockPos top = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    BlockPos.containing(target));
            target = new Vec3(target.x, top.getY(), target.z);
        }
        Vec3 c = target;
        // 36 is 6 blocks squared, a wider safety margin than stormCall's 5.
        if (c.distanceToSqr(sp.position()) < 36.0) {
            sp.displayClientMessage(Component.translatable("message.valnotix.meteor_too_close"), true);
            return false;
        }
        // heavy damage and a long burn to everything within the crater.
        double radius = 5.0;
        // A 5-block sphere with a fixed radius. Damage (12 × power) and the 160-tick burn are
        // dealt once, centred on c.
        List<LivingEntity> victims = level.getEntitiesOfClass(LivingEntity.class,
                new AABB(c, c).inflate(radius),
                e -> e != sp && e.isAlive() && e.position().distanceToSqr(c) <= radius * radius);
        for (LivingEntity e : victims) {
            e.hurt(level.damageSources().indirectMagic(sp, sp), 12.0f * power);
            e.setRemainingFireTicks(160);
            Vec3 push = e.position().subtract(c).multiply(1, 0, 1);
            if (push.lengthSqr() > 1.0e-3) {
                push = push.normalize().scale(0.9);
                e.push(push.x, 0.5, push.z);
                e.hurtMarked = true;
            }
        }
        // a flaming streak down from the sky, then the crater blast.
        for (int i = 0; i < 5; i++) {
            Vec3 impact = (i == 0) ? c
                    : c.add((level.random.nextDouble() - 0.5) * 7.0, 0,
                            (level.random.nextDouble() - 0.5) * 7.0);
            // Each streak falls from 24 blocks above its impact point.
            SpellUtil.beam(level, ParticleTypes.FLAME, impact.add(0, 24, 0), impact, 0.8);
            level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, impact.x, impact.y + 0.5, impact.z, 1, 0, 0, 0, 0);
            level.sendParticles(ParticleTypes.LAVA, impact.x, impact.y + 0.5, impact.z, 10, 1.0, 0.4, 1.0, 0);
            level.sendParticles(ParticleTypes.FLAME, impact.x, impact.y + 0.5, impact.z, 30, 1.2, 0.5, 1.2, 0.1);
        }
        SpellUtil.sound(level, c, SoundEvents.FIRECHARGE_USE, 1.5f, 0.5f);
        SpellUtil.sound(level, c, SoundEvents.BLAZE_SHOOT, 1.5f, 0.5f);
        SpellUtil.sound(level, sp.position(), SoundEvents.BLAZE_SHOOT, 0.8f, 0.7f);
        return true;
    }

    /** Surge with arcane power, gaining speed, leaping, and quick strikes. */
    public static boolean arcaneSurge(ServerPlayer sp, ServerLevel level, float power) {
        // Power 1.4 gives 280 ticks and also raises Speed from amplifier 1 (level II) to 2 (level
        // III). Jump Boost and Haste stay at level II.
        int duration = Math.round(200.0f * power);                   // 10 s at base
        int amp = power >= 1.4f ? 2 : 1;
        sp.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, duration, amp));
        sp.addEffect(new MobEffectInstance(MobEffects.JUMP, duration, 1));
        sp.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, duration, 1));

        // a rising spiral of sparks around the caster.
        for (int i = 0; i < 24; i++) {
            double a = Math.PI * 2 * i / 24;
            // The heights cycle through (i % 6) × 0.3, from 0 to 1.5, so the 24 points form four
            // stacked turns of six.
            level.sendParticles(ParticleTypes.ELECTRIC_SPARK, sp.getX() + Math.cos(a) * 0.9,
                    sp.getY() + 0.1 + (i % 6) * 0.3, sp.getZ() + Math.sin(a) * 0.9, 1, 0, 0.05, 0, 0.02);
        }
        level.sendParticles(ParticleTypes.END_ROD, sp.getX(), sp.getY() + 0.2, sp.getZ(), 14, 0.3, 0.1, 0.3, 0.15);
        SpellUtil.sound(level, sp.position(), SoundEvents.BEACON_ACTIVATE, 0.8f, 2.0f);
        SpellUtil.sound(level, sp.position(), SoundEvents.PHANTOM_FLAP, 1.0f, 1.5f);
        return true;
    }
}
