// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.common.util;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

public class FakePlayer extends ServerPlayer {
    public FakePlayer(ServerLevel level, GameProfile name) {
        super(level.getServer(), level, name);
        this.connection = new ServerGamePacketListenerImpl(level.getServer(), this) {
            @Override
            public void send(Packet<?> packet) {}
        };
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {}

    @Override
    public void sendSystemMessage(Component message) {}

    @Override
    public void sendSystemMessage(Component message, boolean overlay) {}

    @Override
    public boolean isInvulnerableTo(DamageSource source) { return true; }

    @Override
    public void die(DamageSource source) {}

    @Override
    public void tick() {}
}
