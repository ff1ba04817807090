// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.entity;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Team;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Keeps position, motion, rotation, fire, removal and NBT state for every entity, under simplified
 * rules: unlike Minecraft's Entity, tick also moves the entity with gravity and damping, collision
 * treats blocks as full cubes, and saves use their own keys.
 */
public abstract class Entity extends AttachmentHolder {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    static {
        EntityType.PLAYER.getDimensions();
        net.minecraft.world.entity.ai.attributes.Attributes.bootstrap();
        net.minecraft.world.effect.MobEffects.bootstrap(null);
    }

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private BlockPos blockPosition = BlockPos.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    public float yRotO;
    public float xRotO;
    public double xo, yo, zo;
    public double xOld, yOld, zOld;
    private AABB bb;
    private EntityDimensions dimensions;
    private float eyeHeight;
    protected final RandomSource random = RandomSource.create();
    public int tickCount;
    public boolean hurtMarked;
    public boolean hasImpulse;
    public boolean horizontalCollision;
    public boolean verticalCollision;
    public boolean noPhysics;
    private boolean onGround;
    public float fallDistance;
    public int invulnerableTime;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean invisible;
    private boolean glowingTag;
    private boolean shiftKeyDown;
    private boolean sprinting;
    private int remainingFireTicks;
    private int airSupply = 300;
    private Component customName;
    private Entity.RemovalReason removalReason;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private CompoundTag persistentData;

    public PlayerTeam team;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type != null ? type.getDimensions() : EntityDimensions.scalable(0.6F, 1.8F);
        this.eyeHeight = this.dimensions.eyeHeight();
        this.setPos(0.0, 0.0, 0.0);
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public RandomSource getRandom() { return random; }

    public MinecraftServer getServer() {
        return level instanceof ServerLevel sl ? sl.getServer() : null;
    }

    public DamageSources damageSources() { return level.damageSources(); }

    public Component getName() {
        Component c = getCustomName();
        return c != null ? c : getTypeName();
    }

    protected Component getTypeName() {
        return type != null ? type.getDescription() : Component.literal("entity");
    }

    /**
     * Returns the bare name, without the team formatting and hover text Minecraft adds.
     */
    public Component getDisplayName() { return getName(); }
    public Component getCustomName() { return customName; }

    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public double getX(double scale) { return position.x + getBbWidth() * scale; }
    public double getY(double scale) { return position.y + getBbHeight() * scale; }
    public double getZ(double scale) { return position.z + getBbWidth() * scale; }
    public double getEyeY() { return position.y + eyeHeight; }
    public BlockPos blockPosition() { return blockPosition; }

    public Vec3 getEyePosition() { return new Vec3(position.x, getEyeY(), position.z); }

    public Vec3 getEyePosition(float partialTick) {
        double x = Mth.lerp(partialTick, xo, position.x);
        double y = Mth.lerp(partialTick, yo, position.y) + eyeHeight;
        double z = Mth.lerp(partialTick, zo, position.z);
        return new Vec3(x, y, z);
    }

    public Vec3 getPosition(float partialTick) {
        return new Vec3(Mth.lerp(partialTick, xo, position.x), Mth.lerp(partialTick, yo, position.y),
                Mth.lerp(partialTick, zo, position.z));
    }

