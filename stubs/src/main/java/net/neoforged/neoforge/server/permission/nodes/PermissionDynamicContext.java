// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.server.permission.nodes;

public class PermissionDynamicContext<T> {
    private final PermissionDynamicContextKey<T> dynamic;
    private final T value;

    public PermissionDynamicContext(PermissionDynamicContextKey<T> dynamic, T value) {
        this.dynamic = dynamic;
        this.value = value;
    }

    public T getValue() { return value; }
}
