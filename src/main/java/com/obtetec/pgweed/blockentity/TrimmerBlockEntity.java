package com.obtetec.pgweed.blockentity;

import com.obtetec.pgweed.Config;
import com.obtetec.pgweed.Grade;
import com.obtetec.pgweed.Tuning;
import com.obtetec.pgweed.block.TrimmerBlock;
import com.obtetec.pgweed.capability.TrimmerItemHandler;
import com.obtetec.pgweed.item.GradedItem;
import com.obtetec.pgweed.registry.ModBlockEntities;
import com.obtetec.pgweed.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/** The weed trimmer's little brain. It eats one dry bundle at a time and spits out bags. */
public class TrimmerBlockEntity extends BlockEntity {

    @Nullable
    private Grade input;   // the bundle currently being worked
    private int timer;     // ticks into trimming it
    @Nullable
    private Grade output;  // bags waiting to be collected — grades never mix in one trimmer
    private int outputCount;
    private final TrimmerItemHandler itemHandler = new TrimmerItemHandler(this);

    /**
     * Automation input: starts trimming one bundle of the given grade, but only when the
     * trimmer is free.
     */
    public void startAuto(Grade g) {
        // Nothing is consumed here; whoever calls it owns taking the bundle.
        if (free()) {
            start(g);
        }
    }

    /** Free of work and holding no uncollected bags. */
    public boolean free() {
        // Both halves are checked, so a leftover grade with a zero count still counts as free.
        return input == null && (output == null || outputCount <= 0);
    }

