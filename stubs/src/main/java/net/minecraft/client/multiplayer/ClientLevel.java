// Stand-in for Minecraft's ClientLevel: the client's copy of a level, here its game time.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Level server;

    /** Mirrors {@code server}, as the game's time packets would. */
    public ClientLevel(Level server) {
        super(server.dimension(), true);
        this.server = server;
    }

    @Override
    public long getGameTime() {
        return server.getGameTime();
    }
}
