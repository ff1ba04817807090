// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.common.NeoForge;

public class LocalPlayer extends AbstractClientPlayer {
    public Input input;
    public ClientPacketListener connection;
    protected final Minecraft minecraft;

    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
        this.minecraft = Minecraft.getInstance();
        this.input = new KeyboardInput(minecraft.options);
    }

    /**
     * Input ticks here with a fixed 0.3 sneak factor, where the real player ticks it in aiStep; no
     * movement packets are sent, and the stub's flag may first copy state from the server twin.
     */
    @Override
    public void tick() {
        if (minecraft.syncFromServer) syncFromServer();
        input.tick(isShiftKeyDown() && !getAbilities().flying, 0.3F);
        NeoForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, input));
        setShiftKeyDown(input.shiftKeyDown);
        super.tick();
    }

    public void syncFromServer() {
        ServerPlayer twin = serverTwin();
        if (twin == null) return;
        Inventory mine = getInventory();
        Inventory theirs = twin.getInventory();
        for (int i = 0; i < Math.min(mine.getContainerSize(), theirs.getContainerSize()); i++) {
            mine.setItem(i, theirs.getItem(i).copy());
        }
        mine.selected = theirs.selected;
        setPos(twin.getX(), twin.getY(), twin.getZ());
        setYRot(twin.getYRot());
        setXRot(twin.getXRot());
        setOnGround(twin.onGround());
        setHealth(twin.getHealth());
        getActiveEffectsMap().clear();
        for (MobEffectInstance e : twin.getActiveEffects()) {
            getActiveEffectsMap().put(e.getEffect(), new MobEffectInstance(e));
        }
        getAbilities().flying = twin.getAbilities().flying;
        getAbilities().mayfly = twin.getAbilities().mayfly;
        getAbilities().instabuild = twin.getAbilities().instabuild;
        getAbilities().invulnerable = twin.getAbilities().invulnerable;
    }
}
