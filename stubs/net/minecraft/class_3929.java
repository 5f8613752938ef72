// Stand-in for the menu screen registry (HandledScreens): keeps each menu type's screen provider so the host can build a menu's screen.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> FOURNISSEURS = new HashMap<>();

    private class_3929() {}

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type,
                                                                                class_3930<M, U> fournisseur) {
        // A second registration replaces the first here; Minecraft throws IllegalStateException on
        // a duplicate.
        FOURNISSEURS.put(type, fournisseur);
    }

    /** Builds the screen registered for this menu's type, or null if none is. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class_437 creer(class_1703 menu, class_1661 inventaire, class_2561 titre) {
        class_3930 fournisseur = FOURNISSEURS.get(menu.type());
        return fournisseur == null ? null : fournisseur.creer(menu, inventaire, titre);
    }

    public interface class_3930<T extends class_1703, U extends class_437> {
        U creer(T menu, class_1661 inventaire, class_2561 titre);
    }
}