    public TrimmerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.WEED_TRIMMER.get(), pos, state);
    }

    public TrimmerItemHandler itemHandler() {
        return itemHandler;
    }

    /** The bale being trimmed, if any. */
    public ItemStack inputPreview() {
        return input == null ? ItemStack.EMPTY : new ItemStack(ModItems.DRY.get(input).get());
    }

    /** The finished bags waiting to be collected, if any. */
    public ItemStack outputPreview() {
        return output == null || outputCount <= 0 ? ItemStack.EMPTY
                : new ItemStack(ModItems.BAG.get(output).get(), outputCount);
    }

    /** Takes up to {@code amount} finished bags; with {@code simulate} nothing is removed. */
    public ItemStack takeBags(int amount, boolean simulate) {
        if (output == null || outputCount <= 0) {
            return ItemStack.EMPTY;
        }
        // Never more than what is waiting; the rest stays for the next call.
        int n = Math.min(amount, outputCount);
        ItemStack out = new ItemStack(ModItems.BAG.get(output).get(), n);
        if (!simulate) {
            outputCount -= n;
            if (outputCount <= 0) {
                output = null;
            }
            setChanged();
        }
        return out;
    }

    /** Loaded or fed, it sits there saying eight; a finished batch shouts fifteen until
     *  it's collected. */
    public int signal() {
        if (output != null && outputCount > 0) {
            return 15;
        }
        return input != null ? 8 : 0;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, TrimmerBlockEntity t) {
        if (t.input == null) {
            return;
        }
        t.timer++;
        // Shear sound on ticks 1, 41, 81…, so it plays at once and then every two seconds.
        if (t.timer % 40 == 1) {
            level.playSound(null, pos, SoundEvents.SHEEP_SHEAR, SoundSource.BLOCKS, 0.4f, 1.4f);
        }
        // The config is read each tick, so changing it affects a bundle already running.
        if (t.timer >= Config.trimSeconds() * 20) {
            t.output = t.input;
            t.outputCount = Tuning.TRIM_YIELD; // one bale trims into four bags
            t.input = null;
            t.timer = 0;
            level.playSound(null, pos, SoundEvents.NOTE_BLOCK_BELL.value(), SoundSource.BLOCKS, 0.5f, 1.6f);
            // Clears the RUNNING block state set in start.
            t.setRunning(false);
        }
        // Saved every tick while working; an idle trimmer returned above without saving.
        t.setChanged(); // keep the timer's progress saved
    }

    /** Load one dried bale from the stack, if the trimmer is free. */
    public void load(Player player, ItemStack stack) {
        // Non-dry or non-graded stacks are ignored without a message.
        if (!(stack.getItem() instanceof GradedItem g) || g.kind() != GradedItem.Kind.DRY) {
            return;
        }
        // busy tells the player why, so this just returns.
        if (busy(player)) {
            return;
        }
        start(g.grade());
        // Consumes from the stack passed in, which may be a live inventory slot.
        stack.consume(1, player);
        player.displayClientMessage(Component.literal("Trimming one bale of " + g.grade().label() + " - "
                + Config.trimSeconds() + " seconds."), true);
    }

    /** Take the bags, report the time left, or load the best dried bale the player carries. */
    public void interact(Player player) {
        if (output != null && outputCount > 0) {
            ItemStack bags = new ItemStack(ModItems.BAG.get(output).get(), outputCount);
            if (!player.getInventory().add(bags)) {
                player.drop(bags, false);
            }
            // Must run before the fields are cleared, because it reads the count and grade.
            player.displayClientMessage(Component.literal("Took " + outputCount + " bags of "
                    + output.label() + "."), true);
            output = null;
            outputCount = 0;
            setChanged();
            return;
        }
        if (input != null) {
            // Floors elapsed seconds and never shows zero. With 30 seconds and 610 ticks done, 30
            // − 30 gives 0, which shows as 1s.
            int left = Math.max(1, Config.trimSeconds() - timer / 20);
            player.displayClientMessage(Component.literal("Trimming " + input.label()
                    + " - " + left + "s to go."), true);
            return;
        }
        // Empty trimmer: scoop the best dry weed off the player.
        Inventory inv = player.getInventory();
        // Grade order wins over slot order: the first matching grade is loaded from its first
        // slot.
        for (Grade g : Grade.BEST_FIRST) {
            for (int i = 0; i < inv.getContainerSize(); i++) {
                ItemStack s = inv.getItem(i);
                if (s.is(ModItems.DRY.get(g).get())) {
                    load(player, s);
                    return;
                }
            }
        }
        player.displayClientMessage(Component.literal("It takes dried bales - you haven't got any on you."), true);
    }

    private boolean busy(Player player) {
        if (input != null) {
            player.displayClientMessage(Component.literal("It's already trimming one."), true);
            return true;
        }
        if (output != null && outputCount > 0) {
            player.displayClientMessage(Component.literal("Take the bags out first."), true);
            return true;
        }
        return false;
    }

    private void start(Grade g) {
        input = g;
        timer = 0;
        setRunning(true);
        setChanged();
    }

    private void setRunning(boolean on) {
        // No level before the block entity is placed or loaded, so the block state can't change
        // yet.
        if (level == null) {
            return;
        }
        BlockState s = getBlockState();
        // Only sets the block when the value differs, which avoids a full update every time.
        if (s.hasProperty(TrimmerBlock.RUNNING) && s.getValue(TrimmerBlock.RUNNING) != on) {
            level.setBlock(worldPosition, s.setValue(TrimmerBlock.RUNNING, on), Block.UPDATE_ALL);
        }
    }

    /** Everything inside the trimmer, as item stacks. */
    public NonNullList<ItemStack> contents() {
        // At most two stacks: one dry bale and the waiting bags.
        NonNullList<ItemStack> out = NonNullList.create();
        if (input != null) {
            out.add(new ItemStack(ModItems.DRY.get(input).get()));
        }
        if (output != null && outputCount > 0) {
            out.add(new ItemStack(ModItems.BAG.get(output).get(), outputCount));
        }
        return out;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // A null grade writes no key, and loading reads a missing key back as null.
        if (input != null) tag.putString("Input", input.id());
        tag.putInt("Timer", timer);
        if (output != null) tag.putString("Output", output.id());
        tag.putInt("OutputCount", outputCount);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        input = tag.contains("Input") ? Grade.byIdOrNull(tag.getString("Input")) : null;
        timer = tag.getInt("Timer");
        output = tag.contains("Output") ? Grade.byIdOrNull(tag.getString("Output")) : null;
        // A saved count with no Output key still leaves output null, and the trimmer reads as
        // free.
        outputCount = tag.getInt("OutputCount");
    }
}
