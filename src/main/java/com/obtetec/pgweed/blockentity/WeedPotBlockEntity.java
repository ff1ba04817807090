package com.obtetec.pgweed.blockentity;

import com.obtetec.pgweed.Config;
import com.obtetec.pgweed.Grade;
import com.obtetec.pgweed.Tuning;
import com.obtetec.pgweed.block.WeedPotBlock;
import com.obtetec.pgweed.capability.PotFluidHandler;
import com.obtetec.pgweed.capability.PotItemHandler;
import com.obtetec.pgweed.compat.CreateCompat;
import com.obtetec.pgweed.item.PourItem;
import com.obtetec.pgweed.progression.PotRegistry;
import com.obtetec.pgweed.progression.Progression;
import com.obtetec.pgweed.registry.ModBlockEntities;
import com.obtetec.pgweed.registry.ModItems;

import java.util.Arrays;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.util.FakePlayer;

import org.jetbrains.annotations.Nullable;

/**
 * One weed pot. To grow, a plant needs water, light, nutrients and airflow. Each stat
 * drains on its own clock; while a stat sits at zero, its damage clock takes health off
 * the plant, and a plant at zero health withers. Clear four stages to harvest 2 fresh buds.
 */
public class WeedPotBlockEntity extends BlockEntity {

    private static final Tuning.Need[] NEEDS = {Tuning.WATER, Tuning.LIGHT, Tuning.NUTRIENTS, Tuning.WIND};
    /**
     * These are indices into both `NEEDS` and `needs`, in the same order.
     */
    private static final int W = 0, L = 1, N = 2, A = 3;

    // soil: a fill bar that only takes pours while nothing's growing. Bagged soil is set as the
    // reserve (via acceptSoilBag below) and moves into the fill bar whenever the pot is free.
    // Both count toward the same 100% = ready-to-plant threshold.
    private boolean hasSoil;
    /**
     * The pour progress runs 0..100, and `hasSoil` is set once it reaches 100.
     */
    private int soilFill;
    /** Potting soil sitting in the reserve bay, in whole %; 0 = empty. */
    private int soilReserve;

    private int stage;                          // 0 = empty pot, 1..5 = growth stage, 5 = ready
    private Grade grade = Grade.LOW;
    private final int[] needs = new int[4];    // water, light, nutrients, wind (0..max each)
    /**
     * Set to 100 at planting. It can go below zero, and `status` clamps the display at 0.
     */
    private int health;
    private int stageSeconds;
    private int[] decayClocks = new int[4];
    private int[] dmgClocks = new int[4];
    private @Nullable UUID owner;               // owner of the current plant
    private @Nullable UUID grower;              // last planter - persists for auto-plant crediting
    /** Harvested-but-unclaimed fresh product (machine path); flushes by click or break. */
    private ItemStack harvestBuffer = ItemStack.EMPTY;

    /**
     * This counts server ticks within the current second, from 0 to 20.
     */
    private int sub;
    private final PotItemHandler itemHandler = new PotItemHandler(this);
    private final PotFluidHandler fluidHandler = new PotFluidHandler(this);

