// Stand-in for Minecraft's ServerPlayer: a connected player on the server.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player implements CommandSource {
    public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    private int permissionLevel;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    /** 2 and up may run operator commands. */
    public void setPermissionLevel(int level) {
        permissionLevel = level;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, this, permissionLevel);
    }

    /** Would send the ability flags to the client, which reads none of them here. */
    public void onUpdateAbilities() {
    }

    /** Moves the player, into another dimension if {@code level} is one. */
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        ServerLevel from = serverLevel();
        moveTo(x, y, z, yRot, xRot);
        if (level != from) {
            from.entities.remove(this);
            level.addFreshEntity(this);
            NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
        }
    }
}
