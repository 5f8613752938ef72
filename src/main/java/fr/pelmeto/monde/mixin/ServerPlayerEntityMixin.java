/*
 * Lets Afk replace the value of class_3222.method_14206. The injection runs at the head of that
 * method and, when Afk.nomTab supplies a name, returns it without running the vanilla body.
 */
package fr.pelmeto.monde.mixin;

import fr.pelmeto.monde.Afk;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Remplace le nom affiché dans la liste Tab quand Afk en fournit un. */
@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {

    @Inject(method = "method_14206()Lnet/minecraft/class_2561;", at = @At("HEAD"), cancellable = true, remap = false)
    private void monde$nomAfk(CallbackInfoReturnable<class_2561> cir) {
        class_2561 nom = Afk.nomTab((class_3222) (Object) this);
        // A null from Afk.nomTab means no override, so the vanilla method builds the name as
        // usual.
        if (nom != null) cir.setReturnValue(nom);
    }
}
