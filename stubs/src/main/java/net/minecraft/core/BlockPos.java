// Stand-in for Minecraft's BlockPos: whole-block coordinates.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.world.phys.Vec3;

/** The block at {@code x, y, z}. */
public record BlockPos(int x, int y, int z) {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    /** Saved as a list of the three coordinates. */
    public static final Codec<BlockPos> CODEC = Codec.INT.listOf().xmap(
            l -> new BlockPos(l.get(0), l.get(1), l.get(2)), p -> List.of(p.x, p.y, p.z));

    /** The block that holds {@code pos}. */
    public static BlockPos containing(Vec3 pos) {
        return new BlockPos((int) Math.floor(pos.x), (int) Math.floor(pos.y), (int) Math.floor(pos.z));
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos immutable() {
        return this;
    }
}
