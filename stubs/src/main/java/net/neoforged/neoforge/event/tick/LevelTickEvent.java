// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.neoforged.neoforge.event.tick;

import java.util.function.BooleanSupplier;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.level.LevelEvent;

public abstract class LevelTickEvent extends LevelEvent {
    private final BooleanSupplier haveTime;
    private final Level level;

    protected LevelTickEvent(BooleanSupplier haveTime, Level level) {
        super(level);
        this.haveTime = haveTime;
        this.level = level;
    }

    public boolean hasTime() { return haveTime.getAsBoolean(); }

    @Override
    public Level getLevel() { return level; }

    /** Before the level ticks. */
    public static class Pre extends LevelTickEvent {
        public Pre(BooleanSupplier haveTime, Level level) {
            super(haveTime, level);
        }

        /** Stand-in constructor: a tick with time to spare. */
        public Pre(Level level) {
            this(() -> true, level);
        }
    }

    /** After the level ticks. */
    public static class Post extends LevelTickEvent {
        public Post(BooleanSupplier haveTime, Level level) {
            super(haveTime, level);
        }

        /** Stand-in constructor: a tick with time to spare. */
        public Post(Level level) {
            this(() -> true, level);
        }
    }
}
