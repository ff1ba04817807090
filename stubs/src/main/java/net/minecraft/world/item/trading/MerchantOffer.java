// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.world.item.trading;

import java.util.Optional;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemCost baseCostA;
    private final Optional<ItemCost> costB;
    private final ItemStack result;
    /**
     * Nothing here changes uses, demand, specialPriceDiff or rewardExp after construction, unlike
     * Minecraft, whose offers count trades and adjust demand and special prices.
     */
    private int uses;
    private final int maxUses;
    private boolean rewardExp = true;
    private int specialPriceDiff;
    private int demand;
    private final float priceMultiplier;
    private final int xp;

    public MerchantOffer(ItemCost baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(baseCostA, Optional.empty(), result, maxUses, xp, priceMultiplier);
    }

    public MerchantOffer(ItemCost baseCostA, Optional<ItemCost> costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(baseCostA, costB, result, 0, maxUses, xp, priceMultiplier);
    }

    public MerchantOffer(ItemCost baseCostA, Optional<ItemCost> costB, ItemStack result, int uses, int maxUses, int xp, float priceMultiplier) {
        this(baseCostA, costB, result, uses, maxUses, xp, priceMultiplier, 0);
    }

    public MerchantOffer(ItemCost baseCostA, Optional<ItemCost> costB, ItemStack result, int uses, int maxUses, int xp, float priceMultiplier, int demand) {
        this(baseCostA, costB, result, uses, maxUses, true, 0, demand, priceMultiplier, xp);
    }

    private MerchantOffer(ItemCost baseCostA, Optional<ItemCost> costB, ItemStack result, int uses, int maxUses, boolean rewardExp,
                          int specialPriceDiff, int demand, float priceMultiplier, int xp) {
        this.baseCostA = baseCostA;
        this.costB = costB;
        this.result = result;
        this.uses = uses;
        this.maxUses = maxUses;
        this.rewardExp = rewardExp;
        this.specialPriceDiff = specialPriceDiff;
        this.demand = demand;
        this.priceMultiplier = priceMultiplier;
        this.xp = xp;
    }

    public ItemStack getBaseCostA() { return baseCostA.itemStack(); }

    public ItemStack getCostA() { return baseCostA.itemStack().copyWithCount(getModifiedCostCount(baseCostA)); }

    private int getModifiedCostCount(ItemCost cost) {
        int count = cost.count();
        int demandDiff = Math.max(0, Mth.floor((float) (count * demand) * priceMultiplier));
        return Mth.clamp(count + demandDiff + specialPriceDiff, 1, cost.itemStack().getMaxStackSize());
    }

    public ItemStack getCostB() { return costB.map(ItemCost::itemStack).orElse(ItemStack.EMPTY); }

    public ItemStack getResult() { return result; }

    public int getMaxUses() { return maxUses; }

    public int getXp() { return xp; }

    public boolean satisfiedBy(ItemStack playerOfferA, ItemStack playerOfferB) {
        if (!baseCostA.test(playerOfferA) || playerOfferA.getCount() < getModifiedCostCount(baseCostA)) return false;
        if (costB.isEmpty()) return playerOfferB.isEmpty();
        return costB.get().test(playerOfferB) && playerOfferB.getCount() >= costB.get().count();
    }

    public boolean take(ItemStack playerOfferA, ItemStack playerOfferB) {
        if (!satisfiedBy(playerOfferA, playerOfferB)) return false;
        playerOfferA.shrink(getCostA().getCount());
        if (!getCostB().isEmpty()) playerOfferB.shrink(getCostB().getCount());
        return true;
    }

    public MerchantOffer copy() {
        return new MerchantOffer(baseCostA, costB, result.copy(), uses, maxUses, rewardExp, specialPriceDiff, demand, priceMultiplier, xp);
    }
}
