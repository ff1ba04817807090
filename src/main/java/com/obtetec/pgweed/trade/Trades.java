/*
 * Adds trade offers for the weed dealer profession and the wandering trader. The two event
 * handlers append listings built by two factories: sell, where the player pays emeralds for items,
 * and buy, where the player hands over items for emeralds. Each listing is a lambda that makes a
 * fresh MerchantOffer whenever it is called, and only then calls the item supplier.
 * Grade-dependent prices come from Grade's seedEmeralds and bagEmeralds, so the trade price and
 * the grade table stay in step.
 */
package com.obtetec.pgweed.trade;

import com.obtetec.pgweed.Grade;
import com.obtetec.pgweed.registry.ModComponents;
import com.obtetec.pgweed.registry.ModItems;
import com.obtetec.pgweed.registry.ModVillagers;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.event.village.WandererTradesEvent;

/**
 * Villager and wandering-trader offers.
 *
 * The weed dealer sells seeds, grow gear and papers, and buys bags of each
 * grade for emeralds.
 */
public final class Trades {

    private Trades() {
    }

    public static void onVillagerTrades(VillagerTradesEvent event) {
        // The event fires for every profession, so other professions return here without being
        // changed.
        if (event.getType() != ModVillagers.WEED_DEALER.get()) return;
        // The map is keyed by villager level, 1 (novice) to 5 (master), and each call below
        // appends to the list for one level.
        Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();

        // ── novice ─────────────────────────────────────────────────────────
        trades.get(1).add(sell(() -> ModItems.SEEDS.get(Grade.LOW).get(), 1, Grade.LOW.seedEmeralds(), 16, 2));
        // A buy listing: the player gives one low-grade bag and gets Grade.LOW.bagEmeralds()
        // emeralds, at most 16 times per restock, earning the dealer 2 xp.
        trades.get(1).add(buy(() -> ModItems.BAG.get(Grade.LOW).get(), 1, Grade.LOW.bagEmeralds(), 16, 2));

        // ── apprentice: grow gear ──────────────────────────────────────────
        trades.get(2).add(sell(ModItems.POTTING_SOIL, 1, 2, 12, 5));
        trades.get(2).add(sell(ModItems.PLANT_FOOD, 1, 2, 12, 5));
        trades.get(2).add(sell(ModItems.FRESH_WATER, 1, 1, 12, 5));
        trades.get(2).add(sell(ModItems.WEED_POT, 1, 3, 8, 5));
        // Papers are sold eight to the stack for one emerald, unlike the single items around them.
        trades.get(2).add(sell(ModItems.ROLLING_PAPERS, 8, 1, 12, 5));
        trades.get(2).add(sell(ModItems.CIGARILLO_ORIGINAL, 2, 2, 12, 5));
        trades.get(2).add(sell(ModItems.CIGARILLO_GRAPE, 2, 2, 12, 5));

        // ── journeyman ─────────────────────────────────────────────────────
        trades.get(3).add(sell(() -> ModItems.SEEDS.get(Grade.MEDIUM).get(), 1, Grade.MEDIUM.seedEmeralds(), 12, 10));
        trades.get(3).add(buy(() -> ModItems.BAG.get(Grade.MEDIUM).get(), 1, Grade.MEDIUM.bagEmeralds(), 16, 10));

        // ── expert: equipment ──────────────────────────────────────────────
        trades.get(4).add(sell(ModItems.GROW_LAMP, 1, 6, 4, 15));
        trades.get(4).add(sell(ModItems.BOX_FAN, 1, 5, 4, 15));
        trades.get(4).add(sell(ModItems.DRYING_RACK, 1, 6, 4, 15));
        trades.get(4).add(sell(ModItems.WEED_TRIMMER, 1, 10, 3, 15));
        trades.get(4).add(sell(ModItems.ROLLING_TRAY, 1, 4, 4, 15));
        trades.get(4).add(sell(ModItems.LIGHTER, 1, 3, 6, 15));

        // ── master: high grade ─────────────────────────────────────────────
        trades.get(5).add(sell(() -> ModItems.SEEDS.get(Grade.HIGH).get(), 1, Grade.HIGH.seedEmeralds(), 12, 30));
        trades.get(5).add(buy(() -> ModItems.BAG.get(Grade.HIGH).get(), 1, Grade.HIGH.bagEmeralds(), 16, 30));
    }

    /**
     * Generic trades are the common pool; the rare list holds the higher-grade seeds and the
     * blunt.
     */
    public static void onWandererTrades(WandererTradesEvent event) {
        event.getGenericTrades().add(sell(() -> ModItems.SEEDS.get(Grade.LOW).get(), 1, 2, 4, 1));
        event.getGenericTrades().add(sell(ModItems.ROLLING_PAPERS, 8, 1, 6, 1));
        event.getRareTrades().add(sell(() -> ModItems.SEEDS.get(Grade.MEDIUM).get(), 1, 4, 3, 1));
        event.getRareTrades().add(sell(() -> ModItems.SEEDS.get(Grade.HIGH).get(), 1, 8, 2, 1));
        // a pre-rolled high-grade blunt
        event.getRareTrades().add((trader, random) -> new MerchantOffer(
                new ItemCost(Items.EMERALD, 5), preRolled(), 2, 1, 0.05F));
    }

    /** A ready-made high-grade grape blunt of 1.2 g. */
    private static ItemStack preRolled() {
        ItemStack s = new ItemStack(ModItems.BLUNT.get());
        s.set(ModComponents.GRADE.get(), Grade.HIGH.id());
        // Quality 90 reads as "Perfect" through Smoking.qualityLabel, which starts at 88.
        s.set(ModComponents.QUALITY.get(), 90);
        s.set(ModComponents.GRAMS.get(), 1.2F);
        s.set(ModComponents.FLAVOR.get(), "grape");
        return s;
    }

    /**
     * The arguments are item, stack size handed out, emerald price, maximum uses, and villager xp
     * per trade; 0.05 is the price multiplier used in every offer here.
     */
    private static VillagerTrades.ItemListing sell(Supplier<? extends ItemLike> item, int count, int emeralds, int maxUses, int xp) {
        return (trader, random) -> new MerchantOffer(
                new ItemCost(Items.EMERALD, emeralds),
                new ItemStack(item.get(), count), maxUses, xp, 0.05F);
    }

    /**
     * Same argument order as sell, but count is how many items the trader asks for and emeralds is
     * the payout.
     */
    private static VillagerTrades.ItemListing buy(Supplier<? extends ItemLike> item, int count, int emeralds, int maxUses, int xp) {
        return (trader, random) -> new MerchantOffer(
                new ItemCost(item.get(), count),
                new ItemStack(Items.EMERALD, emeralds), maxUses, xp, 0.05F);
    }
}
