// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity.boss;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;

public class EnderDragonPart extends Entity {
    public final String name;
    private final EntityDimensions size;

    /**
     * Takes a level and passes a null type; the real part is built from its parent dragon.
     */
    public EnderDragonPart(Level level, String name, float width, float height) {
        super(null, level);
        this.name = name;
        this.size = EntityDimensions.scalable(width, height);
        refreshDimensions();
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) { return size == null ? super.getDimensions(pose) : size; }

    @Override
    public boolean isPickable() { return true; }
}
