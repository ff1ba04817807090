// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.event.tick;

import java.util.function.BooleanSupplier;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.level.LevelEvent;

public abstract class LevelTickEvent extends LevelEvent {
    /**
     * Stored but never read in this stub, while NeoForge lets listeners ask whether the tick still
     * has time left.
     */
    private final BooleanSupplier haveTime;
    private final Level level;

    protected LevelTickEvent(BooleanSupplier haveTime, Level level) {
        super(level);
        this.haveTime = haveTime;
        this.level = level;
    }

    @Override
    public Level getLevel() { return level; }

    public static class Pre extends LevelTickEvent {
        public Pre(BooleanSupplier haveTime, Level level) {
            super(haveTime, level);
        }

        public Pre(Level level) {
            this(() -> true, level);
        }
    }

    public static class Post extends LevelTickEvent {
        public Post(BooleanSupplier haveTime, Level level) {
            super(haveTime, level);
        }

        public Post(Level level) {
            this(() -> true, level);
        }
    }
}
