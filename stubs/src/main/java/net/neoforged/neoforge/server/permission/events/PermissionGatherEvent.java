// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.server.permission.events;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.server.permission.PermissionAPI;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;

public abstract class PermissionGatherEvent extends Event {
    public static class Nodes extends PermissionGatherEvent {
        private final List<PermissionNode<?>> nodes = new ArrayList<>();

        public Nodes() {
        }

        public void addNodes(PermissionNode<?>... nodes) {
            for (PermissionNode<?> node : nodes) add(node);
        }

        public void addNodes(Iterable<PermissionNode<?>> nodes) {
            for (PermissionNode<?> node : nodes) add(node);
        }

        private void add(PermissionNode<?> node) {
            for (PermissionNode<?> n : nodes) {
                if (n.getNodeName().equals(node.getNodeName())) {
                    throw new IllegalArgumentException("Tried to register duplicate PermissionNode '" + node.getNodeName() + "'");
                }
            }
            nodes.add(node);
            // Each node goes straight into the shared PermissionAPI table; NeoForge collects the
            // gathered nodes and passes them to the permission handler.
            PermissionAPI.registerNode(node);
        }
    }
}
