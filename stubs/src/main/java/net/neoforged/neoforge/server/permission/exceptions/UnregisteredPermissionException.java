// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.server.permission.exceptions;

import net.neoforged.neoforge.server.permission.nodes.PermissionNode;

public class UnregisteredPermissionException extends RuntimeException {
    private final PermissionNode<?> node;

    public UnregisteredPermissionException(PermissionNode<?> node) {
        super("Tried to query PermissionNode '" + node.getNodeName() + "' although it has not been registered beforehand");
        this.node = node;
    }
}
