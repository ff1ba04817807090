/*
 * Checks the names and tooltip lines of graded bags, info items, the weed stash, joints and
 * blunts. Stacks are built with chosen data components and their tooltip text is compared line by
 * line. smoke sets grade, quality, grams, burn and lit in one call, and null is passed where a
 * component should be absent so that the fallback wording gets checked.
 */
package com.obtetec.pgweed;

import static org.junit.jupiter.api.Assertions.*;

import com.obtetec.pgweed.registry.*;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

class ItemTextTest extends HostTest {
    static List<Component> tip(ItemStack s) {
        // The tooltip is built with an empty context, GAME's player and the normal flag, so lines
        // that only show in advanced tooltips never appear.
        return s.getTooltipLines(Item.TooltipContext.EMPTY, GAME.player, TooltipFlag.NORMAL);
    }
    static List<String> text(ItemStack s) { return tip(s).stream().map(Component::getString).toList(); }
    static ItemStack smoke(Item i, String grade, Integer q, Float g, float burn, boolean lit) {
        ItemStack s = new ItemStack(i);
        s.set(ModComponents.GRADE.get(), grade);
        s.set(ModComponents.QUALITY.get(), q);
        s.set(ModComponents.GRAMS.get(), g);
        s.set(ModComponents.BURN.get(), burn);
        s.set(ModComponents.LIT.get(), lit);
        return s;
    }

    // W7: names and tooltips: graded bag, info item, stash, joint
    @Test void tooltips() {
        List<Component> bag = tip(new ItemStack(ModItems.BAG.get(Grade.HIGH).get()));
        assertEquals("High Grade Bag of Weed", bag.get(0).getString());
        assertEquals("High Grade", bag.get(1).getString());
        // The grade line's colour is checked as well: LIGHT_PURPLE for High Grade.
        assertEquals(TextColor.fromLegacyFormat(ChatFormatting.LIGHT_PURPLE), bag.get(1).getStyle().getColor());
        assertTrue(bag.get(2).getString().startsWith("Bagged and street-ready"));
        assertEquals(List.of("Matches", "Twenty lights."), text(new ItemStack(ModItems.MATCHES.get())));
        ItemStack st = new ItemStack(ModItems.WEED_STASH.get());
        st.set(ModComponents.GRADE.get(), "low");
        st.set(ModComponents.GRAMS.get(), 1.5f);
        assertEquals(List.of("Weed Stash (Low Grade)", "1.50g left in it."), text(st).subList(0, 2));
        List<String> j = text(smoke(ModItems.JOINT.get(), "high", 90, 0.5f, 0f, false));
        assertEquals(List.of("Joint (Perfect)", "High Grade in a rolling paper, 0.50g"), j.subList(0, 2));
        // With burn at 0 and the item unlit, no burn line is added, which leaves 4 lines.
        assertEquals(4, j.size(), "no burn line");
    }

    // W7: lit, roach, burn line, flavour; missing grams, grade, quality
    @Test void smokeBranches() {
        List<String> j = text(smoke(ModItems.JOINT.get(), "low", null, null, 0.7f, true));
        assertEquals(List.of("Lit Roach (Decent)", "Low Grade in a rolling paper"), j.subList(0, 2));
        // Burn 0.7 while lit reads as nearly finished, and the name becomes Lit Roach.
        assertEquals("Burning - nearly finished.", j.get(3));
        // A null grade reads as Mid Grade and quality 10 maps to Sloppy; burn 0.3 while unlit
        // reads as a few drags gone.
        List<String> b = text(smoke(ModItems.BLUNT.get(), null, 10, 1f, 0.3f, false));
        assertEquals(List.of("Blunt (Sloppy)", "Mid Grade in a plain cigarillo, 1.00g"), b.subList(0, 2));
        assertEquals("Put out a few drags gone.", b.get(3));
        ItemStack g = smoke(ModItems.BLUNT.get(), "high", 70, null, 0.9f, false);
        g.set(ModComponents.FLAVOR.get(), "grape");
        // Burn 0.9 makes the name a Roach and quality 70 reads Tight; with no grams, the weight is
        // left out of the description.
        assertEquals(List.of("Blunt Roach (Tight)", "High Grade in a grape cigarillo"), text(g).subList(0, 2));
        assertEquals("Weed Stash (Mid Grade)", text(new ItemStack(ModItems.WEED_STASH.get())).get(0));
    }
}
