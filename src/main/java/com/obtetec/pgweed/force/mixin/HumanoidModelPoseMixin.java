/*
 * Mixes into HumanoidModel so that, after the vanilla setupAnim has posed a humanoid, ForcePose
 * repositions its limbs whenever ForceFx reports the entity as flying or casting. The four limb
 * parts are shadowed from the target class and passed straight to ForcePose, which changes them in
 * place. The order of the two calls inside the injected method decides which pose ends up on the
 * arms.
 */
package com.obtetec.pgweed.force.mixin;

import com.obtetec.pgweed.force.client.ForceFx;
import com.obtetec.pgweed.force.client.ForcePose;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Poses the limbs of a Force flyer or caster through ForcePose. */
@Mixin(HumanoidModel.class)
public abstract class HumanoidModelPoseMixin {
    @Shadow @Final public ModelPart rightArm;
    @Shadow @Final public ModelPart leftArm;
    @Shadow @Final public ModelPart rightLeg;
    @Shadow @Final public ModelPart leftLeg;

    /**
     * Runs at TAIL, over the vanilla pose; PlayerModel copies its sleeves and pants from these
     * limbs after this call, so the overlay layers follow.
     */
    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
    private void pgweed$forcePose(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                                  float netHeadYaw, float headPitch, CallbackInfo ci) {
        // ForcePose.flight gets all four limbs and so can set the legs, while ForcePose.apply
        // below gets only the arms, so a flyer who is casting keeps the flight pose on its legs.
        if (ForceFx.isFlying(entity)) ForcePose.flight(entity, rightArm, leftArm, rightLeg, leftLeg, ageInTicks);
        // A cast pose goes over the flight pose's arms.
        ForceFx.Cast cast = ForceFx.cast(entity);
        // A null cast means no cast pose, and the arms keep whatever the flight or vanilla pose
        // gave them.
        if (cast != null) ForcePose.apply(cast, rightArm, leftArm, netHeadYaw, headPitch, ageInTicks);
    }
}