    public WeedPotBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.WEED_POT.get(), pos, state);
    }

    public boolean isGrowing() {
        return stage > 0;
    }

    public int stage() {
        return stage;
    }

    public Grade grade() {
        return grade;
    }

    public int water() {
        return needs[W];
    }

    public int nutrients() {
        return needs[N];
    }

    public @Nullable UUID owner() {
        return owner;
    }

    public PotItemHandler itemHandler() {
        return itemHandler;
    }

    public PotFluidHandler fluidHandler() {
        return fluidHandler;
    }

    private @Nullable MinecraftServer server() {
        return level == null ? null : level.getServer();
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, WeedPotBlockEntity pot) {
        pot.tick();
    }

    private void tick() {
        // An empty pot returns before `sub` advances, so no clock runs and nothing decays until
        // something is planted.
        if (stage <= 0 || level == null) return;

        // fan check every half second
        sub++;
        if (sub % 10 == 0 && CreateCompat.fanOnto(level, worldPosition)) {
            receiveWind(Tuning.FAN_FEED);
        }

        // The ticker runs every game tick, so `sub` counts ticks and each pass below this line is
        // one one-second poll at 20 ticks per second. The fan check above fires at ticks 10 and
        // 20, twice per poll.
        if (sub < 20) return;
        sub = 0;

        // daylight, if the config lets it count
        if (Config.sunlightCounts() && level.isDay() && !level.isRaining()
                && level.canSeeSky(worldPosition.above())) {
            giveLight(100);
        }

        // independent drain and damage clocks, per need - each decay event hits only its own
        // stat. A stat at zero takes its own damage off the plant's health on its damage clock.
        for (int i = 0; i < 4; i++) {
            Tuning.Need need = NEEDS[i];
            if (++decayClocks[i] >= need.interval()) {
                decayClocks[i] = 0;
                needs[i] = Math.max(0, needs[i] - need.decay());
            }
            // This clock keeps counting while the stat is above zero. A stat that has just hit
            // zero can therefore take damage sooner than a full `dmgInterval()`.
            if (++dmgClocks[i] >= need.dmgInterval()) { // ticks every poll, not only while empty
                dmgClocks[i] = 0;
                if (needs[i] <= 0) {
                    health -= need.dmg();
                }
            }
        }

        stageSeconds++;

        // Health is checked only after all four needs have applied their damage this poll. A plant
        // that withers this second never gets its stage clear.
        if (health <= 0) {
            wither();
        } else if (stage < Tuning.STAGE_COUNT && stageSeconds >= Config.stageSeconds()) {
            if (clears(W) && clears(L) && clears(N)) { // wind never gates a stage clear
                stage++;
                updateState();
            }
            // This resets even when a need fails. A failed stage has to sit a whole
            // `Config.stageSeconds()` again before its next try.
            stageSeconds = 0;
        }
        setChanged();
    }

    /** A need clears when it's at or above its floor share of its max. */
    private boolean clears(int i) {
        // `floor()` is a share of `max()`. For example, a max of 100 and a floor of 0.25 needs at
        // least 25.
        return needs[i] >= NEEDS[i].max() * NEEDS[i].floor();
    }

    private void wither() {
        if (level instanceof ServerLevel sl) {
            sl.playSound(null, worldPosition, SoundEvents.CROP_BREAK, SoundSource.BLOCKS, 0.8f, 0.6f);
            sl.sendParticles(ParticleTypes.SMOKE, worldPosition.getX() + 0.5, worldPosition.getY() + 0.9,
                    worldPosition.getZ() + 0.5, 8, 0.2, 0.2, 0.2, 0.01);
            ServerPlayer sp = owner == null ? null
                    : sl.getServer().getPlayerList().getPlayer(owner);
            if (sp != null) {
                sp.sendSystemMessage(Component
                        .literal("One of your plants withered and died.")
                        .withStyle(ChatFormatting.RED));
            }
        }
        clearPlant();
    }

    private void clearPlant() {
        if (level != null && !level.isClientSide && owner != null) {
            // The registry entry is removed under the old owner, before `owner` is nulled below.
            PotRegistry.get(level).remove(owner, level, worldPosition);
        }
        stage = 0;
        hasSoil = false; // needs a fresh fill to go again
        soilFill = 0;    // (pour progress resets too; bagged reserve top-up happens below)
        stageSeconds = 0;
        owner = null;
        Arrays.fill(needs, 0);
        // This must come after `stage` and `hasSoil` are reset, because `resoilFromReserve` does
        // nothing while either is set.
        resoilFromReserve();
        updateState();
        setChanged();
    }

    /** Moves soil from the reserve into the fill bar while the pot is free. */
    private void resoilFromReserve() {
        if (stage > 0 || hasSoil || soilReserve <= 0) return;
        // Only the shortfall of the bar is taken. For example, a fill of 40 and a reserve of 100
        // take 60 and leave 40 in reserve.
        int take = Math.min(soilReserve, Tuning.SOIL_PER_POT - soilFill);
        soilReserve -= take;
        soilFill += take;
        if (soilFill >= Tuning.SOIL_PER_POT) hasSoil = true;
    }

    /**
     * Pours: soil only goes into an empty, not-yet-soiled pot. Growing-only fluids (water,
     * nutrients) refill their bar, clamped at its max, and return false (fluid wasted)
     * while the pot is empty.
     */
    public boolean receiveFluid(PourItem.Fluid fluid, int amount) {
        switch (fluid) {
            case SOIL -> {
                if (stage > 0 || hasSoil) return false;
                // Soil past 100 is dropped, but the pour still reports success.
                soilFill = Math.min(Tuning.SOIL_PER_POT, soilFill + amount);
                if (soilFill >= Tuning.SOIL_PER_POT) hasSoil = true;
            }
            case WATER -> {
                if (stage <= 0) return false;
                needs[W] = Math.min(Tuning.WATER.max(), needs[W] + amount);
            }
            case NUTRIENTS -> {
                if (stage <= 0) return false;
                needs[N] = Math.min(Tuning.NUTRIENTS.max(), needs[N] + amount);
            }
            default -> {}
        }
        // SOIL and the default case reach here and return true, even when only part of the pour
        // fit.
        updateState();
        setChanged();
        return true;
    }

    /** Raises light to at least {@code amount}, capped at its max. */
    public void giveLight(int amount) {
        if (stage <= 0) return;
        // This takes the max, so a weaker source never lowers light that is already higher.
        needs[L] = Math.min(Tuning.LIGHT.max(), Math.max(needs[L], amount));
    }

    /** Fed each poll by a fan blowing onto the pot; decays on its own once the fan stops. */
    public void receiveWind(int amount) {
        if (stage <= 0) return;
        needs[A] = Math.min(Tuning.WIND.max(), Math.max(needs[A], amount));
    }

    public void tryPlant(Player player, ItemStack seeds, Grade g) {
        if (level == null) return;
        if (stage > 0) {
            player.displayClientMessage(Component.literal("Something's already growing in this pot."), true);
            return;
        }
        resoilFromReserve();
        if (!hasSoil) {
            player.displayClientMessage(Component.literal("Pour some potting soil in it first."), true);
            return;
        }
        // fake players plant on behalf of the pot's last grower, if there is one
        UUID who = player instanceof FakePlayer && grower != null
                ? grower : player.getUUID();
        if (!Progression.unlocked(server(), who, g)) {
            player.displayClientMessage(Progression.lockedLine(server(), who, g), true);
            return;
        }
        // Players with infinite materials skip the pot limit.
        if (overLimit(who, player.hasInfiniteMaterials())) {
            player.displayClientMessage(Component.literal(
                    "You've got as many plants going as you can look after (" + Config.potLimit() + ")."), true);
            return;
        }
        plant(g, who);
        // Seeds are used only after every check has passed and the plant is in.
        seeds.consume(1, player);
        player.displayClientMessage(Component.literal(
                "Planted " + g.label() + ". Keep it watered, fed, under a lamp and in front of a fan."), true);
    }

    /**
     * Machine path: plant {@code g} into this pot, credited to the pot's last grower.
     * Needs a grower, enough soil (fill plus reserve), the grade unlocked for the grower and
     * room under the pot limit. Returns whether the plant would/did land — {@code simulate}
     * runs the checks without planting or using soil.
     */
    public boolean autoPlant(Grade g, boolean simulate) {
        if (level == null || level.isClientSide || stage > 0 || grower == null) return false;
        // The simulate check counts the reserve too. The real path below moves it into the bar
        // before planting.
        if (!hasSoil && soilFill + soilReserve < Tuning.SOIL_PER_POT) return false;
        if (!Progression.unlocked(server(), grower, g)) return false;
        if (overLimit(grower, false)) return false;
        if (simulate) return true;
        resoilFromReserve();
        plant(g, grower);
        return true;
    }

    /** Whether {@code who} has reached the configured pot limit; a limit of 0 or less means none. */
    private boolean overLimit(UUID who, boolean exempt) {
        int limit = Config.potLimit();
        // A limit of zero or less, or an exempt player, short-circuits before the registry is
        // queried.
        return limit > 0 && !exempt && level != null
                && PotRegistry.get(level).count(server(), who) >= limit;
    }

    private void plant(Grade g, UUID who) {
        grade = g;
        stage = 1;
        // seedlings start half watered, fully lit and aired, and unfed
        needs[W] = (int) Math.floor(Tuning.WATER.max() * Tuning.START_WATER);
        needs[L] = Tuning.LIGHT.max();
        needs[N] = (int) Math.floor(Tuning.NUTRIENTS.max() * Tuning.START_NUTRIENTS);
        needs[A] = Tuning.WIND.max();
        health = Tuning.HEALTH;
        stageSeconds = 0;
        // These are fresh clocks, so a previous plant's part-run clocks don't carry over.
        decayClocks = new int[4];
        dmgClocks = new int[4];
        owner = who;
        // `grower` outlives the plant because `clearPlant` never resets it. Machine planting
        // relies on it later.
        grower = who;
        PotRegistry.get(level).add(who, level, worldPosition);
        level.playSound(null, worldPosition, SoundEvents.CROP_PLANTED, SoundSource.BLOCKS, 1f, 1f);
        updateState();
        setChanged();
    }

    // ── the reserve bay ──────────────────────────────────────────────────────────────────

    /**
     * "Break open the bag": set the reserve to {@code amount}% if it's empty. Refuses — and the
     * caller keeps its stack — while anything's already sitting there waiting. Returns whether
     * this bag emptied (caller shrinks the stack).
     */
    public boolean acceptSoilBag(int amount, boolean simulate) {
        // A non-positive amount or a non-empty reserve refuses. In simulate mode nothing changes.
        if (level == null || level.isClientSide || soilReserve > 0 || amount <= 0) return false;
        if (simulate) return true;
        soilReserve = amount;
        resoilFromReserve(); // moves in immediately if the pot's free
        updateState();
        setChanged();
        return true;
    }

    public void interact(Player player) {
        if (level == null) return;

        // a buffered harvest is handed out first, whatever the stage says
        if (!harvestBuffer.isEmpty()) {
            // The buffer is emptied before the hand-out, so the stack `out` belongs only to the
            // inventory or the drop.
            ItemStack out = harvestBuffer;
            harvestBuffer = ItemStack.EMPTY;
            if (!player.getInventory().add(out)) player.drop(out, false);
            setChanged();
            return;
        }

        if (stage <= 0) {
            player.displayClientMessage(Component.literal(hasSoil ? "Soiled and ready for seeds."
                    : soilFill > 0 ? "Part-soiled (" + soilFill + "/100) - pour in some more."
                    : "An empty pot. Hold right-click on it with potting soil to fill it."), true);
            return;
        }
        if (stage >= Tuning.STAGE_COUNT) {
            Grade g = grade;
            // The buds are built from `grade` before `harvest` clears the plant.
            ItemStack buds = new ItemStack(ModItems.FRESH.get(g).get(), Tuning.HARVEST_YIELD);
            // fake players harvest on behalf of the plant's owner
            UUID credit = player instanceof FakePlayer && owner != null
                    ? owner : player.getUUID();
            harvest(credit);
            if (!player.getInventory().add(buds)) player.drop(buds, false);
            player.displayClientMessage(Component.literal("Harvested 2 fresh " + g.label()
                    + ". Get it on a drying rack."), true);
            return;
        }
        player.displayClientMessage(status(), true);
    }

    /** Called once per real harvest (manual click or machine extract) — credits the harvest. */
    private void harvest(UUID credit) {
        // The grade is read into `g` before `clearPlant`, and `Progression.addHarvest` runs after
        // it.
        Grade g = grade;
        level.playSound(null, worldPosition, SoundEvents.CROP_BREAK, SoundSource.BLOCKS, 1f, 1.1f);
        clearPlant();
        Progression.addHarvest(server(), credit, g);
    }

    // ── output bay (extractable side), buffered ──────────────────────────────────────────

    public ItemStack harvestPreview() {
        if (!harvestBuffer.isEmpty()) return harvestBuffer.copy();
        if (stage >= Tuning.STAGE_COUNT) return new ItemStack(ModItems.FRESH.get(grade).get(), Tuning.HARVEST_YIELD);
        return ItemStack.EMPTY;
    }

    public ItemStack extractHarvest(int amount, boolean simulate) {
        if (level == null || level.isClientSide) return ItemStack.EMPTY;
        if (harvestBuffer.isEmpty()) {
            if (stage < Tuning.STAGE_COUNT) return ItemStack.EMPTY;
            // Simulate leaves the buffer and the plant untouched and reports at most the 2-bud
            // yield.
            if (simulate) return new ItemStack(ModItems.FRESH.get(grade).get(), Math.min(amount, Tuning.HARVEST_YIELD));
            // harvest the whole yield into the buffer, then hand out what was asked for
            harvestBuffer = new ItemStack(ModItems.FRESH.get(grade).get(), Tuning.HARVEST_YIELD);
            // Credit goes to the owner, then the grower, then the all-zero UUID when neither is
            // known.
            harvest(owner != null ? owner : grower != null ? grower : new UUID(0, 0));
        }
        int n = Math.min(amount, harvestBuffer.getCount());
        ItemStack out = harvestBuffer.copyWithCount(n);
        if (!simulate) {
            harvestBuffer.shrink(n);
            // An emptied stack is swapped for the shared EMPTY instance.
            if (harvestBuffer.isEmpty()) harvestBuffer = ItemStack.EMPTY;
            setChanged();
        }
        return out;
    }

    public MutableComponent status() {
        int progress = stage >= Tuning.STAGE_COUNT ? 100
                : (int) Math.floor(((stage - 1) + Math.min(1.0, (double) stageSeconds / Config.stageSeconds())) / Tuning.STAGE_COUNT * 100.0);
        MutableComponent c = Component.literal(grade.label() + " - stage " + stage + "/5 (" + progress + "%) - ")
                .withStyle(grade.color());
        for (int i = 0; i < 4; i++) {
            Tuning.Need need = NEEDS[i];
            int pct = PourItem.percent(needs[i], need.max());
            // A need shows red at zero, or when it has a non-zero floor it fails to clear.
            boolean low = needs[i] <= 0 || (need.floor() > 0 && !clears(i));
            c.append(Component.literal(need.name() + " " + pct + "%")
                    .withStyle(low ? ChatFormatting.RED : ChatFormatting.WHITE));
            c.append(Component.literal(", ").withStyle(ChatFormatting.GRAY));
        }
        c.append(Component.literal("plant " + Math.max(0, health) + "%")
                .withStyle(health < 40 ? ChatFormatting.RED : ChatFormatting.WHITE));
        return c;
    }

    /** Short status line: carries only the water level. */
    public String statusShort() {
        return "water " + PourItem.percent(needs[W], Tuning.WATER.max()) + "%";
    }

    // ── comparator: 0 empty, 1 soiled, 2n + 1 while growing at stage n, 15 ready ─────────

    public int signal() {
        if (!harvestBuffer.isEmpty() || stage >= Tuning.STAGE_COUNT) return 15;
        // This works out to 2n + 1, so stage 1 gives 3 and stage 4 gives 9. Stage 5 and a buffered
        // harvest already returned 15 above.
        if (stage > 0) return 2 + stage * 2 - 1;
        return hasSoil ? 1 : 0;
    }

    // ── block state sync ─────────────────────────────────────────────────────────────────

    private void updateState() {
        if (level == null || level.isClientSide) return;
        BlockState state = getBlockState();
        if (!(state.getBlock() instanceof WeedPotBlock)) return;
        // soiled or growing shows full soil; otherwise shows fill progress
        int soil = hasSoil || stage > 0 ? 4 : Math.min(3, soilFill * 4 / 100);
        BlockState newState = state
                .setValue(WeedPotBlock.STAGE, Math.min(stage, Tuning.STAGE_COUNT))
                .setValue(WeedPotBlock.SOIL, soil)
                .setValue(WeedPotBlock.GRADE, grade);
        // Block states are interned, so identity shows no change and the block update is skipped.
        if (newState != state) level.setBlock(worldPosition, newState, Block.UPDATE_ALL);
    }

    public void onBroken() {
        if (level == null || level.isClientSide) return;
        if (owner != null) {
            PotRegistry.get(level).remove(owner, level, worldPosition);
        }
        if (!harvestBuffer.isEmpty()) { // smashing the pot drops what it held
            // The buffered harvest goes on the ground rather than being lost with the pot.
            Block.popResource(level, worldPosition, harvestBuffer);
            harvestBuffer = ItemStack.EMPTY;
        }
    }

    // ── persistence ──────────────────────────────────────────────────────────────────────

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putBoolean("HasSoil", hasSoil);
        tag.putInt("SoilFill", soilFill);
        tag.putInt("SoilReserve", soilReserve);
        tag.putInt("Stage", stage);
        tag.putString("Grade", grade.id());
        // The arrays are cloned so the tag does not share the live arrays.
        tag.putIntArray("Needs", needs.clone());
        tag.putInt("Health", health);
        tag.putInt("StageSeconds", stageSeconds);
        tag.putIntArray("DecayClocks", decayClocks.clone());
        tag.putIntArray("DmgClocks", dmgClocks.clone());
        if (owner != null) tag.putUUID("Owner", owner);
        if (grower != null) tag.putUUID("Grower", grower);
        if (!harvestBuffer.isEmpty()) tag.put("Harvest", harvestBuffer.save(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        hasSoil = tag.getBoolean("HasSoil");
        soilFill = tag.getInt("SoilFill");
        soilReserve = tag.getInt("SoilReserve");
        stage = tag.getInt("Stage");
        grade = Grade.byId(tag.getString("Grade"));
        int[] n = tag.getIntArray("Needs");
        // A missing or wrong-sized array leaves the current needs as they are. `needs` is final,
        // so it is copied into rather than replaced.
        if (n.length == 4) System.arraycopy(n, 0, needs, 0, 4);
        health = tag.getInt("Health");
        stageSeconds = tag.getInt("StageSeconds");
        int[] dc = tag.getIntArray("DecayClocks");
        // The clock arrays are replaced outright, and only when they hold exactly four entries.
        if (dc.length == 4) decayClocks = dc;
        int[] dmg = tag.getIntArray("DmgClocks");
        if (dmg.length == 4) dmgClocks = dmg;
        owner = tag.hasUUID("Owner") ? tag.getUUID("Owner") : null;
        grower = tag.hasUUID("Grower") ? tag.getUUID("Grower") : null;
        harvestBuffer = tag.contains("Harvest")
                ? ItemStack.parseOptional(registries, tag.getCompound("Harvest")) : ItemStack.EMPTY;
    }
}
