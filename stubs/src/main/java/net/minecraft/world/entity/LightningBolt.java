// Stand-in for Minecraft's LightningBolt: a strike at a point, credited to its cause.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private ServerPlayer cause;

    public LightningBolt(Level level) {
        super(level, 0, 0);
    }

    public ServerPlayer getCause() {
        return cause;
    }

    public void setCause(ServerPlayer cause) {
        this.cause = cause;
    }
}
