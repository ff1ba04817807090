// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Holds only the overworld, nether and end, and has no tick loop, so tickCount changes only when a
 * caller writes it, while the host advances it each tick.
 */
public class MinecraftServer {
    public int tickCount;
    private final RegistryAccess.Frozen registryAccess = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;
    @Nullable
    private Commands commands;
    /**
     * Never changes here, while the host sets it from its server properties.
     */
    private boolean pvp = true;

    public MinecraftServer() {
        this.playerList = new PlayerList(this);
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
        levels.put(Level.END, new ServerLevel(this, Level.END));
    }

    /** Starts again on a stopped server's world: each level reads back what it wrote. */
    public MinecraftServer(MinecraftServer stopped) {
        this();
        levels.forEach((key, level) -> level.loadFrom(stopped.getLevel(key)));
    }

    /** Stops as the host does: the stopping event, then every player logged out. */
    public void stopServer() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        for (ServerPlayer p : List.copyOf(playerList.getPlayers())) playerList.remove(p);
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    @Nullable
    public ServerLevel getLevel(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return new ArrayList<>(levels.values());
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public int getPlayerCount() {
        return playerList.getPlayerCount();
    }

    public int getTickCount() {
        return tickCount;
    }

    public Commands getCommands() {
        if (commands == null) commands = new Commands(Commands.CommandSelection.ALL, null);
        return commands;
    }

    public RegistryAccess.Frozen registryAccess() {
        return registryAccess;
    }

    public boolean isPvpAllowed() {
        return pvp;
    }

    /**
     * Fixed at 4, where a dedicated server reads it from its op-permission-level property.
     */
    public int getOperatorUserPermissionLevel() {
        return 4;
    }

    public int getProfilePermissions(GameProfile profile) {
        return playerList.isOp(profile) ? getOperatorUserPermissionLevel() : 0;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public ServerPlayerGameMode createGameModeForPlayer(ServerPlayer player) {
        return new ServerPlayerGameMode(player);
    }
}
