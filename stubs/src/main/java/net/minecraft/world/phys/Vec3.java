// Stand-in for Minecraft's Vec3: an immutable 3D vector.
package net.minecraft.world.phys;

/** A point or direction. */
public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double x;
    public final double y;
    public final double z;

    /**
     * This stub lacks equals and hashCode, so vectors with the same components compare unequal,
     * unlike the game's Vec3, which compares them.
     */
    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 add(double dx, double dy, double dz) {
        return new Vec3(x + dx, y + dy, z + dz);
    }

    public Vec3 add(Vec3 other) {
        return add(other.x, other.y, other.z);
    }

    public Vec3 subtract(double dx, double dy, double dz) {
        return add(-dx, -dy, -dz);
    }

    public Vec3 subtract(Vec3 other) {
        return subtract(other.x, other.y, other.z);
    }

    public Vec3 multiply(double fx, double fy, double fz) {
        return new Vec3(x * fx, y * fy, z * fz);
    }

    public Vec3 scale(double factor) {
        return multiply(factor, factor, factor);
    }

    public double lengthSqr() {
        return x * x + y * y + z * z;
    }

    public double length() {
        return Math.sqrt(lengthSqr());
    }

    /** Length 1, or ZERO for a vector too short to have a direction. */
    public Vec3 normalize() {
        double length = length();
        return length < 1.0E-4 ? ZERO : scale(1 / length);
    }

    public double distanceToSqr(Vec3 other) {
        return subtract(other).lengthSqr();
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
