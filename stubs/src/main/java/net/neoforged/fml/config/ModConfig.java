// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.fml.config;

import java.util.Locale;
import net.neoforged.fml.ModContainer;

/**
 * Holds these four values only; FML's ModConfig also carries the loaded config data, which nothing
 * here loads.
 */
public final class ModConfig {
    private final Type type;
    private final IConfigSpec spec;
    private final String modId;
    private final String fileName;

    public ModConfig(Type type, IConfigSpec spec, ModContainer container, String fileName) {
        this(type, spec, container.getModId(), fileName);
    }

    public ModConfig(Type type, IConfigSpec spec, String modId, String fileName) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
    }

    public Type getType() { return type; }

    public String getFileName() { return fileName; }

    public IConfigSpec getSpec() { return spec; }

    public String getModId() { return modId; }

    @Override public String toString() { return "ModConfig[" + type + ", " + fileName + ", " + modId + "]"; }

    public enum Type {
        COMMON,
        CLIENT,
        SERVER,
        STARTUP;

        public String extension() { return name().toLowerCase(Locale.ROOT); }
    }
}
