package com.valnotix.spell;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Aiming, particle and sound helpers shared by {@link SpellEffects}.
 */
public final class SpellUtil {

    /** Step of the block search along a look ray, in blocks. */
    private static final double STEP = 0.05;

    private SpellUtil() {}

    /**
     * What a look ray met: the point where it stopped, whether a block stopped it, and the
     * creature it hit first, or null.
     */
    public record Trace(Vec3 point, boolean blockHit, LivingEntity entity) {}

    /**
     * Follows the player's look from the eyes up to {@code range} blocks, stopping at the first
     * solid block. The first living creature on the ray before that block is the target.
     */
    public static Trace trace(ServerPlayer player, double range) {
        ServerLevel level = player.serverLevel();
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        Vec3 end = eye.add(look.scale(range));
        boolean blockHit = false;
        for (double d = 0; d <= range && !blockHit; d += STEP) {
            BlockPos pos = BlockPos.containing(eye.add(look.scale(d)));
            if (!level.isEmptyBlock(pos)) {
                // The ray ends where it enters the block, not where the step landed inside it.
                end = new AABB(pos).clip(eye, end).orElse(eye.add(look.scale(d)));
                blockHit = true;
            }
        }
        LivingEntity target = null;
        Vec3 point = end;
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, new AABB(eye, end).inflate(1.0),
                e -> e != player && e.isAlive())) {
            Optional<Vec3> hit = e.getBoundingBox().clip(eye, end);
            if (hit.isPresent() && hit.get().distanceToSqr(eye) <= point.distanceToSqr(eye)) {
                target = e;
                point = hit.get();
            }
        }
        return new Trace(point, target == null && blockHit, target);
    }

    /** A point just below the eyes and to the side of the main hand, where beams start. */
    public static Vec3 handPosition(ServerPlayer player) {
        // Turning the look 90 degrees clockwise, seen from above, points to the right hand.
        double yaw = Math.toRadians(player.getYRot());
        double side = player.getMainArm() == HumanoidArm.RIGHT ? 0.35 : -0.35;
        return player.getEyePosition().add(-Math.cos(yaw) * side, -0.3, -Math.sin(yaw) * side);
    }

    /** Sends one {@code particle} every {@code step} blocks along the line from {@code from} to {@code to}. */
    public static void beam(ServerLevel level, ParticleOptions particle, Vec3 from, Vec3 to, double step) {
        Vec3 dir = to.subtract(from).normalize();
        double length = Math.sqrt(to.distanceToSqr(from));
        for (double d = 0; d <= length; d += step) {
            Vec3 p = from.add(dir.scale(d));
            level.sendParticles(particle, p.x, p.y, p.z, 1, 0, 0, 0, 0);
        }
    }

    /** Plays {@code sound} at {@code pos} to everyone near it. */
    public static void sound(ServerLevel level, Vec3 pos, SoundEvent sound, float volume, float pitch) {
        level.playSound(null, pos.x, pos.y, pos.z, sound, SoundSource.PLAYERS, volume, pitch);
    }
}
