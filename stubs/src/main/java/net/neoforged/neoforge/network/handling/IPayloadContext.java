// Stand-in for NeoForge's IPayloadContext: where a payload arrived.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

@FunctionalInterface
public interface IPayloadContext {
    /** The receiving side's player. */
    Player player();
}
