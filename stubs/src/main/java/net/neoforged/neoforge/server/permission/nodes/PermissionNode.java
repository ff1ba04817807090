// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.server.permission.nodes;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import org.jetbrains.annotations.Nullable;

public final class PermissionNode<T> {
    private final String nodeName;
    private final PermissionType<T> type;
    private final PermissionResolver<T> defaultResolver;
    private final PermissionDynamicContextKey<?>[] dynamics;
    @Nullable
    private Component description;

    public PermissionNode(ResourceLocation nodeName, PermissionType<T> type, PermissionResolver<T> defaultResolver, PermissionDynamicContextKey<?>... dynamics) {
        this(nodeName.getNamespace(), nodeName.getPath(), type, defaultResolver, dynamics);
    }

    public PermissionNode(String modID, String nodeName, PermissionType<T> type, PermissionResolver<T> defaultResolver, PermissionDynamicContextKey<?>... dynamics) {
        this.nodeName = modID + "." + nodeName;
        this.type = type;
        this.defaultResolver = defaultResolver;
        this.dynamics = dynamics;
    }

    public String getNodeName() { return nodeName; }
    public PermissionType<T> getType() { return type; }
    public PermissionResolver<T> getDefaultResolver() { return defaultResolver; }
    /**
     * Nothing here ever sets description, so this always gives null; NeoForge fills it through
     * setInformation.
     */
    @Nullable public Component getDescription() { return description; }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof PermissionNode<?> n && nodeName.equals(n.nodeName) && type.equals(n.type);
    }

    @Override
    public int hashCode() { return nodeName.hashCode(); }

    @Override
    public String toString() { return "PermissionNode[" + nodeName + "]"; }

    @FunctionalInterface
    public interface PermissionResolver<T> {
        T resolve(@Nullable ServerPlayer player, UUID playerUUID, PermissionDynamicContext<?>... context);
    }
}
