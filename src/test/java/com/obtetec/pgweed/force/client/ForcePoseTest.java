/*
 * Tests the client code behind entity glow, colour and pose. Sense colours depend on entity kind
 * and on distance, flight changes tilt and arm angles, and ForcePose.apply sets cast arm angles.
 * Effects arrive as FxPayload packets to the client. Poses are written into bare ModelParts from
 * part(), whose angles start at zero.
 */
package com.obtetec.pgweed.force.client;

import static org.junit.jupiter.api.Assertions.*;

import com.obtetec.pgweed.HostTest;
import com.obtetec.pgweed.force.Power;
import com.obtetec.pgweed.force.network.FxPayload;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class ForcePoseTest extends HostTest {
	static final Minecraft mc = Minecraft.getInstance();
	/**
	 * With no cubes and no children, each assertion reads only the angles that ForcePose wrote.
	 */
	static ModelPart part() { return new ModelPart(List.of(), Map.of()); }

	/**
	 * Places the entity at x 0.5, y 64 and the given z, in either the client level or the server
	 * overworld.
	 */
	static Entity add(EntityType<?> t, Level l, double z) {
		Entity e = t.create(l);
		e.setPos(0.5, 64, z);
		l.addFreshEntity(e);
		return e;
	}

	static void fx(int kind, int id, float f1) {
		PacketDistributor.sendToPlayer(GAME.player, FxPayload.simple((byte) kind, 0, id, -1, null, null, f1, 0, 40));
	}

	// C6 (glow and colour mixins): sensed client entities within the radius, coloured by kind, while it lasts
	@Test void sense() {
		Entity z = add(EntityType.ZOMBIE, mc.level, 3);
		List<Entity> all = List.of(z, add(EntityType.VILLAGER, mc.level, -3), add(EntityType.COW, mc.level, 4),
				add(EntityType.ARMOR_STAND, mc.level, 5), add(EntityType.ZOMBIE, mc.level, 40),
				add(EntityType.ZOMBIE, GAME.overworld, 3), mc.player);
		assertFalse(ForceFx.senses(z));
		// Kind 6 with f1 16 starts sensing. The zombie at z 3, villager at -3, cow at 4 and armour
		// stand at 5 each get a colour. The zombie at 40, the zombie in the server level and the
		// local player each give -1.
		fx(6, -1, 16);
		assertEquals(List.of(0xFF3838, 0xFFD040, 0x5CFF6A, 0xE0E0E0, -1, -1, -1),
				all.stream().map(ForceFx::senseColour).toList());
		// 41 ticks outlast the duration of 40 that fx() sends.
		GAME.tick(41);
		assertFalse(ForceFx.senses(z), "worn off");
	}

	// C6 (flight lean mixin, pose mixin): a fast flyer leans and reaches overhead; grounded it stands
	@Test void flight() {
		ModelPart R = part(), L = part();
		Entity z = add(EntityType.ZOMBIE, GAME.overworld, 0);
		z.setNoGravity(true);
		// Kind 8 with f1 1 marks z as flying, and f1 0 later clears it.
		fx(8, z.getId(), 1);
		ForcePose.flight(z, R, L, L, L, 0);
		// At rest the flyer hovers, and the right arm's zRot is 0.25.
		assertEquals(0.25f, R.zRot, "hover");
		// Ten ticks at 0.8 along +z make it fast enough to tilt past 70.
		for (int i = 0; i < 10; i++) { z.setDeltaMovement(0, 0, 0.8); GAME.tick(1); }
		assertTrue(ForceFx.flightTilt(z, 1) > 70, "leans forward");
		ForcePose.flight(z, R, L, L, L, 0);
		assertEquals(-3.02f, R.xRot, 0.01f, "arm overhead");
		fx(8, z.getId(), 0);
		assertEquals(0, ForceFx.flightTilt(z, 1));
	}

	// C6 (pose mixin): no cast pose at age zero; held push, lightning aims both hands
	@Test void castPoses() {
		ModelPart R = part(), L = part();
		ForceFx.Cast push = new ForceFx.Cast(Power.PUSH, 0, 0, false);
		// Age 0 gives no pose, so yRot stays at 0.
		ForcePose.apply(push, R, L, 30, 10, 0);
		assertEquals(0f, R.yRot);
		// At age 1 the right arm's yRot is 30 degrees in radians minus 0.5: 0.5236 - 0.5 ≈ 0.0236.
		ForcePose.apply(push, R, L, 30, 10, 1);
		assertEquals(Math.toRadians(30) - 0.5, R.yRot, 1e-4);
		ForcePose.apply(new ForceFx.Cast(Power.LIGHTNING, 0, 0, false), R, L, 0, 0, 1);
		// With zero angles passed in, lightning turns the hands symmetrically: -0.18 on the right
		// and 0.18 on the left.
		assertEquals(List.of(-0.18f, 0.18f), List.of(R.yRot, L.yRot));
	}
}
