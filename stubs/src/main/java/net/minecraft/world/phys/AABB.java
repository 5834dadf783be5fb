// Stand-in for Minecraft's AABB: an axis-aligned box.
package net.minecraft.world.phys;

import java.util.Optional;
import net.minecraft.core.BlockPos;

/** The box between two corners. */
public class AABB {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    public AABB(Vec3 a, Vec3 b) {
        this(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    /** The whole block at {@code pos}. */
    public AABB(BlockPos pos) {
        this(pos.x(), pos.y(), pos.z(), pos.x() + 1, pos.y() + 1, pos.z() + 1);
    }

    public AABB inflate(double amount) {
        return new AABB(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount);
    }

    public AABB move(Vec3 by) {
        return new AABB(minX + by.x, minY + by.y, minZ + by.z, maxX + by.x, maxY + by.y, maxZ + by.z);
    }

    /** Whether the two boxes overlap (touching faces do not). */
    public boolean intersects(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    /** Where the segment from {@code from} to {@code to} first enters this box, if it does. */
    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        double[] lo = {minX, minY, minZ};
        double[] hi = {maxX, maxY, maxZ};
        double[] start = {from.x, from.y, from.z};
        double[] step = {to.x - from.x, to.y - from.y, to.z - from.z};
        // A start inside the box gives the start itself; Minecraft's clip gives nothing then, as
        // it only finds entry through a face.
        double enter = 0;
        double exit = 1;
        for (int axis = 0; axis < 3; axis++) {
            if (step[axis] == 0) {
                if (start[axis] < lo[axis] || start[axis] > hi[axis]) {
                    return Optional.empty();
                }
                continue;
            }
            double t1 = (lo[axis] - start[axis]) / step[axis];
            double t2 = (hi[axis] - start[axis]) / step[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        return enter <= exit ? Optional.of(from.add(to.subtract(from).scale(enter))) : Optional.empty();
    }
}
