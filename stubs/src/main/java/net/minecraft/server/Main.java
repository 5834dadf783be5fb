// Stand-in for the game's dedicated server start: one operator in the overworld, typing chat commands.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** Runs each line of standard input as a command of one operator player and prints what it is told. */
public final class Main {
    private Main() {}

    public static void main(String[] args) throws IOException {
        ModLoader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server.overworld());
        player.setPermissionLevel(4);
        server.placeNewPlayer(player);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.strip());
                player.chat.forEach(c -> System.out.println(c.getString()));
                player.actionBar.forEach(c -> System.out.println("[action bar] " + c.getString()));
                player.chat.clear();
                player.actionBar.clear();
            }
        }
    }
}
