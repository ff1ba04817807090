// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.jetbrains.annotations.Nullable;

public class ModContainer {
    private final String modId;
    @Nullable
    private final IEventBus eventBus;
    private final List<ModConfig> configs = new ArrayList<>();

    public ModContainer(String modId, @Nullable IEventBus eventBus) {
        this.modId = modId;
        this.eventBus = eventBus;
    }

    public String getModId() { return modId; }

    public String getNamespace() { return modId; }

    public void registerConfig(ModConfig.Type type, IConfigSpec configSpec) {
        registerConfig(type, configSpec, modId + "-" + type.extension() + ".toml");
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec configSpec, String fileName) {
        if (configSpec.isEmpty()) return;
        configs.add(new ModConfig(type, configSpec, this, fileName));
    }

    public List<ModConfig> getConfigs() { return Collections.unmodifiableList(configs); }

    /**
     * This stub only marks each ModConfigSpec as loaded; the game's config system also reads each
     * file from disk and fills in its values.
     */
    public void loadConfigs() {
        for (ModConfig c : configs) {
            if (c.getSpec() instanceof ModConfigSpec spec) spec.setLoaded(true);
        }
    }

    public void unloadConfigs() {
        for (ModConfig c : configs) {
            if (c.getSpec() instanceof ModConfigSpec spec) spec.setLoaded(false);
        }
    }

    @Override public String toString() { return "ModContainer[" + modId + "]"; }
}
