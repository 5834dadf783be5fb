// Stand-in for Minecraft's DeltaTracker: the part of a tick a frame falls in.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = new DeltaTracker() {
    };
}
