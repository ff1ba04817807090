/*
 * Tests the mind powers Mind Trick, Sense and Stasis using the PowerTest helpers. Each test places
 * mobs and players at offsets from the caster, casts once, and then checks targets, effects, chat
 * lines, attributes, client state, or whether a frozen player can still place blocks.
 */
package com.obtetec.pgweed.force;

import static org.junit.jupiter.api.Assertions.*;

import com.obtetec.pgweed.force.client.ForceFx;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.*;

class MindPowersTest extends PowerTest {
    // F7 Mind Trick: the villager follows, the zombie turns on the skeleton, a player is dazed
    @Test
    void mindTrick() {
        Villager v = mob(EntityType.VILLAGER, 0, 8);
        Zombie z = mob(EntityType.ZOMBIE, -2, 6);
        Skeleton s = mob(EntityType.SKELETON, 0, -4);
        // The zombie is made to target the caster first, so the trick has something to clear.
        z.setTarget(P);
        ServerPlayer ann = player("Ann", at.offset(1, 0, 5));
        cast(Power.MIND_TRICK);
        // Right away the zombie loses its target and the caster gains Hero of the Village. Ann,
        // within reach, is confused and slowed.
        assertNull(z.getTarget());
        assertTrue(P.hasEffect(MobEffects.HERO_OF_THE_VILLAGE));
        assertTrue(ann.hasEffect(MobEffects.CONFUSION) && ann.hasEffect(MobEffects.MOVEMENT_SLOWDOWN), "dazed");
        GAME.tick(10);
        // After 10 ticks the tricked zombie targets the skeleton, and the villager's navigation
        // follows the caster.
        assertSame(s, z.getTarget());
        assertSame(P, v.getNavigation().getStandInTargetEntity());
        z.setTarget(P);
        // Trying to aim the zombie at the caster has no effect while it is tricked.
        assertSame(s, z.getTarget(), "no player target while tricked");
    }

    // F7 Sense: counts what lives around, gives night vision and the client's sense effect
    @Test
    void sense() {
        mob(EntityType.ZOMBIE, 0, 3);
        mob(EntityType.COW, 2, 0);
        // The other online players are counted without the caster, since the message counts them
        // as creatures.
        int others = GAME.server.getPlayerList().getPlayers().size() - 1;
        cast(Power.SENSE);
        // The creatures are the zombie, the cow and the other players. Only the zombie counts as
        // hostile.
        assertEquals("You sense " + (2 + others) + " creatures: 1 hostile, " + others + " players.", last(P));
        assertTrue(P.hasEffect(MobEffects.NIGHT_VISION));
        // The client's sense effect timer has been started.
        assertTrue(ForceFx.senseTicksLeft() > 0);
    }

    // F7 Stasis: the aimed field holds a zombie and freezes a player, who cannot act, until it ends
    @Test
    void stasis() {
        Zombie z = mob(EntityType.ZOMBIE, 0, 6);
        // Bob stands next to the zombie, so the field aimed at the zombie also catches him.
        ServerPlayer bob = player("Bob", at.offset(1, 0, 7));
        cast(Power.STASIS);
        GAME.tick(2);
        assertTrue(z.isNoGravity() && z.isNoAi(), "held");
        assertTrue(ForceWorld.isFrozen(bob));
        // A frozen player's movement speed is set to 0.
        assertEquals(0, bob.getAttributeValue(Attributes.MOVEMENT_SPEED));
        // Using dirt on the block below the target spot would put dirt at y offset 0. That spot
        // stays air while Bob is frozen.
        use(bob, at.offset(2, -1, 7), new ItemStack(Items.DIRT));
        assertTrue(GAME.overworld.getBlockState(at.offset(2, 0, 7)).isAir(), "frozen player placed a block");
        GAME.tick(140);
        assertFalse(ForceWorld.isFrozen(bob) || z.isNoGravity() || z.isNoAi(), "released");
        // After 140 ticks everything is released. Speed is back to 0.1 and the same placement now
        // works.
        assertEquals(0.1, bob.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-6);
        use(bob, at.offset(2, -1, 7), new ItemStack(Items.DIRT));
        assertTrue(GAME.overworld.getBlockState(at.offset(2, 0, 7)).is(Blocks.DIRT));
    }
}
