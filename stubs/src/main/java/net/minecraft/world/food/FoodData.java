// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.food;

import net.minecraft.world.entity.player.Player;

/** Food level, saturation and exhaustion; exhaustion over 4 eats saturation, then food. No natural regeneration. */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;

    public void eat(int food, float saturationModifier) {
        foodLevel = Math.max(0, Math.min(food + foodLevel, 20));
        saturationLevel = Math.max(0.0F, Math.min(saturationLevel + food * saturationModifier * 2.0F, foodLevel));
    }

    public void tick(Player player) {
        if (exhaustionLevel > 4.0F) {
            exhaustionLevel -= 4.0F;
            if (saturationLevel > 0.0F) saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
    }

    public void addExhaustion(float exhaustion) { exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F); }
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int level) { this.foodLevel = level; }
    public boolean needsFood() { return foodLevel < 20; }
    public float getSaturationLevel() { return saturationLevel; }
    public void setSaturation(float saturation) { this.saturationLevel = saturation; }
    public float getExhaustionLevel() { return exhaustionLevel; }
    public void setExhaustion(float exhaustion) { this.exhaustionLevel = exhaustion; }
}
