// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Stores no level, so there is no getFluidInCamera; getLookVector, getBlockPosition, isDetached
 * and isInitialized are also absent.
 */
public class Camera {
    private static final Vector3f FORWARDS = new Vector3f(0.0F, 0.0F, -1.0F);
    private static final Vector3f UP = new Vector3f(0.0F, 1.0F, 0.0F);
    private static final Vector3f LEFT = new Vector3f(-1.0F, 0.0F, 0.0F);

    private boolean initialized;
    private Entity entity;
    private Vec3 position = Vec3.ZERO;
    private final BlockPos.MutableBlockPos blockPosition = new BlockPos.MutableBlockPos();
    private final Vector3f forwards = new Vector3f(FORWARDS);
    private final Vector3f up = new Vector3f(UP);
    private final Vector3f left = new Vector3f(LEFT);
    private float xRot;
    private float yRot;
    private float roll;
    private final Quaternionf rotation = new Quaternionf();
    private boolean detached;
    private float partialTickTime;

    public void setup(BlockGetter level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick) {
        this.initialized = true;
        this.entity = entity;
        this.detached = detached;
        this.partialTickTime = partialTick;
        setRotation(entity.getYRot() + (thirdPersonReverse ? 180.0F : 0.0F),
                thirdPersonReverse ? -entity.getXRot() : entity.getXRot());
        setPosition(entity.getEyePosition(partialTick));
        // Always backs off a fixed 4 blocks, ignoring the level and entity scale; Minecraft
        // shortens this where blocks are in the way.
        if (detached) move(-4.0F, 0.0F, 0.0F);
    }

    protected void move(float zoom, float dy, float dx) {
        Vector3f v = new Vector3f(dx, dy, -zoom).rotate(rotation);
        setPosition(new Vec3(position.x + v.x(), position.y + v.y(), position.z + v.z()));
    }

    protected void setRotation(float yRot, float xRot) {
        setRotation(yRot, xRot, 0.0F);
    }

    protected void setRotation(float yRot, float xRot, float roll) {
        this.xRot = xRot;
        this.yRot = yRot;
        this.roll = roll;
        rotation.rotationYXZ((float) Math.PI - yRot * Mth.DEG_TO_RAD, -xRot * Mth.DEG_TO_RAD, -roll * Mth.DEG_TO_RAD);
        FORWARDS.rotate(rotation, forwards);
        UP.rotate(rotation, up);
        LEFT.rotate(rotation, left);
    }

    protected void setPosition(double x, double y, double z) {
        setPosition(new Vec3(x, y, z));
    }

    protected void setPosition(Vec3 pos) {
        this.position = pos;
        blockPosition.set(pos.x, pos.y, pos.z);
    }

    public void setAnglesInternal(float yaw, float pitch, float roll) {
        setRotation(yaw, pitch, roll);
    }

    public void set(Vec3 pos, float yRot, float xRot) {
        initialized = true;
        setRotation(yRot, xRot);
        setPosition(pos);
    }

    public Vec3 getPosition() { return position; }
    public float getXRot() { return xRot; }
    public float getYRot() { return yRot; }
    public float getRoll() { return roll; }
    public Quaternionf rotation() { return rotation; }
    public Entity getEntity() { return entity; }
    public Vector3f getUpVector() { return up; }
    public Vector3f getLeftVector() { return left; }

    public void reset() {
        entity = null;
        initialized = false;
    }
}
