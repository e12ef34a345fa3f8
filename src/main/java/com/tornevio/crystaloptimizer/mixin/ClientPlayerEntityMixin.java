package com.tornevio.crystaloptimizer.mixin;

import com.tornevio.crystaloptimizer.network.PacketDispatcher;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
public abstract class ClientPlayerEntityMixin {

    @Inject(method = "method_6104(Lnet/minecraft/class_1268;)V", at = @At("HEAD"), cancellable = true)
    private void onSwingHand(class_1268 hand, CallbackInfo ci) {
        try {
            class_310 mc = class_310.method_1551();
            if (mc.field_1687 == null) {
                return;
            }

            if (mc.field_1765 instanceof class_3966 entityHitResult) {
                class_1297 target = entityHitResult.method_17782();
                if (target != null) {
                    PacketDispatcher.dispatchAttack(mc, target);
                }
            }
        } catch (Exception e) {

        }
    }
}
