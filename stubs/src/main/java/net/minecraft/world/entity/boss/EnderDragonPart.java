// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity.boss;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;

/** Stand-in: a part of a multi-part boss (there is no dragon in the stand-in). */
public class EnderDragonPart extends Entity {
    public final String name;
    private final EntityDimensions size;

    /** Stand-in constructor: the real one takes the dragon. */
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
