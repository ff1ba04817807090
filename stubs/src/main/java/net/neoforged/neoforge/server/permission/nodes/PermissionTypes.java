// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.server.permission.nodes;

import net.minecraft.network.chat.Component;

/**
 * Only boolean and string are defined; NeoForge also has INTEGER and COMPONENT.
 */
public final class PermissionTypes {
    public static final PermissionType<Boolean> BOOLEAN = new PermissionType<>(Boolean.class, "boolean");
    public static final PermissionType<String> STRING = new PermissionType<>(String.class, "string");

    private PermissionTypes() {
    }
}
