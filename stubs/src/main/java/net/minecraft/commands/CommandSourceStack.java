// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class CommandSourceStack implements SharedSuggestionProvider {
    private final Vec3 worldPosition;
    private final Vec2 rotation;
    private final ServerLevel level;
    private final int permissionLevel;
    private final Component displayName;
    private final MinecraftServer server;
    private final ServerPlayer entity;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.worldPosition = player.position();
        this.rotation = new Vec2(player.getXRot(), player.getYRot());
        this.level = player.serverLevel();
        this.permissionLevel = permissionLevel;
        this.displayName = player.getDisplayName();
        this.server = player.server;
        this.entity = player;
    }

    public Component getDisplayName() { return displayName; }
    public MinecraftServer getServer() { return server; }
    public ServerLevel getLevel() { return level; }
    public Vec3 getPosition() { return worldPosition; }
    public Vec2 getRotation() { return rotation; }
    @Nullable public Entity getEntity() { return entity; }

    @Override
    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        return entity;
    }

    @Nullable
    public ServerPlayer getPlayer() {
        return entity;
    }

    public void sendSuccess(Supplier<Component> messageSupplier, boolean allowLogging) {
        Component message = messageSupplier.get();
        entity.sendSystemMessage(message);
        // No gamerule is checked and nothing reaches the server log; Minecraft gates these on
        // sendCommandFeedback and logs them when logAdminCommands is on.
        if (!allowLogging) return;
        Component line = Component.literal("[").append(displayName).append(": ").append(message).append("]")
                .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC);
        for (ServerPlayer p : List.copyOf(server.getPlayerList().getPlayers())) {
            // Picks players with permission level 2 or more, where Minecraft sends to every
            // operator whatever its level.
            if (p != entity && p.hasPermissions(2)) p.sendSystemMessage(line);
        }
    }

    public void sendFailure(Component message) {
        entity.sendSystemMessage(Component.empty().append(message).withStyle(ChatFormatting.RED));
    }

    public void sendSystemMessage(Component message) {
        entity.sendSystemMessage(message);
    }

    @Override
    public Collection<String> getOnlinePlayerNames() {
        List<String> names = new ArrayList<>();
        for (ServerPlayer p : server.getPlayerList().getPlayers()) names.add(p.getGameProfile().getName());
        return names;
    }
}
