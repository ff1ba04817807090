// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    private final Options options;

    /**
     * NeoForge's event keeps no such list; this stub records each mapping here as well as
     * appending it to the options array.
     */
    public final List<KeyMapping> registered = new ArrayList<>();

    public RegisterKeyMappingsEvent(Options options) {
        this.options = options;
    }

    public RegisterKeyMappingsEvent() {
        this(Minecraft.getInstance().options);
    }

    public void register(KeyMapping key) {
        registered.add(key);
        KeyMapping[] all = Arrays.copyOf(options.keyMappings, options.keyMappings.length + 1);
        all[all.length - 1] = key;
        options.keyMappings = all;
    }
}
