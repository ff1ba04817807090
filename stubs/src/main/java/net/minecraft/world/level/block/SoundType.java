// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType EMPTY = of("intentionally_empty");
    public static final SoundType WOOD = of("wood");
    public static final SoundType GRAVEL = of("gravel");
    public static final SoundType GRASS = of("grass");
    public static final SoundType LILY_PAD = of("lily_pad");
    public static final SoundType STONE = of("stone");
    public static final SoundType METAL = of("metal");
    public static final SoundType GLASS = of("glass");
    public static final SoundType WOOL = of("wool");
    public static final SoundType SAND = of("sand");
    public static final SoundType SNOW = of("snow");
    public static final SoundType LADDER = of("ladder");
    public static final SoundType ANVIL = of("anvil");
    public static final SoundType SLIME_BLOCK = of("slime_block");
    public static final SoundType CROP = of("crop");
    public static final SoundType HARD_CROP = of("hard_crop");
    public static final SoundType SWEET_BERRY_BUSH = of("sweet_berry_bush");
    public static final SoundType BAMBOO = of("bamboo");
    public static final SoundType BAMBOO_WOOD = of("bamboo_wood");
    public static final SoundType SCAFFOLDING = of("scaffolding");
    public static final SoundType LANTERN = of("lantern");
    public static final SoundType CHAIN = of("chain");
    public static final SoundType COPPER = of("copper");
    public static final SoundType ROOTED_DIRT = of("rooted_dirt");
    public static final SoundType ROOTS = of("roots");
    public static final SoundType HANGING_ROOTS = of("hanging_roots");
    public static final SoundType AZALEA_LEAVES = of("azalea_leaves");
    public static final SoundType MOSS = of("moss");
    public static final SoundType MOSS_CARPET = of("moss_carpet");
    public static final SoundType NETHERITE_BLOCK = of("netherite_block");
    public static final SoundType DECORATED_POT = of("decorated_pot");
    public static final SoundType CHISELED_BOOKSHELF = of("chiseled_bookshelf");
    public static final SoundType CHERRY_WOOD = of("cherry_wood");
    public static final SoundType NETHER_WOOD = of("nether_wood");
    public static final SoundType MUD_BRICKS = of("mud_bricks");
    public static final SoundType PACKED_MUD = of("packed_mud");
    public static final SoundType DEEPSLATE = of("deepslate");
    public static final SoundType TUFF = of("tuff");
    public static final SoundType HEAVY_CORE = of("heavy_core");
    public static final SoundType VAULT = of("vault");

    public final float volume;
    public final float pitch;
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;
    private final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound,
                     SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    private static SoundType of(String name) {
        return new SoundType(1.0F, 1.0F, ev(name, "break"), ev(name, "step"), ev(name, "place"), ev(name, "hit"), ev(name, "fall"));
    }

    private static SoundEvent ev(String name, String what) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block." + name + "." + what));
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }

    public SoundEvent getBreakSound() {
        return breakSound;
    }

    public SoundEvent getStepSound() {
        return stepSound;
    }

    public SoundEvent getPlaceSound() {
        return placeSound;
    }

    public SoundEvent getHitSound() {
        return hitSound;
    }

    public SoundEvent getFallSound() {
        return fallSound;
    }
}
