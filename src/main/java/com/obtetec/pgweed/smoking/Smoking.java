package com.obtetec.pgweed.smoking;

import com.obtetec.pgweed.Grade;
import com.obtetec.pgweed.Tuning;
import com.obtetec.pgweed.item.BaggieItem;
import com.obtetec.pgweed.item.GradedItem;
import com.obtetec.pgweed.registry.ModComponents;
import com.obtetec.pgweed.registry.ModEffects;
import com.obtetec.pgweed.registry.ModItems;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

/**
 * Shared smoking logic — lights, the dose effect, display labels and the
 * bag / baggie (grams) bookkeeping.
 *
 * Bags and baggies are counted as one pool of weed per grade. When a bag
 * has to be opened, whatever is left over comes back as a
 * {@code pgweed:weed_stash} item.
 */
public final class Smoking {

    private Smoking() {
    }

    // ── lighters ────────────────────────────────────────────────────────────

    public static boolean hasLight(Player player) {
        // Infinite materials count as having a light without searching the inventory.
        return player.hasInfiniteMaterials() || findLight(player) >= 0;
    }

    /**
     * Consume one light: the lighter is never used up, matches and flint and
     * steel lose one point of durability and break when it runs out.
     */
    public static boolean useLight(Player player) {
        // Infinite materials succeed without touching any item.
        if (player.hasInfiniteMaterials()) return true;
        int slot = findLight(player);
        if (slot < 0) return false;
        ItemStack s = player.getInventory().getItem(slot);
        // The lighter returns before the durability step, so it never wears.
        if (s.is(ModItems.LIGHTER.get())) return true;
        int d = s.getDamageValue() + 1;
        // Reaching max damage removes the item instead of storing full damage. For example, with a
        // max of 64, damage 63 becomes 64 and the stack shrinks by one.
        if (d >= s.getMaxDamage()) s.shrink(1);
        else s.setDamageValue(d);
        return true;
    }

