// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Caches its permission level from the server when made, and only PlayerList.op raises it later,
 * whereas the host asks the server for the level each time it is checked.
 */
public class ServerPlayer extends Player {
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";

    public ServerGamePacketListenerImpl connection;
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode;

    public int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, level.getSharedSpawnPos(), 0.0F, profile);
        this.server = server;
        this.gameMode = server.createGameModeForPlayer(this);
        this.connection = new ServerGamePacketListenerImpl(server, this);
        this.permissionLevel = server.getProfilePermissions(profile);
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    @Override
    public MinecraftServer getServer() { return server; }

    @Override
    protected GameType currentGameType() { return gameMode.getGameModeForPlayer(); }

    public boolean hasPermissions(int level) { return permissionLevel >= level; }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, permissionLevel); }

    public void sendSystemMessage(Component message, boolean overlay) { receive(message); }

    @Override
    public void teleportTo(double x, double y, double z) {
        teleportTo(serverLevel(), x, y, z, getYRot(), getXRot());
    }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        ServerLevel from = serverLevel();
        if (level == from) {
            connection.teleport(x, y, z, yRot, xRot);
            return;
        }
        ResourceKey<Level> fromDim = from.dimension();
        stopRiding();
        from.standInRemoveEntity(this);
        setLevel(level);
        moveTo(x, y, z, yRot, xRot);
        gameMode.setLevel(level);
        level.addDuringTeleport(this);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, fromDim, level.dimension()));
    }

    /**
     * Never carries over the ender chest, which the host always copies from the old player.
     */
    public void restoreFrom(ServerPlayer that, boolean keepEverything) {
        gameMode.changeGameModeForPlayer(that.gameMode.getGameModeForPlayer());
        this.gameType = that.gameType;
        this.permissionLevel = that.permissionLevel;
        if (keepEverything) {
            getInventory().replaceWith(that.getInventory());
            setHealth(that.getHealth());
            this.foodData = that.foodData;
            for (MobEffectInstance e : that.getActiveEffects()) addEffect(new MobEffectInstance(e));
            this.experienceLevel = that.experienceLevel;
            this.totalExperience = that.totalExperience;
            this.experienceProgress = that.experienceProgress;
        }
        getAbilities().flying = that.getAbilities().flying && getAbilities().mayfly;
        copyAttachmentsFrom(that, !keepEverything);
        CompoundTag old = that.getPersistentData();
        if (old.contains(PERSISTED_NBT_TAG)) getPersistentData().put(PERSISTED_NBT_TAG, old.get(PERSISTED_NBT_TAG).copy());
    }

    @Override
    public boolean isAlliedTo(Entity other) { return super.isAlliedTo(other); }
}
