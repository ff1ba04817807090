// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.server.permission;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.server.permission.events.PermissionGatherEvent;
import net.neoforged.neoforge.server.permission.exceptions.UnregisteredPermissionException;
import net.neoforged.neoforge.server.permission.nodes.PermissionDynamicContext;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;

public final class PermissionAPI {
    private static final Map<String, PermissionNode<?>> NODES = new LinkedHashMap<>();

    private PermissionAPI() {
    }

    public static Collection<PermissionNode<?>> getRegisteredNodes() {
        return Collections.unmodifiableCollection(NODES.values());
    }

    public static <T> T getPermission(ServerPlayer player, PermissionNode<T> node, PermissionDynamicContext<?>... context) {
        // Always answers with the node's default resolver; NeoForge asks the active permission
        // handler, which may answer differently.
        if (!node.equals(NODES.get(node.getNodeName()))) throw new UnregisteredPermissionException(node);
        return node.getDefaultResolver().resolve(player, player.getUUID(), context);
    }

    public static void registerNode(PermissionNode<?> node) {
        NODES.put(node.getNodeName(), node);
    }
}
