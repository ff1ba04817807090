// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.fml.loading;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.event.village.WandererTradesEvent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.permission.events.PermissionGatherEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

import org.jetbrains.annotations.Nullable;

public final class StandInServer {
    /** The one loaded game of this process: registries are global, so the mod loads once. */
    private static StandInServer instance;

    public final IEventBus modBus = BusBuilder.builder().build();
    public final ModContainer container = new ModContainer("pgweed", modBus);
    public final List<Object> entries = new ArrayList<>();
    public MinecraftServer server;
    public ServerLevel overworld;
    public ServerPlayer player;

    private StandInServer() {}

    public static synchronized StandInServer start() {
        if (instance == null) {
            instance = new StandInServer();
            instance.load();
            instance.startServer(null);
        }
        return instance;
    }

    private void load() {
        FMLEnvironment.dist = Dist.CLIENT;

        for (String c : List.of("world.level.block.Blocks", "world.item.Items", "world.level.material.Fluids",
                "world.effect.MobEffects", "world.entity.EntityType", "world.entity.ai.attributes.Attributes",
                "sounds.SoundEvents", "core.particles.ParticleTypes")) {
            try {
                Class.forName("net.minecraft." + c);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        for (Class<?> c : modClasses()) {
            try {
                // Only a public constructor taking exactly (IEventBus, ModContainer) works here;
                // the game's loader also accepts those argument types in other orders, fewer of
                // them, or a Dist.
                entries.add(c.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not construct " + c.getName(), e);
            }
        }

        Set<ResourceKey<? extends Registry<?>>> order = new LinkedHashSet<>(List.of(
                Registries.DATA_COMPONENT_TYPE, NeoForgeRegistries.Keys.FLUID_TYPES, Registries.FLUID,
                Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.MOB_EFFECT,
                Registries.POINT_OF_INTEREST_TYPE, Registries.VILLAGER_PROFESSION, Registries.CREATIVE_MODE_TAB,
                Registries.SOUND_EVENT, NeoForgeRegistries.Keys.ATTACHMENT_TYPES));
        for (ResourceLocation id : List.copyOf(BuiltInRegistries.REGISTRY.keySet())) {
            order.add(ResourceKey.createRegistryKey(id));
        }
        for (ResourceKey<? extends Registry<?>> key : order) modBus.post(new RegisterEvent(key));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterGuiLayersEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterClientExtensionsEvent());
        modBus.post(new FMLClientSetupEvent()).runEnqueued();
    }

    private static List<Class<?>> modClasses() {
        List<Class<?>> found = new ArrayList<>();
        try {
            URL meta = StandInServer.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
            if (meta == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
            Path root = Paths.get(meta.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(p).toString().replace(File.separatorChar, '.');
                    Class<?> c = Class.forName(name.substring(0, name.length() - 6), false, StandInServer.class.getClassLoader());
                    Mod mod = c.getAnnotation(Mod.class);
                    if (mod != null && List.of(mod.dist()).contains(FMLEnvironment.dist)) found.add(c);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not scan the mod's classes", e);
        }
        found.sort(Comparator.comparing((Class<?> c) -> c.getAnnotation(Mod.class).dist().length == 1)
                .thenComparing(Class::getName));
        return found;
    }

    /** Starts the server (and the client beside it): a new world, or the one a stopped server left. */
    private void startServer(@Nullable MinecraftServer stopped) {
        server = stopped == null ? new MinecraftServer() : new MinecraftServer(stopped);
        overworld = server.overworld();
        // A new world gets a stone floor under the spawn, so that players and mobs stand somewhere.
        for (int x = -32; x < 32 && stopped == null; x++) {
            for (int z = -32; z < 32; z++) {
                overworld.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 2);
            }
        }
        container.loadConfigs();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        NeoForge.EVENT_BUS.post(new PermissionGatherEvent.Nodes());
        buildTrades();
        player = join("Dev", 4);
        Minecraft mc = Minecraft.getInstance();
        mc.setUp(server, new ClientLevel(overworld), player.getUUID(), player.getGameProfile());
    }

    /** Stops the server as the host does and starts it again from the files it wrote. */
    public void restart() {
        server.stopServer();
        startServer(server);
    }

    /** The trades the host builds from the trade events: each profession's levels 1-5 and the wanderer's. */
    public final Map<VillagerProfession, Int2ObjectMap<List<VillagerTrades.ItemListing>>> trades = new LinkedHashMap<>();
    public final List<VillagerTrades.ItemListing> wandererGeneric = new ArrayList<>();
    public final List<VillagerTrades.ItemListing> wandererRare = new ArrayList<>();

    private void buildTrades() {
        for (VillagerProfession profession : BuiltInRegistries.VILLAGER_PROFESSION) {
            Int2ObjectMap<List<VillagerTrades.ItemListing>> levels = new Int2ObjectOpenHashMap<>();
            for (int level = 1; level <= 5; level++) levels.put(level, new ArrayList<>());
            NeoForge.EVENT_BUS.post(new VillagerTradesEvent(levels, profession));
            trades.put(profession, levels);
        }
        wandererGeneric.clear();
        wandererRare.clear();
        NeoForge.EVENT_BUS.post(new WandererTradesEvent(wandererGeneric, wandererRare));
    }

    /** A player joins the overworld at the spawn with the given permission level (4 for an operator). */
    public ServerPlayer join(String name, int permissionLevel) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        ServerPlayer p = new ServerPlayer(server, overworld, new GameProfile(uuid, name));
        p.permissionLevel = permissionLevel;
        p.setPos(0.5, 64, 0.5);
        server.getPlayerList().placeNewPlayer(p);
        return p;
    }

    /** Runs n ticks: the server's (levels, players, their tick events), then the client's. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            for (ServerLevel level : server.getAllLevels()) {
                level.tick();
                for (ServerPlayer p : List.copyOf(server.getPlayerList().getPlayers())) {
                    if (p.level() != level) continue;
                    p.tick();
                    NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(p));
                }
                NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(level));
            }
            server.tickCount++;
            Minecraft.getInstance().tick();
        }
    }

    /** Runs a typed command line as the given player. */
    public void command(ServerPlayer as, String line) {
        server.getCommands().performPrefixedCommand(as.createCommandSourceStack(), line);
    }

    /** The console: "/..." runs as the joined operator's command, "tick N" advances N ticks. */
    public static void main(String[] args) throws Exception {
        Player.MESSAGES = (p, msg) -> System.out.println("[" + p.getName().getString() + "] " + msg.getString());
        StandInServer game = start();
        System.out.println("pgweed loaded on the stand-in host. Type /commands, 'tick N', or 'stop'.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.equals("stop")) {
                game.server.stopServer();
                break;
            }
            if (line.startsWith("/")) {
                game.command(game.player, line);
            } else if (line.startsWith("tick")) {
                String[] parts = line.split("\\s+");
                game.tick(parts.length > 1 ? Integer.parseInt(parts[1]) : 1);
                System.out.println("ticked to " + game.server.getTickCount());
            } else {
                System.out.println("Type /command, 'tick N' or 'stop'.");
            }
        }
    }

    /** Posts an event on the game bus, as the host does where the game fires it. */
    public static <T extends Event> T post(T event) {
        return NeoForge.EVENT_BUS.post(event);
    }
}
