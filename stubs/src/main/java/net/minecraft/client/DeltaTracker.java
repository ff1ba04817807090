// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DefaultValue(0.0F);
    DeltaTracker ONE = new DefaultValue(1.0F);

    float getGameTimeDeltaTicks();

    float getGameTimeDeltaPartialTick(boolean runsNormally);

    float getRealtimeDeltaTicks();

    class DefaultValue implements DeltaTracker {
        private final float value;

        public DefaultValue(float value) { this.value = value; }

        @Override public float getGameTimeDeltaTicks() { return value; }
        @Override public float getGameTimeDeltaPartialTick(boolean runsNormally) { return value; }
        @Override public float getRealtimeDeltaTicks() { return value; }
    }

    /**
     * Fields are set by hand; Minecraft's Timer derives them from elapsed real time.
     */
    class Timer implements DeltaTracker {
        public float deltaTicks = 1.0F;
        public float partialTick;
        public boolean paused;
        public float pausedPartialTick;

        @Override public float getGameTimeDeltaTicks() { return deltaTicks; }
        @Override public float getGameTimeDeltaPartialTick(boolean runsNormally) {
            return runsNormally || !paused ? partialTick : pausedPartialTick;
        }
        @Override public float getRealtimeDeltaTicks() { return deltaTicks; }
    }
}
