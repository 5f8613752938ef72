/*
 * Post-processes the two int colours that class_1163 computes for a world and position. Each
 * injection runs when the method returns, reads the colour vanilla already computed, and swaps in
 * the value CouleursSaison derives from that colour and the position.
 */
package fr.pelmeto.monde.mixin.client;

import fr.pelmeto.monde.client.CouleursSaison;

import net.minecraft.class_1163;
import net.minecraft.class_1920;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Teinte de l'herbe et du feuillage : on applique la teinte de saison à la valeur retournée
 * par vanilla.
 */
@Mixin(class_1163.class)
public abstract class BiomeColorsMixin {

    @Inject(method = "method_4962(Lnet/minecraft/class_1920;Lnet/minecraft/class_2338;)I", at = @At("RETURN"), cancellable = true, remap = false)
    private static void monde$herbe(class_1920 monde, class_2338 pos, CallbackInfoReturnable<Integer> cir) {
        // When CouleursSaison.actif() is false the vanilla colour is returned untouched; the same
        // guard is repeated in both handlers.
        if (!CouleursSaison.actif()) return;
        cir.setReturnValue(CouleursSaison.herbe(cir.getReturnValueI(), pos));
    }

    @Inject(method = "method_4966(Lnet/minecraft/class_1920;Lnet/minecraft/class_2338;)I", at = @At("RETURN"), cancellable = true, remap = false)
    private static void monde$feuilles(class_1920 monde, class_2338 pos, CallbackInfoReturnable<Integer> cir) {
        if (!CouleursSaison.actif()) return;
        cir.setReturnValue(CouleursSaison.feuillage(cir.getReturnValueI(), pos));
    }
}
