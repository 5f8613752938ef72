// Stand-in for Minecraft's ItemScatterer (ItemScatterer): drops stacks as item entities at a block, splitting each
// stack off as it drops so the inventory or list ends empty.
package net.minecraft;

public final class class_1264 {
    private class_1264() {
    }

    public static void method_5451(class_1937 monde, class_2338 pos, class_1263 inventaire) {
        for (int i = 0; i < inventaire.method_5439(); i++) lacher(monde, pos, inventaire.method_5438(i));
    }

    public static void method_17349(class_1937 monde, class_2338 pos, class_2371<class_1799> piles) {
        for (class_1799 p : piles) lacher(monde, pos, p);
    }

    private static void lacher(class_1937 monde, class_2338 pos, class_1799 pile) {
        // Whole stack, centred; the game scatters random parts.
        if (!pile.method_7960()) monde.ajouterEntite(new class_1542(monde, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, pile.method_7971(pile.method_7947())));
    }
}
