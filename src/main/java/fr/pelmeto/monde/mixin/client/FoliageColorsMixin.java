/*
 * Passes the int colour returned by class_1926.method_8343 through CouleursSaison.bouleau when
 * seasonal colours are active; unlike the grass and foliage handlers no position is given, so the
 * result is the same everywhere.
 */
package fr.pelmeto.monde.mixin.client;

import fr.pelmeto.monde.client.CouleursSaison;

import net.minecraft.class_1926;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Teinte de saison du feuillage de bouleau. */
@Mixin(class_1926.class)
public abstract class FoliageColorsMixin {

    @Inject(method = "method_8343()I", at = @At("RETURN"), cancellable = true, remap = false)
    private static void monde$bouleau(CallbackInfoReturnable<Integer> cir) {
        if (!CouleursSaison.actif()) return;
        cir.setReturnValue(CouleursSaison.bouleau(cir.getReturnValueI()));
    }
}
