// Stand-in for Minecraft's Player: abilities, game mode and the messages shown to the player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

/** A player, on the server or the client. */
public abstract class Player extends LivingEntity {
    /** Chat lines shown to this player, kept for the host to read. */
    public final List<Component> chat = new ArrayList<>();
    /** Action-bar lines shown to this player, kept for the host to read. */
    public final List<Component> actionBar = new ArrayList<>();
    private final Abilities abilities = new Abilities();
    private GameType gameMode = GameType.SURVIVAL;

    protected Player(Level level) {
        super(level);
    }

    public Abilities getAbilities() {
        return abilities;
    }

    /** Creative players build for free and may fly; spectators fly through everything. */
    public void setGameMode(GameType mode) {
        gameMode = mode;
        abilities.instabuild = mode == GameType.CREATIVE;
        abilities.mayfly = mode != GameType.SURVIVAL;
        abilities.flying = mode == GameType.SPECTATOR;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    @Override
    public boolean hasInfiniteMaterials() {
        return abilities.instabuild;
    }

    @Override
    public float getEyeHeight() {
        return 1.62f;
    }

    public void displayClientMessage(Component message, boolean overlay) {
        (overlay ? actionBar : chat).add(message);
    }

    public void sendSystemMessage(Component message) {
        chat.add(message);
    }
}
