// Stand-in for Minecraft's BlockHitResult: where a block was clicked.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult {
    private final Vec3 location;
    private final BlockPos blockPos;

    /**
     * Holds no clicked face, unlike Minecraft's.
     */
    public BlockHitResult(Vec3 location, BlockPos blockPos) {
        this.location = location;
        this.blockPos = blockPos;
    }

    public Vec3 getLocation() {
        return location;
    }

    public BlockPos getBlockPos() {
        return blockPos;
    }
}
