// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    public final List<SoundInstance> played = new ArrayList<>();
    public final List<SoundInstance> active = new ArrayList<>();

    /**
     * Only records the sound, and only unstopped tickable ones become active, so isActive misses
     * plain sounds Minecraft reports while they play.
     */
    public void play(SoundInstance sound) {
        if (!sound.canPlaySound()) return;
        played.add(sound);
        if (sound instanceof TickableSoundInstance t) {
            if (!t.isStopped()) active.add(sound);
        }
    }

    public void tick(boolean isGamePaused) {
        if (isGamePaused) return;
        for (SoundInstance s : List.copyOf(active)) {
            if (s instanceof TickableSoundInstance t) {
                if (!t.isStopped()) t.tick();
                if (t.isStopped()) active.remove(s);
            }
        }
    }

    public boolean isActive(SoundInstance sound) {
        return active.contains(sound);
    }

    public void stop(SoundInstance sound) {
        active.remove(sound);
    }

    public void stop() {
        active.clear();
    }
}
