// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    public final PlayerRenderer playerRenderer = new PlayerRenderer();
    private final EntityRenderer<Entity> other = new EntityRenderer<>() {
        @Override
        public ResourceLocation getTextureLocation(Entity entity) {
            return ResourceLocation.withDefaultNamespace("textures/misc/white.png");
        }
    };

    public EntityRenderDispatcher() {}

    /**
     * Players share one renderer and all else a single white-textured one, where the real
     * dispatcher picks by entity type and skin.
     */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        if (entity instanceof AbstractClientPlayer) return (EntityRenderer<? super T>) (EntityRenderer<?>) playerRenderer;
        return other;
    }
}
