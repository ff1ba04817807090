/*
 * Checks the weed dealer's job site and every trade that the dealer and the wandering trader
 * offer. Each listing is turned into a compact string and whole lists are compared, so the order,
 * counts, max uses and XP all have to match.
 */
package com.obtetec.pgweed;

import static org.junit.jupiter.api.Assertions.*;

import com.obtetec.pgweed.registry.*;
import java.util.List;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import org.junit.jupiter.api.Test;

class DealerTest extends HostTest {
    /**
     * Formats a stack as its count followed by its registry path, so 3 emeralds become "3emerald".
     */
    static String f(ItemStack s) {
        return s.getCount() + BuiltInRegistries.ITEM.getKey(s.getItem()).getPath();
    }

    /**
     * Each listing is asked for an offer with no entity and a fresh random, so the listings used
     * here must not need the trader; the result reads "cost>result maxUses xp", such as
     * "1emerald>1weed_seeds_low 16 2".
     */
    static List<String> all(List<VillagerTrades.ItemListing> l) {
        return l.stream().map(t -> t.getOffer(null, RandomSource.create())).map(o -> f(o.getBaseCostA()) + ">"
                + f(o.getResult()) + " " + o.getMaxUses() + " " + o.getXp()).toList();
    }

    // W12: the stash is the dealer's job site (POI tag file + profession predicates)
    @Test
    void jobSite() {
        // getHolderOrThrow fails the test outright if the dealer stash POI type is not registered.
        var poi = BuiltInRegistries.POINT_OF_INTEREST_TYPE.getHolderOrThrow(ModVillagers.DEALER_STASH.getKey());
        assertTrue(poi.is(TagKey.create(Registries.POINT_OF_INTEREST_TYPE,
                ResourceLocation.withDefaultNamespace("acquirable_job_site"))), "tag");
        VillagerProfession d = ModVillagers.WEED_DEALER.get();
        assertTrue(d.acquirableJobSite().test(poi) && d.heldJobSite().test(poi));
        // This holder has the same POI value under the farmer key; the profession's predicates
        // must reject it, which shows they test the key and not only the value.
        var other = net.minecraft.core.Holder.Reference.of(ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE,
                ResourceLocation.withDefaultNamespace("farmer")), poi.value());
        assertFalse(d.acquirableJobSite().test(other) || d.heldJobSite().test(other));
        // Every state of DEALER_STASH, whatever its facing, must belong to the POI.
        ModBlocks.DEALER_STASH.get().getStateDefinition().getPossibleStates().forEach(s -> assertTrue(poi.value().is(s)));
    }

    // W12: dealer levels 1-5 and the wanderer's pools, from the trade events
    @Test
    void trades() {
        // GAME.trades maps each level from 1 to 5 to that level's listings for the profession.
        var t = GAME.trades.get(ModVillagers.WEED_DEALER.get());
        assertEquals(List.of("1emerald>1weed_seeds_low 16 2", "1weed_bag_low>1emerald 16 2"), all(t.get(1)));
        assertEquals(List.of("2emerald>1potting_soil 12 5", "2emerald>1plant_food 12 5", "1emerald>1fresh_water 12 5",
                "3emerald>1weed_pot 8 5", "1emerald>8rolling_papers 12 5", "2emerald>2cigarillo_original 12 5",
                "2emerald>2cigarillo_grape 12 5"), all(t.get(2)));
        assertEquals(List.of("2emerald>1weed_seeds_medium 12 10", "1weed_bag_medium>2emerald 16 10"), all(t.get(3)));
        assertEquals(List.of("6emerald>1grow_lamp 4 15", "5emerald>1box_fan 4 15", "6emerald>1drying_rack 4 15",
                "10emerald>1weed_trimmer 3 15", "4emerald>1rolling_tray 4 15", "3emerald>1lighter 6 15"), all(t.get(4)));
        assertEquals(List.of("4emerald>1weed_seeds_high 12 30", "1weed_bag_high>3emerald 16 30"), all(t.get(5)));
        // No trades end up under the NONE profession.
        assertTrue(GAME.trades.get(VillagerProfession.NONE).values().stream().allMatch(List::isEmpty), "others");
        assertEquals(List.of("2emerald>1weed_seeds_low 4 1", "1emerald>8rolling_papers 6 1"), all(GAME.wandererGeneric));
        assertEquals(List.of("4emerald>1weed_seeds_medium 3 1", "8emerald>1weed_seeds_high 2 1", "5emerald>1blunt 2 1"),
                all(GAME.wandererRare));
        // Index 2 of the rare pool is the blunt; its result must carry the grade, quality, grams
        // and flavour components.
        ItemStack b = GAME.wandererRare.get(2).getOffer(null, RandomSource.create()).getResult();
        assertEquals(List.of("high", 90, 1.2f, "grape"), List.of(b.get(ModComponents.GRADE.get()),
                b.get(ModComponents.QUALITY.get()), b.get(ModComponents.GRAMS.get()), b.get(ModComponents.FLAVOR.get())));
    }
}
