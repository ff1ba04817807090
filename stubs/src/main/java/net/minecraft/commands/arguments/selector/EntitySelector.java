// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

/**
 * A parsed target: a player name, a UUID, or one of @p @a @r @s @e @n (no [options] in the
 * stand-in). Selectors need permission level 2 when used.
 */
public class EntitySelector {
    public static final int INFINITE = Integer.MAX_VALUE;
    public static final SimpleCommandExceptionType ERROR_INVALID_NAME_OR_UUID = new SimpleCommandExceptionType(new LiteralMessage("Invalid name or UUID"));
    public static final SimpleCommandExceptionType ERROR_UNKNOWN_SELECTOR_TYPE = new SimpleCommandExceptionType(new LiteralMessage("Unknown selector type"));
    public static final SimpleCommandExceptionType ERROR_SELECTORS_NOT_ALLOWED = new SimpleCommandExceptionType(new LiteralMessage("Selector not allowed"));
    public static final SimpleCommandExceptionType ERROR_OPTIONS_UNSUPPORTED = new SimpleCommandExceptionType(new LiteralMessage("Selector options are not supported by the stand-in host"));

    private final int maxResults;
    private final boolean includesEntities;
    private final boolean usesSelector;
    private final char kind;
    @Nullable
    private final String playerName;
    @Nullable
    private final UUID entityUUID;

    private EntitySelector(int maxResults, boolean includesEntities, boolean usesSelector, char kind, @Nullable String playerName, @Nullable UUID entityUUID) {
        this.maxResults = maxResults;
        this.includesEntities = includesEntities;
        this.usesSelector = usesSelector;
        this.kind = kind;
        this.playerName = playerName;
        this.entityUUID = entityUUID;
    }

    /** Stand-in parser (the host's EntitySelectorParser, without options). */
    public static EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            if (!reader.canRead()) {
                reader.setCursor(start);
                throw ERROR_UNKNOWN_SELECTOR_TYPE.createWithContext(reader);
            }
            char c = reader.read();
            EntitySelector selector = switch (c) {
                case 'p' -> new EntitySelector(1, false, true, c, null, null);
                case 'a' -> new EntitySelector(INFINITE, false, true, c, null, null);
                case 'r' -> new EntitySelector(1, false, true, c, null, null);
                case 's' -> new EntitySelector(1, true, true, c, null, null);
                case 'e' -> new EntitySelector(INFINITE, true, true, c, null, null);
                case 'n' -> new EntitySelector(1, true, true, c, null, null);
                default -> {
                    reader.setCursor(start);
                    throw ERROR_UNKNOWN_SELECTOR_TYPE.createWithContext(reader);
                }
            };
            if (reader.canRead() && reader.peek() == '[') throw ERROR_OPTIONS_UNSUPPORTED.createWithContext(reader);
            return selector;
        }
        String s = reader.readString();
        try {
            return new EntitySelector(1, true, false, ' ', null, UUID.fromString(s));
        } catch (IllegalArgumentException e) {
            if (s.isEmpty() || s.length() > 16) {
                reader.setCursor(start);
                throw ERROR_INVALID_NAME_OR_UUID.createWithContext(reader);
            }
            return new EntitySelector(1, false, false, ' ', s, null);
        }
    }

    public int getMaxResults() { return maxResults; }
    public boolean includesEntities() { return includesEntities; }
    public boolean isSelfSelector() { return kind == 's'; }
    public boolean usesSelector() { return usesSelector; }

    private void checkPermissions(CommandSourceStack source) throws CommandSyntaxException {
        if (usesSelector && !source.hasPermission(2)) throw ERROR_SELECTORS_NOT_ALLOWED.create();
    }

    public Entity findSingleEntity(CommandSourceStack source) throws CommandSyntaxException {
        checkPermissions(source);
        List<? extends Entity> list = findEntities(source);
        if (list.isEmpty()) throw EntityArgument.NO_ENTITIES_FOUND.create();
        if (list.size() > 1) throw EntityArgument.ERROR_NOT_SINGLE_ENTITY.create();
        return list.get(0);
    }

    public List<? extends Entity> findEntities(CommandSourceStack source) throws CommandSyntaxException {
        checkPermissions(source);
        if (!includesEntities) return findPlayers(source);
        if (entityUUID != null) {
            for (ServerLevel level : source.getServer().getAllLevels()) {
                for (Entity e : allEntities(level)) if (e.getUUID().equals(entityUUID)) return List.of(e);
            }
            return List.of();
        }
        if (kind == 's') return source.getEntity() == null ? List.of() : List.of(source.getEntity());
        List<Entity> all = new ArrayList<>(allEntities(source.getLevel()));
        if (kind == 'n') {
            Vec3 pos = source.getPosition();
            all.sort(Comparator.comparingDouble(e -> e.distanceToSqr(pos)));
            return all.isEmpty() ? List.of() : List.of(all.get(0));
        }
        List<Entity> result = new ArrayList<>();
        for (Entity e : all) if (e.isAlive()) result.add(e);
        return result;
    }

    private static List<Entity> allEntities(ServerLevel level) {
        return level.getEntities((Entity) null, new AABB(-3.0E7, -2.0E4, -3.0E7, 3.0E7, 2.0E4, 3.0E7), e -> true);
    }

    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        checkPermissions(source);
        List<ServerPlayer> list = findPlayers(source);
        if (list.size() != 1) throw EntityArgument.NO_PLAYERS_FOUND.create();
        return list.get(0);
    }

    public List<ServerPlayer> findPlayers(CommandSourceStack source) throws CommandSyntaxException {
        checkPermissions(source);
        List<ServerPlayer> players = source.getServer().getPlayerList().getPlayers();
        if (playerName != null) {
            ServerPlayer p = source.getServer().getPlayerList().getPlayerByName(playerName);
            return p == null ? List.of() : List.of(p);
        }
        if (entityUUID != null) {
            ServerPlayer p = source.getServer().getPlayerList().getPlayer(entityUUID);
            return p == null ? List.of() : List.of(p);
        }
        switch (kind) {
            case 's':
                return source.getEntity() instanceof ServerPlayer self ? List.of(self) : List.of();
            case 'a': {
                List<ServerPlayer> result = new ArrayList<>();
                for (ServerPlayer p : players) if (!p.isRemoved()) result.add(p);
                return result;
            }
            case 'r': {
                List<ServerPlayer> alive = new ArrayList<>();
                for (ServerPlayer p : players) if (p.isAlive()) alive.add(p);
                if (alive.isEmpty()) return List.of();
                return List.of(alive.get(source.getLevel().getRandom().nextInt(alive.size())));
            }
            default: {
                Vec3 pos = source.getPosition();
                ServerPlayer best = null;
                for (ServerPlayer p : players) {
                    if (!p.isAlive() || p.level() != source.getLevel()) continue;
                    if (best == null || p.distanceToSqr(pos) < best.distanceToSqr(pos)) best = p;
                }
                if (kind == 'e' || kind == 'n') {
                    List<ServerPlayer> result = new ArrayList<>();
                    for (Entity e : findEntities(source)) if (e instanceof ServerPlayer p) result.add(p);
                    return result;
                }
                return best == null ? List.of() : List.of(best);
            }
        }
    }
}
