// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps op status as a set of ids only, where the host keeps an ops list whose entries each carry
 * a permission level.
 */
public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    @Nullable
    public ServerPlayer getPlayer(UUID uuid) {
        for (ServerPlayer p : players) if (p.getUUID().equals(uuid)) return p;
        return null;
    }

    @Nullable
    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer p : players) if (p.getGameProfile().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    public int getPlayerCount() {
        return players.size();
    }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.serverLevel().addNewPlayer(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void remove(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        remove(player, Entity.RemovalReason.UNLOADED_WITH_PLAYER);
    }

    private void remove(ServerPlayer player, Entity.RemovalReason reason) {
        player.serverLevel().removePlayerImmediately(player, reason);
        players.remove(player);
    }

    /** Respawns as the host does: a new player with the same id takes the old one's place and data. */
    public ServerPlayer respawn(ServerPlayer player, boolean keepAllPlayerData, Entity.RemovalReason reason) {
        remove(player, reason);
        ServerPlayer fresh = new ServerPlayer(server, server.overworld(), player.getGameProfile());
        fresh.setId(player.getId());
        fresh.restoreFrom(player, keepAllPlayerData);
        // Always the overworld at this fixed spot, where the host uses the player's respawn point
        // or the world spawn.
        fresh.setPos(0.5, 64, 0.5);
        players.add(fresh);
        fresh.serverLevel().addNewPlayer(fresh);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh, keepAllPlayerData));
        return fresh;
    }

    public void op(GameProfile profile) {
        ops.add(profile.getId());
        ServerPlayer p = getPlayer(profile.getId());
        if (p != null) p.permissionLevel = server.getOperatorUserPermissionLevel();
    }

    public boolean isOp(GameProfile profile) {
        return ops.contains(profile.getId());
    }
}
