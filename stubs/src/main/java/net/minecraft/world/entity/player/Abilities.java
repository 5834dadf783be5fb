// Stand-in for Minecraft's Abilities: a player's creative and flight flags.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
    public boolean mayfly;
    public boolean flying;
}
