// Stand-in for Minecraft's ServerLevel: entities, solid blocks, game time, and the particles and sounds sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/** A dimension on the server. Every block not placed is air; the world's floor is y = -64. */
public class ServerLevel extends Level {
    /** Particles sent to clients, kept for the host to read. */
    public final List<ParticleOptions> particles = new ArrayList<>();
    /** Sounds played, kept for the host to read. */
    public final List<SoundEvent> sounds = new ArrayList<>();
    final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final MinecraftServer server;
    private long gameTime;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public long getGameTime() {
        return gameTime;
    }

    /** Advances the game time by one tick. */
    public void tick() {
        gameTime++;
    }

    @Override
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        sounds.add(sound);
    }

    public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double xDist,
            double yDist, double zDist, double speed) {
        particles.add(type);
        return count;
    }

    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        return entities.add(entity);
    }

    public List<Entity> getAllEntities() {
        return entities;
    }

    /** The entities of {@code type} whose boxes overlap {@code box} and pass {@code filter}. */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.getBoundingBox().intersects(box) && filter.test(e)).toList();
    }

    /** The block at {@code pos}, or null for air. */
    public BlockState getBlockState(BlockPos pos) {
        return blocks.get(pos);
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return !blocks.containsKey(pos);
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    /** Whether {@code box} overlaps no block. */
    public boolean noCollision(Entity entity, AABB box) {
        return blocks.keySet().stream().noneMatch(pos -> new AABB(pos).intersects(box));
    }

    /** The first air block above the highest block in {@code pos}'s column. */
    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        int top = blocks.keySet().stream().filter(p -> p.x() == pos.x() && p.z() == pos.z())
                .mapToInt(p -> p.y() + 1).max().orElse(-64);
        return new BlockPos(pos.x(), top, pos.z());
    }
}
