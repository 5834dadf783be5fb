// Stand-in for Minecraft's CommandSourceStack: who runs a command, with what permission.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final CommandSource source;
    private final Entity entity;
    private final int permissionLevel;

    /** {@code entity} is null for the console. */
    public CommandSourceStack(CommandSource source, Entity entity, int permissionLevel) {
        this.source = source;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) {
            return player;
        }
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /**
     * Ignores broadcastToAdmins and always messages the source; the game also tells operators when
     * it is true and honours the feedback game rules.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        source.sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        source.sendSystemMessage(message);
    }
}