    /** A lighter first; otherwise the first slot with matches or flint and steel. */
    private static int findLight(Player player) {
        Inventory inv = player.getInventory();
        int other = -1;
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack s = inv.getItem(i);
            // A lighter in any slot wins, even if matches sit in an earlier slot. `other` keeps
            // only the first match or flint-and-steel slot.
            if (s.is(ModItems.LIGHTER.get())) return i;
            if (other < 0 && (s.is(ModItems.MATCHES.get()) || s.is(Items.FLINT_AND_STEEL))) other = i;
        }
        return other;
    }

    // ── the dose ────────────────────────────────────────────────────────────

    /**
     * One toke: applies or extends the high, heals a little and drains some
     * hunger.
     */
    public static void dose(Player player) {
        // ── tolerance ────────────────────────────────────────────────────
        // Doses are counted while they keep coming within 12000 ticks of the
        // last one; the counter resets once that window has passed.
        CompoundTag pd = player.getPersistentData();
        long now = player.level().getGameTime();
        // An expired window restarts the count at 0, so the first dose after a gap becomes dose 1.
        int n = (pd.getLong("pgweed_tox_until") < now) ? 0 : pd.getInt("pgweed_tox");
        n++;
        pd.putInt("pgweed_tox", n);
        // Each dose pushes the window to 12000 ticks from now.
        pd.putLong("pgweed_tox_until", now + Tuning.DOSE_WINDOW_TICKS);

        // Every three consecutive doses raise the amplifier, up to 2.
        int amp = Math.min(2, (n - 1) / 3);

        // Extend the current high rather than replace it, within fixed bounds.
        MobEffectInstance cur = player.getEffect(ModEffects.HIGH);
        // No current high counts as 0 ticks left.
        int left = (cur == null) ? 0 : cur.getDuration();
        // A first dose gives 0 + 1500, which is raised to 3000. With 11000 left, 12500 is cut back
        // to 12000.
        int dur = Mth.clamp(left + 1500, Tuning.HIGH_TICKS, Tuning.HIGH_MAX_TICKS);                 // 2.5–10 min
        // The amplifier steps up every three doses: 1–3 give 0, 4–6 give 1, and 7 onward stay at
        // 2. The flags are not ambient, particles visible and icon shown.
        player.addEffect(new MobEffectInstance(ModEffects.HIGH, dur, amp,
                false, true, true));

        player.heal(Tuning.DOSE_HEAL);                 // half a heart per dose
        // In vanilla terms, 4.0 exhaustion costs one point of saturation, or of food once
        // saturation is gone.
        player.causeFoodExhaustion(Tuning.MUNCHIES);
    }

    // ── display ─────────────────────────────────────────────────────────────

    public static String qualityLabel(int q) {
        // Thresholds are checked from the top. Anything under 40, negatives included, is "Sloppy".
        if (q >= 88) return "Perfect";
        if (q >= 65) return "Tight";
        if (q >= 40) return "Decent";
        return "Sloppy";
    }

    /** "a few drags gone" style phrasing; null while nothing has been smoked. */
    @Nullable
    public static String leftLabel(float burn) {
        // Up to 0.02 burned counts as unsmoked, and callers must handle the null.
        if (burn <= 0.02F) return null;
        if (burn < 0.35F) return "a few drags gone";
        if (burn < 0.65F) return "about half smoked";
        return "nearly finished";
    }

    /**
     * Gram range per roll. A blunt holds more than a joint.
     */
    public static float minGrams(String kind) { return "blunt".equals(kind) ? Tuning.BLUNT_MIN_GRAMS : Tuning.JOINT_MIN_GRAMS; }
    /**
     * Any kind other than exactly "blunt", null included, gets the joint range.
     */
    public static float maxGrams(String kind) { return "blunt".equals(kind) ? Tuning.BLUNT_MAX_GRAMS : Tuning.JOINT_MAX_GRAMS; }

    /** The actual weight a roll at this fill level produces. */
    public static float gramsFor(String kind, float fill) {
        float lo = minGrams(kind), hi = maxGrams(kind);
        // Fill is clamped to 0–1 and the result is rounded to hundredths. A joint at fill 0.5
        // gives 0.35 + 0.40 × 0.5 = 0.55 g. A blunt at fill 1 gives 1.50 g.
        return Math.round((lo + (hi - lo) * Mth.clamp(fill, 0F, 1F)) * 100F) / 100F;
    }

    // ── accounting: bags + baggies as one pool ──────────────────────────────

    /** Weed per grade: bags count 3.5 g each, baggies their grams. */
    public static Map<Grade, Float> weedOn(Player player) {
        // A grade with nothing held is absent from the map, so read it with getOrDefault.
        Map<Grade, Float> out = new EnumMap<>(Grade.class);
        Inventory inv = player.getInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack s = inv.getItem(i);
            if (s.getItem() instanceof GradedItem g && g.kind() == GradedItem.Kind.BAG) {
                // Bags count per item in the stack, so a stack of 4 bags adds 14 g.
                out.merge(g.grade(), Tuning.BAG_GRAMS * s.getCount(), Float::sum);
            } else if (s.getItem() instanceof BaggieItem) {
                out.merge(BaggieItem.grade(s), BaggieItem.grams(s), Float::sum);
            }
        }
        return out;
    }

    /** Take {@code grams} of one grade, opening bags to top the bill up. */
    public static boolean takeWeed(Player player, Grade grade, float grams) {
        // The 0.001 slack absorbs float rounding. A short total returns false before any item is
        // touched.
        if (weedOn(player).getOrDefault(grade, 0F) + 0.001F < grams) return false;

        Inventory inv = player.getInventory();
        float need = grams;

        // baggies first
        for (int i = 0; i < inv.getContainerSize() && need > 0.001F; i++) {
            ItemStack s = inv.getItem(i);
            if (!(s.getItem() instanceof BaggieItem) || BaggieItem.grade(s) != grade) continue;
            float g = BaggieItem.grams(s);
            float take = Math.min(g, need);
            need -= take;
            // A remainder of 0.05 g or less discards the baggie instead of keeping a near-empty
            // one. A larger remainder is stored rounded to hundredths.
            if (g - take <= 0.05F) s.shrink(1);
            else s.set(ModComponents.GRAMS.get(), Math.round((g - take) * 100F) / 100F);
        }

        // then open bags; the leftovers come back as a stash
        Item bag = ModItems.BAG.get(grade).get();
        while (need > 0.001F) {
            int slot = -1;
            for (int i = 0; i < inv.getContainerSize(); i++) {
                if (inv.getItem(i).is(bag)) { slot = i; break; }
            }
            if (slot < 0) return false;
            inv.getItem(slot).shrink(1);

            // Needing 1.2 g takes 1.2 from a bag and leaves 2.3 g. Needing 5 g empties one bag,
            // then takes 1.5 g from a second and leaves 2.0 g.
            float take = Math.min(Tuning.BAG_GRAMS, need);
            need -= take;
            float left = Tuning.BAG_GRAMS - take;
            // Leftovers of 0.05 g or less are not returned.
            if (left > 0.05F) {
                ItemStack stash = new ItemStack(ModItems.WEED_STASH.get());
                stash.set(ModComponents.GRADE.get(), grade.id());
                stash.set(ModComponents.GRAMS.get(), Math.round(left * 100F) / 100F);
                // When the inventory is full, the stash drops at the player instead.
                if (!inv.add(stash)) player.drop(stash, false);
            }
        }
        return true;
    }

    // ── wrapping paper ──────────────────────────────────────────────────────

    public static net.minecraft.world.item.Item wrapItem(String kind, String flavor) {
        // Every kind but "blunt" uses rolling papers. For blunts, only "grape" picks the grape
        // cigarillo and any other flavour, null included, gets the original.
        if (!"blunt".equals(kind)) return ModItems.ROLLING_PAPERS.get();
        return "grape".equals(flavor) ? ModItems.CIGARILLO_GRAPE.get() : ModItems.CIGARILLO_ORIGINAL.get();
    }

    public static int count(Player player, net.minecraft.world.item.Item item) {
        Inventory inv = player.getInventory();
        int n = 0;
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack s = inv.getItem(i);
            // Sums the whole stack of every matching slot.
            if (s.is(item)) n += s.getCount();
        }
        return n;
    }

    /**
     * Takes one item from the first matching slot only.
     */
    public static boolean takeOne(Player player, net.minecraft.world.item.Item item) {
        Inventory inv = player.getInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack s = inv.getItem(i);
            if (s.is(item)) {
                s.shrink(1);
                return true;
            }
        }
        return false;
    }
}
