// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.renderer;

public class ShaderInstance implements AutoCloseable {
    private final String name;

    public ShaderInstance(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    /**
     * Binds nothing here, unlike the real shader.
     */
    public void apply() {}

    public void clear() {}

    @Override
    public void close() {}
}
