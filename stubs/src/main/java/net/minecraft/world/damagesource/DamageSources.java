// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.phys.Vec3;

public class DamageSources {
    private final RegistryAccess registryAccess;
    private Registry<DamageType> damageTypes;
    private final Map<ResourceKey<DamageType>, DamageSource> plain = new HashMap<>();

    public DamageSources(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    /**
     * The registry is looked up on first use, whereas Minecraft resolves it in the constructor, so
     * a missing registry fails later here.
     */
    private Registry<DamageType> types() {
        if (damageTypes == null) damageTypes = registryAccess.registryOrThrow(Registries.DAMAGE_TYPE);
        return damageTypes;
    }

    public DamageSource source(ResourceKey<DamageType> key) {
        // Memoizes every source that has no entity, so repeated calls return the same instance.
        // Minecraft builds a new one for each call and shares only its prebuilt fields.
        return plain.computeIfAbsent(key, k -> new DamageSource(types().getHolderOrThrow(k)));
    }

    public DamageSource source(ResourceKey<DamageType> key, Entity entity) {
        return new DamageSource(types().getHolderOrThrow(key), entity);
    }

    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        return new DamageSource(types().getHolderOrThrow(key), direct, causing);
    }

    public DamageSource campfire() { return source(DamageTypes.CAMPFIRE); }
    public DamageSource lightningBolt() { return source(DamageTypes.LIGHTNING_BOLT); }
    public DamageSource onFire() { return source(DamageTypes.ON_FIRE); }
    public DamageSource fall() { return source(DamageTypes.FALL); }
    public DamageSource generic() { return source(DamageTypes.GENERIC); }
    public DamageSource magic() { return source(DamageTypes.MAGIC); }
    public DamageSource wither() { return source(DamageTypes.WITHER); }
    public DamageSource freeze() { return source(DamageTypes.FREEZE); }
    public DamageSource genericKill() { return source(DamageTypes.GENERIC_KILL); }
    public DamageSource fallingBlock(Entity entity) { return source(DamageTypes.FALLING_BLOCK, entity); }
    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob); }
    public DamageSource playerAttack(Player player) { return source(DamageTypes.PLAYER_ATTACK, player); }
    public DamageSource arrow(AbstractArrow arrow, Entity owner) { return source(DamageTypes.ARROW, arrow, owner); }
    public DamageSource thrown(Entity projectile, Entity owner) { return source(DamageTypes.THROWN, projectile, owner); }
    public DamageSource indirectMagic(Entity direct, Entity causing) { return source(DamageTypes.INDIRECT_MAGIC, direct, causing); }

    public DamageSource explosion(Entity direct, Entity causing) {
        return source(causing != null && direct != null ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, direct, causing);
    }
}
