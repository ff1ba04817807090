// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.commands;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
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

/** Who runs a command: where its output goes, its permission level, its entity, level and position. */
public class CommandSourceStack implements SharedSuggestionProvider {
    public static final SimpleCommandExceptionType ERROR_NOT_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));
    public static final SimpleCommandExceptionType ERROR_NOT_ENTITY = new SimpleCommandExceptionType(new LiteralMessage("An entity is required to run this command here"));

    private final CommandSource source;
    private final Vec3 worldPosition;
    private final Vec2 rotation;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    @Nullable
    private final Entity entity;
    private final boolean silent;

    public CommandSourceStack(CommandSource source, Vec3 worldPosition, Vec2 rotation, ServerLevel level, int permissionLevel,
            String textName, Component displayName, MinecraftServer server, @Nullable Entity entity) {
        this(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, false);
    }

    protected CommandSourceStack(CommandSource source, Vec3 worldPosition, Vec2 rotation, ServerLevel level, int permissionLevel,
            String textName, Component displayName, MinecraftServer server, @Nullable Entity entity, boolean silent) {
        this.source = source;
        this.worldPosition = worldPosition;
        this.rotation = rotation;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
        this.silent = silent;
    }

    /** Stand-in: a player's source (what ServerPlayer.createCommandSourceStack gives). */
    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this(playerOutput(player), player.position(), new Vec2(player.getXRot(), player.getYRot()), player.serverLevel(), permissionLevel,
                player.getName().getString(), player.getDisplayName(), player.server, player);
    }

    /** Stand-in: the server console's source; its output is printed. */
    public CommandSourceStack(MinecraftServer server, int permissionLevel) {
        this(CONSOLE, Vec3.ZERO, Vec2.ZERO, server.overworld(), permissionLevel, "Server", Component.literal("Server"), server, null);
    }

    private static final CommandSource CONSOLE = new CommandSource() {
        @Override public void sendSystemMessage(Component message) { System.out.println("[Server] " + message.getString()); }
        @Override public boolean acceptsSuccess() { return true; }
        @Override public boolean acceptsFailure() { return true; }
        @Override public boolean shouldInformAdmins() { return true; }
    };

    private static CommandSource playerOutput(ServerPlayer player) {
        return new CommandSource() {
            @Override public void sendSystemMessage(Component message) { player.sendSystemMessage(message); }
            @Override public boolean acceptsSuccess() { return true; }
            @Override public boolean acceptsFailure() { return true; }
            @Override public boolean shouldInformAdmins() { return true; }
        };
    }

    public CommandSourceStack withPermission(int permissionLevel) {
        if (permissionLevel == this.permissionLevel) return this;
        return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, silent);
    }

    public CommandSourceStack withMaximumPermission(int permissionLevel) {
        return permissionLevel <= this.permissionLevel ? this : withPermission(permissionLevel);
    }

    public CommandSourceStack withSuppressedOutput() {
        if (silent) return this;
        return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, true);
    }

    public CommandSourceStack withSource(CommandSource source) {
        return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, silent);
    }

    public CommandSourceStack withEntity(Entity entity) {
        return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, entity.getName().getString(), entity.getDisplayName(), server, entity, silent);
    }

    public CommandSourceStack withPosition(Vec3 pos) {
        return new CommandSourceStack(source, pos, rotation, level, permissionLevel, textName, displayName, server, entity, silent);
    }

    public CommandSourceStack withLevel(ServerLevel level) {
        return new CommandSourceStack(source, worldPosition, rotation, level, permissionLevel, textName, displayName, server, entity, silent);
    }

    public Component getDisplayName() { return displayName; }
    public String getTextName() { return textName; }
    public MinecraftServer getServer() { return server; }
    public ServerLevel getLevel() { return level; }
    public Vec3 getPosition() { return worldPosition; }
    public Vec2 getRotation() { return rotation; }
    @Nullable public Entity getEntity() { return entity; }

    @Override
    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public Entity getEntityOrException() throws CommandSyntaxException {
        if (entity == null) throw ERROR_NOT_ENTITY.create();
        return entity;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw ERROR_NOT_PLAYER.create();
    }

    @Nullable
    public ServerPlayer getPlayer() {
        return entity instanceof ServerPlayer player ? player : null;
    }

    public boolean isPlayer() {
        return entity instanceof ServerPlayer;
    }

    public boolean isSilent() {
        return silent;
    }

    /** To the source; when broadcasting, also "[name: text]" (gray, italic) to every other operator. */
    public void sendSuccess(Supplier<Component> messageSupplier, boolean allowLogging) {
        boolean toSource = source.acceptsSuccess() && !silent;
        boolean toAdmins = allowLogging && source.shouldInformAdmins() && !silent;
        if (!toSource && !toAdmins) return;
        Component message = messageSupplier.get();
        if (toSource) source.sendSystemMessage(message);
        if (toAdmins) broadcastToAdmins(message);
    }

    private void broadcastToAdmins(Component message) {
        Component line = Component.literal("[").append(displayName).append(": ").append(message).append("]")
                .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC);
        for (ServerPlayer p : List.copyOf(server.getPlayerList().getPlayers())) {
            if (p != entity && p.hasPermissions(2)) p.sendSystemMessage(line);
        }
    }

    public void sendFailure(Component message) {
        if (source.acceptsFailure() && !silent) source.sendSystemMessage(Component.empty().append(message).withStyle(ChatFormatting.RED));
    }

    public void sendSystemMessage(Component message) {
        if (entity instanceof ServerPlayer player) player.sendSystemMessage(message);
        else source.sendSystemMessage(message);
    }

    @Override
    public Collection<String> getOnlinePlayerNames() {
        List<String> names = new ArrayList<>();
        for (ServerPlayer p : server.getPlayerList().getPlayers()) names.add(p.getGameProfile().getName());
        return names;
    }

    @Override
    public Collection<String> getSelectedEntities() {
        return List.of();
    }
}
