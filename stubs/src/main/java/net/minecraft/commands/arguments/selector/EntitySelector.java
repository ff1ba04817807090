// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class EntitySelector {
    /**
     * Fixed English messages here; Minecraft's selector errors are translatable components.
     */
    public static final SimpleCommandExceptionType ERROR_INVALID_NAME_OR_UUID = new SimpleCommandExceptionType(new LiteralMessage("Invalid name or UUID"));
    public static final SimpleCommandExceptionType ERROR_UNKNOWN_SELECTOR_TYPE = new SimpleCommandExceptionType(new LiteralMessage("Unknown selector type"));
    public static final SimpleCommandExceptionType ERROR_SELECTORS_NOT_ALLOWED = new SimpleCommandExceptionType(new LiteralMessage("Selector not allowed"));
    public static final SimpleCommandExceptionType ERROR_OPTIONS_UNSUPPORTED = new SimpleCommandExceptionType(new LiteralMessage("Selector options are not supported by the stand-in host"));

    private final char kind;
    @Nullable
    private final String playerName;

    private EntitySelector(char kind, @Nullable String playerName) {
        this.kind = kind;
        this.playerName = playerName;
    }

    public static EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            char c = reader.canRead() ? reader.read() : ' ';
            if (c != 'p' && c != 'a' && c != 's') {
                reader.setCursor(start);
                throw ERROR_UNKNOWN_SELECTOR_TYPE.createWithContext(reader);
            }
            if (reader.canRead() && reader.peek() == '[') throw ERROR_OPTIONS_UNSUPPORTED.createWithContext(reader);
            return new EntitySelector(c, null);
        }
        String s = reader.readString();
        if (s.isEmpty() || s.length() > 16) {
            reader.setCursor(start);
            throw ERROR_INVALID_NAME_OR_UUID.createWithContext(reader);
        }
        return new EntitySelector(' ', s);
    }

    public int getMaxResults() { return kind == 'a' ? Integer.MAX_VALUE : 1; }

    public List<ServerPlayer> findPlayers(CommandSourceStack source) throws CommandSyntaxException {
        if (playerName == null && !source.hasPermission(2)) throw ERROR_SELECTORS_NOT_ALLOWED.create();
        if (playerName != null) {
            ServerPlayer p = source.getServer().getPlayerList().getPlayerByName(playerName);
            return p == null ? List.of() : List.of(p);
        }
        if (kind == 's') return source.getEntity() instanceof ServerPlayer self ? List.of(self) : List.of();
        List<ServerPlayer> result = new ArrayList<>();
        Vec3 pos = source.getPosition();
        ServerPlayer best = null;
        for (ServerPlayer p : source.getServer().getPlayerList().getPlayers()) {
            if (kind == 'a') {
                if (!p.isRemoved()) result.add(p);
            } else if (p.isAlive() && p.level() == source.getLevel() && (best == null || p.distanceToSqr(pos) < best.distanceToSqr(pos))) {
                best = p;
            }
        }
        if (kind == 'p' && best != null) result.add(best);
        return result;
    }
}