    public final void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }

    public void setPos(double x, double y, double z) {
        setPosRaw(x, y, z);
        this.bb = dimensions.makeBoundingBox(position);
    }

    public final void setPosRaw(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.blockPosition = BlockPos.containing(x, y, z);
        if (this.bb != null) this.bb = dimensions.makeBoundingBox(position);
    }

    public void moveTo(Vec3 pos) { moveTo(pos.x, pos.y, pos.z); }
    public void moveTo(double x, double y, double z) { moveTo(x, y, z, getYRot(), getXRot()); }
    public void moveTo(BlockPos pos, float yRot, float xRot) { moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, xRot); }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        xo = xOld = x;
        yo = yOld = y;
        zo = zOld = z;
        setYRot(yRot);
        setXRot(xRot);
        setOldPosAndRot();
    }

    public void teleportTo(double x, double y, double z) { moveTo(x, y, z); }

    public void setOldPosAndRot() {
        xo = xOld = position.x;
        yo = yOld = position.y;
        zo = zOld = position.z;
        yRotO = yRot;
        xRotO = xRot;
    }

    public AABB getBoundingBox() { return bb; }
    public float getBbWidth() { return dimensions.width(); }
    public float getBbHeight() { return dimensions.height(); }
    public EntityDimensions getDimensions(Pose pose) { return type != null ? type.getDimensions() : dimensions; }

    public void refreshDimensions() {
        this.dimensions = getDimensions(Pose.STANDING);
        this.eyeHeight = dimensions.eyeHeight();
        this.bb = dimensions.makeBoundingBox(position);
    }

    public float getPickRadius() { return 0.0F; }

    public double distanceToSqr(Entity e) { return distanceToSqr(e.position()); }
    public double distanceToSqr(Vec3 v) { return distanceToSqr(v.x, v.y, v.z); }

    public double distanceToSqr(double x, double y, double z) {
        double dx = position.x - x, dy = position.y - y, dz = position.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { this.deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }

    public void push(double x, double y, double z) {
        setDeltaMovement(deltaMovement.add(x, y, z));
        hasImpulse = true;
    }

    public void push(Vec3 v) { push(v.x, v.y, v.z); }

    public void markHurt() { hurtMarked = true; }

    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public void resetFallDistance() { fallDistance = 0; }

    protected double getDefaultGravity() { return 0.0; }

    public final double getGravity() { return isNoGravity() ? 0.0 : getDefaultGravityValue(); }

    protected double getDefaultGravityValue() { return getDefaultGravity(); }

    protected void applyGravity() {
        double g = getGravity();
        if (g != 0.0) setDeltaMovement(deltaMovement.add(0.0, -g, 0.0));
    }

    /**
     * Unlike Minecraft, resolves Y, then X, then Z against every block with any collision shape as
     * if it were a full cube, with no step-up, block friction or block effects.
     */
    public void move(MoverType moverType, Vec3 delta) {
        if (noPhysics || level == null) {
            setPos(position.add(delta));
            return;
        }
        AABB box = getBoundingBox();
        double dy = collideAxis(box, 1, delta.y);
        box = box.move(0, dy, 0);
        double dx = collideAxis(box, 0, delta.x);
        box = box.move(dx, 0, 0);
        double dz = collideAxis(box, 2, delta.z);
        boolean hitX = dx != delta.x, hitY = dy != delta.y, hitZ = dz != delta.z;
        horizontalCollision = hitX || hitZ;
        verticalCollision = hitY;
        boolean wasOnGround = onGround;
        onGround = hitY && delta.y < 0.0;
        if (!hitY && delta.y == 0.0 && wasOnGround) onGround = isSolidAt(getBoundingBox().move(0, -0.01, 0));
        setPos(position.x + dx, position.y + dy, position.z + dz);
        if (hitX || hitY || hitZ) {
            Vec3 v = deltaMovement;
            setDeltaMovement(hitX ? 0.0 : v.x, hitY ? 0.0 : v.y, hitZ ? 0.0 : v.z);
        }
        checkFallDamage(dy, onGround);
    }

    /**
     * Landing calls causeFallDamage directly; Minecraft goes through the landed-on block's fallOn,
     * so blocks that soften or cancel falls have no effect here.
     */
    protected void checkFallDamage(double dy, boolean onGround) {
        if (onGround) {
            if (fallDistance > 0.0F) causeFallDamage(fallDistance, 1.0F, damageSources().fall());
            resetFallDistance();
        } else if (dy < 0.0) {
            fallDistance -= (float) dy;
        }
    }

    /**
     * Unlike Minecraft, never passes the fall on to passengers.
     */
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        return false;
    }

    private static final double EPS = 1.0E-7;

    private double collideAxis(AABB box, int axis, double d) {
        if (d == 0.0) return 0.0;
        AABB swept = box.expandTowards(axis == 0 ? d : 0, axis == 1 ? d : 0, axis == 2 ? d : 0);
        // A sweep longer than 64 blocks on any axis skips collision and moves the full distance,
        // where Minecraft still collides.
        if (swept.getXsize() > 64 || swept.getYsize() > 64 || swept.getZsize() > 64) return d;
        int x0 = Mth.floor(swept.minX + EPS), x1 = Mth.floor(swept.maxX - EPS);
        int y0 = Mth.floor(swept.minY + EPS), y1 = Mth.floor(swept.maxY - EPS);
        int z0 = Mth.floor(swept.minZ + EPS), z1 = Mth.floor(swept.maxZ - EPS);
        double limit = d;
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    if (!isSolid(new BlockPos(x, y, z))) continue;
                    double bmin = axis == 0 ? x : axis == 1 ? y : z;
                    double boxMin = axis == 0 ? box.minX : axis == 1 ? box.minY : box.minZ;
                    double boxMax = axis == 0 ? box.maxX : axis == 1 ? box.maxY : box.maxZ;
                    if (d > 0 && bmin >= boxMax - EPS) limit = Math.min(limit, bmin - boxMax);
                    else if (d < 0 && bmin + 1.0 <= boxMin + EPS) limit = Math.max(limit, bmin + 1.0 - boxMin);
                }
            }
        }
        return limit;
    }

    private boolean isSolidAt(AABB box) {
        int x0 = Mth.floor(box.minX + EPS), x1 = Mth.floor(box.maxX - EPS);
        int y0 = Mth.floor(box.minY), y1 = Mth.floor(box.maxY - EPS);
        int z0 = Mth.floor(box.minZ + EPS), z1 = Mth.floor(box.maxZ - EPS);
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++)
                    if (isSolid(new BlockPos(x, y, z))) return true;
        return false;
    }

    private boolean isSolid(BlockPos pos) {
        BlockState st = level.getBlockState(pos);
        return st != null && !st.isAir() && !st.getCollisionShape(level, pos).isEmpty();
    }

    /**
     * Minecraft's base Entity.tick only calls baseTick; this extra step gives every entity
     * gravity, collision movement and fixed damping instead of block friction.
     */
    protected void standInMotionTick() {
        if (!onGround || deltaMovement.y > 0) applyGravity();
        move(MoverType.SELF, deltaMovement);
        Vec3 v = deltaMovement;
        double h = onGround ? 0.546 : 0.91;
        setDeltaMovement(v.x * h, v.y * 0.98, v.z * h);
    }

    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { if (Float.isFinite(yRot)) this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { if (Float.isFinite(xRot)) this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot)); }
    public void setYHeadRot(float r) {}
    /**
     * Both view getters ignore partialTick and return the current rotation, where Minecraft blends
     * from the previous tick's rotation.
     */
    public float getViewYRot(float partialTick) { return getYRot(); }
    public float getViewXRot(float partialTick) { return getXRot(); }

    public Vec3 getLookAngle() { return calculateViewVector(getXRot(), getYRot()); }

    public Vec3 getViewVector(float partialTick) {
        return calculateViewVector(getViewXRot(partialTick), getViewYRot(partialTick));
    }

    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        float f = xRot * ((float) Math.PI / 180F);
        float g = -yRot * ((float) Math.PI / 180F);
        float h = (float) Math.cos(g), i = (float) Math.sin(g);
        float j = (float) Math.cos(f), k = (float) Math.sin(f);
        return new Vec3(i * j, -k, h * j);
    }

    public void lookAt(Vec3 target) {
        Vec3 eye = getEyePosition();
        double dx = target.x - eye.x, dy = target.y - eye.y, dz = target.z - eye.z;
        double h = Math.sqrt(dx * dx + dz * dz);
        setXRot(Mth.wrapDegrees((float) (-(Mth.atan2(dy, h) * 180.0F / (float) Math.PI))));
        setYRot(Mth.wrapDegrees((float) (Mth.atan2(dz, dx) * 180.0F / (float) Math.PI) - 90.0F));
        setYHeadRot(getYRot());
    }

    public HitResult pick(double distance, float partialTick, boolean hitFluids) {
        Vec3 eye = getEyePosition(partialTick);
        Vec3 end = eye.add(getViewVector(partialTick).scale(distance));
        return level.clip(new ClipContext(eye, end, ClipContext.Block.OUTLINE,
                hitFluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
    }

    public void tick() {
        baseTick();
        standInMotionTick();
    }

    /**
     * Handles only fire, not the fluid, portal, freezing and air updates of Minecraft's baseTick;
     * entities whose fireImmune is true still burn here one tick at a time with damage, where
     * Minecraft burns them off four at a time without damage.
     */
    public void baseTick() {
        setOldPosAndRot();
        tickCount++;
        if (remainingFireTicks > 0) {
            if (isInWaterOrRain()) {
                remainingFireTicks = 0;
            } else {
                if (remainingFireTicks % 20 == 0 && level != null && !level.isClientSide) hurt(damageSources().onFire(), 1.0F);
                remainingFireTicks--;
            }
        }
    }

    public boolean isAlive() { return !isRemoved(); }
    public final boolean isRemoved() { return removalReason != null; }
    public void discard() { remove(Entity.RemovalReason.DISCARDED); }
    public void kill() { remove(Entity.RemovalReason.KILLED); }

    public void remove(Entity.RemovalReason reason) { setRemoved(reason); }

    public final void setRemoved(Entity.RemovalReason reason) {
        if (this.removalReason == null) this.removalReason = reason;
        // Minecraft always drops passengers and makes a destroyed entity leave its own vehicle;
        // this ejects passengers only for destroying reasons and never stops the entity's own
        // riding.
        if (reason.shouldDestroy()) ejectPassengers();
    }

    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return false;
        markHurt();
        return false;
    }

    /**
     * Lacks Minecraft's fire-immunity and fall-immune-type checks, so only removal and the
     * invulnerable flag block damage.
     */
    public boolean isInvulnerableTo(DamageSource source) {
        return isRemoved() || invulnerable && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY) && !source.isCreativePlayer();
    }

    public boolean isAttackable() { return true; }
    public boolean isPickable() { return false; }
    /**
     * Always false here; Minecraft takes it from the entity type.
     */
    public boolean fireImmune() { return false; }

    public void thunderHit(ServerLevel level, LightningBolt bolt) {
        if (remainingFireTicks <= 0) igniteForSeconds(8.0F);
        else remainingFireTicks++;
        hurt(damageSources().lightningBolt(), 5.0F);
    }

    public boolean isOnFire() { return remainingFireTicks > 0 && !fireImmune(); }
    public void igniteForSeconds(float seconds) { igniteForTicks(Mth.floor(seconds * 20.0F)); }
    public void igniteForTicks(int ticks) { if (remainingFireTicks < ticks) remainingFireTicks = ticks; }
    public void clearFire() { remainingFireTicks = 0; }

    public int getAirSupply() { return airSupply; }
    public void setAirSupply(int air) { this.airSupply = air; }
    public int getMaxAirSupply() { return 300; }

    /**
     * Tests only the fluid in the feet block, where Minecraft tracks whether the bounding box
     * touches water; isInRain likewise skips the top of the box.
     */
    public boolean isInWater() {
        return level != null && level.getFluidState(blockPosition()).is(FluidTags.WATER);
    }

    public boolean isInRain() {
        return level != null && level.isRainingAt(blockPosition());
    }

    public boolean isInWaterOrRain() { return isInWater() || isInRain(); }

    public boolean isUnderWater() {
        return level != null && level.getFluidState(BlockPos.containing(position.x, getEyeY(), position.z)).is(FluidTags.WATER);
    }

    public boolean isSpectator() { return false; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }
    public boolean isSprinting() { return sprinting; }
    public boolean isInvisible() { return invisible; }
    public boolean isCurrentlyGlowing() { return glowingTag; }

    public int getTeamColor() {
        PlayerTeam t = getTeam();
        return t != null ? t.getStandInColor() : 0xFFFFFF;
    }

    public PlayerTeam getTeam() { return team; }

    public boolean isAlliedTo(Entity other) { return isAlliedTo(other.getTeam()); }

    public boolean isAlliedTo(Team other) {
        return getTeam() != null && getTeam().isAlliedTo(other);
    }

    public boolean mayInteract(Level level, BlockPos pos) { return true; }

    /**
     * Both overloads are silent, unlike Minecraft, which plays the sound unless the entity is
     * silent.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {}
    public void playSound(SoundEvent sound) {}

    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public boolean isPassenger() { return vehicle != null; }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public void ejectPassengers() {
        for (Entity p : new ArrayList<>(passengers)) p.stopRiding();
    }

    public ItemEntity spawnAtLocation(ItemStack stack) { return spawnAtLocation(stack, 0.0F); }

    public ItemEntity spawnAtLocation(ItemLike item) { return spawnAtLocation(new ItemStack(item), 0.0F); }

    public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.isEmpty() || level == null || level.isClientSide) return null;
        ItemEntity e = new ItemEntity(level, getX(), getY() + yOffset, getZ(), stack);
        e.setDefaultPickUpDelay();
        level.addFreshEntity(e);
        return e;
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    protected void copyAttachmentsFrom(Entity other, boolean onlyCopyOnDeath) {
        for (Map.Entry<AttachmentType<?>, Object> e : other.attachmentsView().entrySet()) {
            AttachmentType<?> t = e.getKey();
            if (onlyCopyOnDeath && !t.copyOnDeath()) continue;
            putCopy(t, e.getValue());
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void putCopy(AttachmentType<T> type, Object value) {
        Codec<T> codec = type.codec();
        if (codec == null) return;
        DataResult<Tag> enc = codec.encodeStart(NbtOps.INSTANCE, (T) value);
        Optional<Tag> tag = enc.result();
        if (tag.isEmpty()) return;
        codec.parse(NbtOps.INSTANCE, tag.get()).result().ifPresent(v -> setData(type, v));
    }

    /**
     * Uses its own position, motion and rotation keys and a string UUID instead of Minecraft's
     * Pos, Motion and Rotation lists and int-array UUID, so saves do not carry over between the
     * two.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putDouble("X", position.x);
        tag.putDouble("Y", position.y);
        tag.putDouble("Z", position.z);
        tag.putDouble("MX", deltaMovement.x);
        tag.putDouble("MY", deltaMovement.y);
        tag.putDouble("MZ", deltaMovement.z);
        tag.putFloat("YRot", yRot);
        tag.putFloat("XRot", xRot);
        tag.putFloat("FallDistance", fallDistance);
        tag.putBoolean("OnGround", onGround);
        tag.putBoolean("NoGravity", noGravity);
        tag.putString("UUID", uuid.toString());
        if (persistentData != null) tag.put("NeoForgeData", persistentData.copy());
        CompoundTag att = saveAttachments();
        if (!att.isEmpty()) tag.put("neoforge:attachments", att);
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        setDeltaMovement(tag.getDouble("MX"), tag.getDouble("MY"), tag.getDouble("MZ"));
        setYRot(tag.getFloat("YRot"));
        setXRot(tag.getFloat("XRot"));
        fallDistance = tag.getFloat("FallDistance");
        onGround = tag.getBoolean("OnGround");
        noGravity = tag.getBoolean("NoGravity");
        if (tag.contains("UUID")) uuid = UUID.fromString(tag.getString("UUID"));
        if (tag.contains("NeoForgeData")) persistentData = tag.getCompound("NeoForgeData").copy();
        if (tag.contains("neoforge:attachments")) loadAttachments(tag.getCompound("neoforge:attachments"));
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {}
    protected void readAdditionalSaveData(CompoundTag tag) {}

    @SuppressWarnings("unchecked")
    private CompoundTag saveAttachments() {
        CompoundTag out = new CompoundTag();
        for (Map.Entry<AttachmentType<?>, Object> e : attachmentsView().entrySet()) {
            AttachmentType<Object> t = (AttachmentType<Object>) e.getKey();
            if (!t.shouldSerialize(e.getValue())) continue;
            ResourceLocation id = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(t);
            if (id == null) continue;
            t.codec().encodeStart(NbtOps.INSTANCE, e.getValue()).result().ifPresent(tag -> out.put(id.toString(), tag));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private void loadAttachments(CompoundTag in) {
        for (String key : in.getAllKeys()) {
            AttachmentType<Object> t = (AttachmentType<Object>) NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
            if (t == null || t.codec() == null) continue;
            t.codec().parse(NbtOps.INSTANCE, in.get(key)).result().ifPresent(v -> setData(t, v));
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + getName().getString() + ", id=" + id + ", " + position + "]";
    }

    public enum RemovalReason {
        KILLED(true, false),
        DISCARDED(true, false),
        UNLOADED_TO_CHUNK(false, true),
        UNLOADED_WITH_PLAYER(false, false),
        CHANGED_DIMENSION(false, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }

        public boolean shouldDestroy() { return destroy; }
    }
}
