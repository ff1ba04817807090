// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractClientPlayer extends Player {
    public final ClientLevel clientLevel;

    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, BlockPos.ZERO, 0.0F, profile);
        this.clientLevel = level;
    }

    @Nullable
    public ServerPlayer serverTwin() {
        MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
        return server == null ? null : server.getPlayerList().getPlayer(getUUID());
    }

    /**
     * The game mode comes from the singleplayer server player, so with no integrated server this
     * is false; the real player reads its tab-list entry.
     */
    @Override
    public boolean isSpectator() {
        ServerPlayer twin = serverTwin();
        return twin != null && twin.isSpectator();
    }

    @Override
    public boolean isCreative() {
        ServerPlayer twin = serverTwin();
        return twin != null && twin.isCreative();
    }

    public float getFieldOfViewModifier() {
        float f = 1.0F;
        if (getAbilities().flying) f *= 1.1F;
        if (isSprinting()) f *= 1.15F;
        return NeoForge.EVENT_BUS.post(new ComputeFovModifierEvent(this, f)).getNewFovModifier();
    }
}
