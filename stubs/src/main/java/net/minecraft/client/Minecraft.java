// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.Window;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.gui.GuiLayerManager;
import net.neoforged.neoforge.common.NeoForge;
import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static Minecraft instance;

    public final Options options;
    public final Font font;
    public final GameRenderer gameRenderer;
    public final KeyboardHandler keyboardHandler;
    public final MouseHandler mouseHandler;

    public final GuiLayerManager guiLayers;
    @Nullable public LocalPlayer player;
    @Nullable public ClientLevel level;
    @Nullable public Screen screen;
    @Nullable public MultiPlayerGameMode gameMode;
    @Nullable public Entity cameraEntity;

    public boolean syncFromServer = true;

    private final Window window = new Window(960, 540, 2.0);
    private final SoundManager soundManager = new SoundManager();
    private final DeltaTracker.Timer timer = new DeltaTracker.Timer();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    @Nullable private MinecraftServer singleplayerServer;
    @Nullable private ClientPacketListener connection;

    private Minecraft() {
        instance = this;
        this.options = new Options();
        this.font = new Font();
        this.gameRenderer = new GameRenderer(this);
        this.keyboardHandler = new KeyboardHandler(this);
        this.mouseHandler = new MouseHandler(this);
        this.guiLayers = new GuiLayerManager();
    }

    /**
     * Creates the instance on first call; Minecraft's getInstance only returns the one built at
     * startup.
     */
    public static Minecraft getInstance() {
        if (instance == null) new Minecraft();
        return instance;
    }

    public void setUp(MinecraftServer server, ClientLevel level, UUID uuid, GameProfile profile) {
        this.singleplayerServer = server;
        this.level = level;
        this.connection = new ClientPacketListener(this);
        this.player = new LocalPlayer(level, profile);

        if (player.serverTwin() != null) player.setId(player.serverTwin().getId());
        this.player.connection = connection;
        this.gameMode = new MultiPlayerGameMode(this, connection);
        this.cameraEntity = player;
        level.addFreshEntity(player);
        if (syncFromServer) player.syncFromServer();
    }

    /**
     * Ticks only screen, renderer, player and sounds; Minecraft also ticks the level, game mode
     * and particles and handles key bindings.
     */
    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (screen != null) screen.tick();
        gameRenderer.tick();
        if (player != null && !isPaused()) player.tick();
        soundManager.tick(isPaused());
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /**
     * Given null it opens no title or death screen; no opening event fires and the mouse is never
     * grabbed or released.
     */
    public void setScreen(@Nullable Screen screen) {
        Screen old = this.screen;
        if (old != null && screen != old) old.removed();
        this.screen = screen;
        if (screen != null) {
            KeyMapping.releaseAll();
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public void disconnect() {
        if (player != null || connection != null) {
            NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(gameMode, player));
        }
        soundManager.stop();
        player = null;
        level = null;
        gameMode = null;
        connection = null;
        cameraEntity = null;
        singleplayerServer = null;
        setScreen(null);
    }

    /**
     * Computed on each call and ignores LAN publishing; Minecraft sets its pause flag once per
     * frame and never pauses a published world.
     */
    public boolean isPaused() {
        return screen != null && screen.isPauseScreen() && singleplayerServer != null;
    }

    public boolean shouldEntityAppearGlowing(Entity entity) {
        return entity.isCurrentlyGlowing();
    }

    public Window getWindow() { return window; }

    public SoundManager getSoundManager() { return soundManager; }

    public DeltaTracker getTimer() { return timer; }

    public ItemRenderer getItemRenderer() { return itemRenderer; }

    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return blockEntityRenderDispatcher; }

    @Nullable public ClientPacketListener getConnection() { return connection; }

    @Nullable public MinecraftServer getSingleplayerServer() { return singleplayerServer; }

    @Nullable public Entity getCameraEntity() { return cameraEntity; }

    public void execute(Runnable task) { task.run(); }
}
