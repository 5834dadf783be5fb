// Stand-in for Minecraft's client: the client player and level, options, font and the GUI layers.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** The GUI layers in drawing order, filled through RegisterGuiLayersEvent. */
    public final List<LayeredDraw.Layer> guiLayers = new ArrayList<>();
    public final Options options = new Options();
    public final Font font = new Font();
    public LocalPlayer player;
    public ClientLevel level;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Connects to the server as {@code serverPlayer}: a new client player and a level that mirrors its own. */
    public void join(ServerPlayer serverPlayer) {
        level = new ClientLevel(serverPlayer.serverLevel());
        player = new LocalPlayer(level);
        serverPlayer.connection.client = player;
    }

    /** Draws one GUI frame of the given size and returns what was drawn. */
    public GuiGraphics renderGui(int width, int height) {
        GuiGraphics graphics = new GuiGraphics(width, height);
        guiLayers.forEach(layer -> layer.render(graphics, DeltaTracker.ONE));
        return graphics;
    }
}
