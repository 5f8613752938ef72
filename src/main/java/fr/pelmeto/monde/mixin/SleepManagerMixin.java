package fr.pelmeto.monde.mixin;

import fr.pelmeto.monde.Afk;
import fr.pelmeto.monde.Monde;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3222;
import net.minecraft.class_5838;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Retire les joueurs AFK de la liste passée au calcul du sommeil (class_5838), pour qu'ils ne
 * comptent pas parmi les joueurs qui doivent dormir pour passer la nuit.
 */
@Mixin(class_5838.class)
public abstract class SleepManagerMixin {

    /**
     * Replaces the first List argument at entry, so everything in the method counts only the
     * filtered list.
     */
    @ModifyVariable(method = "method_33814(Ljava/util/List;)Z", at = @At("HEAD"), argsOnly = true, ordinal = 0, remap = false)
    private List<class_3222> monde$sansAfk(List<class_3222> joueurs) {
        // With either AFK setting off, the original list is returned unchanged and no copy is
        // made.
        if (!Monde.config.afk || !Monde.config.afkIgnoreSommeil) return joueurs;
        // A new list is built because the caller's list must not be modified.
        List<class_3222> vrais = new ArrayList<>(joueurs.size());
        for (class_3222 j : joueurs) if (!Afk.estAfk(j)) vrais.add(j);
        return vrais;
    }
}
