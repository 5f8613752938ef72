// Stand-in for Minecraft's PlayerInventory (PlayerInventory): 36 main slots, 4 armour slots and the off hand.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    public final class_1657 field_7546;
    public int field_7545;

    public class_1661(class_1657 joueur) {
        this.field_7546 = joueur;
    }

    private List<class_2371<class_1799>> listes() {
        return List.of(field_7547, field_7548, field_7544);
    }

    @Override
    public int method_5439() {
        return 41;
    }

    @Override
    public boolean method_5442() {
        for (class_2371<class_1799> l : listes()) for (class_1799 p : l) if (!p.method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        for (class_2371<class_1799> l : listes()) {
            if (slot < l.size()) return l.get(slot);
            slot -= l.size();
        }
        return class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 pile) {
        for (class_2371<class_1799> l : listes()) {
            if (slot < l.size()) {
                l.set(slot, pile);
                return;
            }
            slot -= l.size();
        }
    }

    @Override
    public class_1799 method_5434(int slot, int nombre) {
        class_1799 p = method_5438(slot);
        return p.method_7960() || nombre <= 0 ? class_1799.field_8037 : p.method_7971(nombre);
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 p = method_5438(slot);
        method_5447(slot, class_1799.field_8037);
        return p;
    }

    /**
     * This does nothing here, unlike the game, which counts each change.
     */
    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 joueur) {
        // This stub only compares the player with the owner, unlike the game, which checks that
        // the owner is not removed and is within reach.
        return joueur == field_7546;
    }

    @Override
    public void method_5448() {
        for (class_2371<class_1799> l : listes()) l.clear();
    }

    public class_1799 enMain() {
        return field_7547.get(field_7545);
    }

    /**
     * Puts the stack onto matching stacks, then into empty main slots; what fits is taken from the stack.
     */
    public boolean method_7394(class_1799 pile) {
        if (pile.method_7960()) return false;
        int avant = pile.method_7947();
        // Unlike the game, the held slot and the off hand get no priority, and the off hand is
        // never filled.
        for (int passe = 0; passe < 2 && !pile.method_7960(); passe++) {
            for (int i = 0; i < field_7547.size() && !pile.method_7960(); i++) {
                class_1799 ici = field_7547.get(i);
                if (passe == 0 && !ici.method_7960() && class_1799.method_31577(ici, pile)) {
                    int n = Math.min(pile.method_7947(), ici.method_7914() - ici.method_7947());
                    if (n > 0) {
                        ici.method_7933(n);
                        pile.method_7934(n);
                    }
                } else if (passe == 1 && ici.method_7960()) {
                    field_7547.set(i, pile.method_7971(Math.min(pile.method_7947(), pile.method_7914())));
                }
            }
        }
        return pile.method_7947() < avant;
    }

    public void method_7398(class_1799 pile) {
        method_7394(pile);
        if (!pile.method_7960()) field_7546.method_7328(pile.method_7972(), false);
        pile.method_7939(0);
    }
}
