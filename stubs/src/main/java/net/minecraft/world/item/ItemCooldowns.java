// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, CooldownInstance> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean isOnCooldown(Item item) { return getCooldownPercent(item, 0.0F) > 0.0F; }

    public float getCooldownPercent(Item item, float partialTicks) {
        CooldownInstance c = cooldowns.get(item);
        if (c == null) return 0.0F;
        float total = c.endTime - c.startTime;
        float left = c.endTime - (tickCount + partialTicks);
        return Math.max(0.0F, Math.min(1.0F, left / total));
    }

    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(c -> c.endTime <= tickCount);
    }

    public void addCooldown(Item item, int ticks) {
        // Ticks of zero or less add nothing here; the game's class stores the entry regardless.
        if (ticks <= 0) return;
        cooldowns.put(item, new CooldownInstance(tickCount, tickCount + ticks));
    }

    record CooldownInstance(int startTime, int endTime) {}
}
