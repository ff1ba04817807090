/*
 * Client-side rendering checks. The first covers the GUI layer and camera roll shown while the
 * HIGH effect is active. The second covers the drying-rack block-entity renderer and the plant
 * food fluid's client extension. frame renders one whole frame and returns how many draw calls
 * that frame's GUI made, so frames can be compared before, during and after the effect.
 */
package com.obtetec.pgweed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import static com.obtetec.pgweed.registry.ModItems.*;
import com.obtetec.pgweed.registry.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import org.junit.jupiter.api.Test;

class WeedClientTest extends HostTest {
    static final Minecraft MC = Minecraft.getInstance();

    static int frame() {
        // The passed true asks for a full frame that includes the level, so the camera roll is
        // recomputed too.
        MC.gameRenderer.render(MC.getTimer(), true);
        return MC.gameRenderer.lastGui.drawCalls;
    }

    // R5: the layer draws and the camera sways only while high
    @Test
    void highDrawsAndSwaysOnlyWhileHigh() {
        var names = MC.guiLayers.layers.stream().map(l -> l.name()).toList();
        // The mod's layer comes after the camera overlays in the layer list, so it is drawn on top
        // of them.
        assertTrue(names.indexOf(PGWeed.id("high")) > names.indexOf(VanillaGuiLayers.CAMERA_OVERLAYS));
        GAME.tick(1);
        // This is the draw count with no effect active. Every later frame is compared against it.
        int plain = frame();
        assertEquals(0f, MC.gameRenderer.getMainCamera().getRoll());
        GAME.player.addEffect(new MobEffectInstance(ModEffects.HIGH, 3000, 0));
        GAME.tick(1);
        // While high, the frame makes at least 40 more draw calls than the plain frame, for the
        // vignette bands.
        assertTrue(frame() >= plain + 40, "vignette bands");
        assertNotEquals(0f, MC.gameRenderer.getMainCamera().getRoll());
        GAME.player.removeEffect(ModEffects.HIGH);
        GAME.tick(1);
        // Once the effect is removed, both the draw count and the roll go back to exactly what
        // they were before.
        assertEquals(plain, frame());
        assertEquals(0f, MC.gameRenderer.getMainCamera().getRoll());
    }

    // R6: the rack renderer draws each bud; plant food fluid extension
    @Test
    void rackRendererAndPlantFoodFluid() {
        BlockPos r = spot();
        place(r, ModBlocks.DRYING_RACK.get());
        // A player standing north of the rack hangs three low-grade fresh buds on it.
        use(player("Hanger", r.north()), r, new ItemStack(FRESH.get(Grade.LOW).get(), 3));
        var drawn = MC.getItemRenderer().rendered;
        // The renderer's list of drawn items keeps growing, so its size is saved here and only
        // entries added by this render are counted.
        int before = drawn.size();
        MC.getBlockEntityRenderDispatcher().render(MC.level.getBlockEntity(r), 0f, new PoseStack(),
                new MultiBufferSource.BufferSource());
        // Three buds should give three new entries, and the last of them should be the fresh
        // low-grade bud item.
        assertEquals(before + 3, drawn.size());
        assertTrue(drawn.get(before + 2).is(FRESH.get(Grade.LOW).get()));
        var ext = IClientFluidTypeExtensions.of(ModFluids.PLANT_FOOD_TYPE.get());
        // The tint is opaque ARGB, and the fluid uses the vanilla still-water texture.
        assertEquals(0xFF6FB23A, ext.getTintColor());
        assertEquals("minecraft:block/water_still", ext.getStillTexture().toString());
    }
}
