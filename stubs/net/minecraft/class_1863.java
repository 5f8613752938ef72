// Stand-in for Minecraft's RecipeManager (RecipeManager): finds the first crafting recipe matching an input.
package net.minecraft;

import java.util.Optional;

public final class class_1863 {
    @SuppressWarnings("unchecked")
    public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> method_8132(class_3956<T> type, I entree, class_1937 monde) {
        // Only crafting grids find a recipe here; Minecraft searches recipes of every type.
        if (type != class_3956.field_17545 || !(entree instanceof class_9694 grille)) return Optional.empty();
        for (class_8786<class_3955> r : Vanille.RECETTES)
            if (r.comp_1933().method_8115(grille, monde)) return Optional.of((class_8786<T>) (Object) r);
        return Optional.empty();
    }
}
