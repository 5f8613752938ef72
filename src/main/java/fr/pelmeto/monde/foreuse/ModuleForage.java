package fr.pelmeto.monde.foreuse;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

/**
 * Module de forage à insérer dans la foreuse : élargit la zone minée.
 */
public class ModuleForage extends class_1792 {

    /** Côté de la zone : 3 = 3×3, 5 = 5×5, etc. */
    public final int taille;

    public ModuleForage(int taille, class_1792.class_1793 properties) {
        super(properties);
        this.taille = taille;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43470("Zone de forage : " + taille + "×" + taille).method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43470("À mettre dans la case module de la foreuse.")
                .method_27692(class_124.field_1080));
    }

    /** @return le côté de la zone portée par ce module (1 si l'item n'en est pas un). */
    public static int taille(class_1799 stack) {
        // Any item that is not a module counts as 1, including an empty slot, so a drill without a
        // module covers a single column.
        return stack.method_7909() instanceof ModuleForage m ? m.taille : 1;
    }
}
