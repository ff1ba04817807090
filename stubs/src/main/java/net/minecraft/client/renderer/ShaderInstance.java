// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.renderer;

/** Stand-in: a named shader, never compiled. */
public class ShaderInstance implements AutoCloseable {
    private final String name;

    /** Stand-in constructor. */
    public ShaderInstance(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public void apply() {}

    public void clear() {}

    @Override
    public void close() {}
}
