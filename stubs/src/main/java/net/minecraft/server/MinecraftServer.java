// Stand-in for Minecraft's server: the overworld and the nether, players, commands and ticking.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** A server with the mods already loaded. */
public class MinecraftServer implements CommandSource {
    /** What the console was told, kept for the host to read. */
    public final List<Component> log = new ArrayList<>();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Commands commands;

    public MinecraftServer() {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
        commands = new Commands();
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    /** The loaded level of {@code dimension}, or null. */
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Commands getCommands() {
        return commands;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, 4);
    }

    @Override
    public void sendSystemMessage(Component message) {
        log.add(message);
    }

    /** Adds a player to its level and logs it in. */
    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.serverLevel().addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** A new player in the overworld in place of {@code dead}, keeping its connection and copy-on-death data. */
    public ServerPlayer respawn(ServerPlayer dead) {
        ServerPlayer player = new ServerPlayer(overworld());
        player.copyAttachmentsOnDeath(dead);
        player.connection = dead.connection;
        player.connection.player = player;
        dead.serverLevel().getAllEntities().remove(dead);
        overworld().addFreshEntity(player);
        players.set(players.indexOf(dead), player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    /** One game tick: time moves on in every level, then each player ticks. */
    public void tick() {
        levels.values().forEach(ServerLevel::tick);
        for (ServerPlayer player : List.copyOf(players)) {
            player.tickCount++;
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
    }
}
