// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection, handing payloads to the client player.
package net.minecraft.server.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ServerGamePacketListenerImpl {
    public ServerPlayer player;
    /** The client's player at the other end; null while no client is connected. */
    public Player client;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void teleport(double x, double y, double z, float yRot, float xRot) {
        player.moveTo(x, y, z, yRot, xRot);
    }

    public void send(CustomPacketPayload payload) {
        if (client != null) {
            PayloadRegistrar.deliver(client, payload);
        }
    }
}
