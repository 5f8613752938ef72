// Stand-in for Minecraft's ScreenHandler (ScreenHandler): a menu's slots, cursor, properties and clicks, mirrored to the client's copy.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.extensible();
    public final int field_7763;
    private final class_3917<?> type;
    private final List<class_3913> proprietes = new ArrayList<>();
    private class_1799 curseur = class_1799.field_8037;
    private int revision;
    private class_3222 joueur;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> type() {
        return type;
    }

    public List<class_3913> proprietes() {
        return proprietes;
    }

    void lierJoueur(class_3222 joueur) {
        this.joueur = joueur;
    }

    protected class_1735 method_7621(class_1735 slot) {
        // This only numbers and adds the slot, while the game also starts tracking the slot's
        // stack for syncing.
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    protected void method_17360(class_3913 delegue) {
        proprietes.add(delegue);
    }

    public class_1799 method_34255() {
        return curseur;
    }

    public void method_34254(class_1799 pile) {
        curseur = pile;
    }

    public int method_37422() {
        // The revision here grows without bound, unlike the game, which keeps it within 15 bits by
        // masking with 32767.
        return ++revision;
    }

    public void method_34245(int slot, class_1799 pile) {
    }

    public abstract boolean method_7597(class_1657 joueur);

    public abstract class_1799 method_7601(class_1657 joueur, int index);

    public boolean method_7604(class_1657 joueur, int id) {
        return false;
    }

    public void method_7609(class_1263 inventaire) {
        method_7623();
    }

    public boolean method_7613(class_1799 pile, class_1735 slot) {
        return true;
    }

    /** Copies the slots, cursor and properties to the client's copy of this menu, when a client shows it. */
    public void method_7623() {
        // This stub copies straight into the client's menu object, unlike the game, which sends
        // packets for the changed slots and properties.
        class_310 client = class_310.method_1551();
        if (joueur == null || client.joueurServeur() != joueur || client.field_1724 == null) return;
        class_1703 copie = client.field_1724.field_7512;
        if (copie == null || copie.field_7763 != field_7763 || copie == this) return;
        for (int i = 0; i < field_7761.size() && i < copie.field_7761.size(); i++)
            copie.field_7761.get(i).field_7871.method_5447(copie.field_7761.get(i).method_34266(), field_7761.get(i).method_7677().method_7972());
        copie.curseur = curseur.method_7972();
        for (int p = 0; p < proprietes.size() && p < copie.proprietes.size(); p++)
            for (int i = 0; i < proprietes.get(p).method_17389(); i++) copie.proprietes.get(p).method_17391(i, proprietes.get(p).method_17390(i));
    }

    public void method_7595(class_1657 joueur) {
        // The cursor is offered back with no check for a dead or disconnected player, unlike the
        // game, which drops the cursor for such a player.
        if (joueur instanceof class_3222 && !curseur.method_7960()) {
            joueur.method_31548().method_7398(curseur);
            curseur = class_1799.field_8037;
        }
    }

    /** Pickup (left: all, right: half or one) and quick move (shift), as the game does them. */
    public void method_7593(int index, int bouton, class_1713 action, class_1657 joueur) {
        if (action == class_1713.field_7794) {
            if (index < 0) return;
            class_1735 slot = field_7761.get(index);
            if (!slot.method_7674(joueur)) return;
            class_1799 bouge = method_7601(joueur, index);
            while (!bouge.method_7960() && class_1799.method_31577(slot.method_7677().method_46651(1), bouge.method_46651(1)))
                bouge = method_7601(joueur, index);
            return;
        }
        if (index == -999) {
            if (!curseur.method_7960()) joueur.method_7328(bouton == 0 ? curseur : curseur.method_7971(1), true);
            if (bouton == 0) curseur = class_1799.field_8037;
            return;
        }
        if (index < 0) return;
        class_1735 slot = field_7761.get(index);
        class_1799 ici = slot.method_7677();
        if (ici.method_7960()) {
            if (!curseur.method_7960() && slot.method_7680(curseur)) {
                int n = Math.min(bouton == 0 ? curseur.method_7947() : 1, Math.min(slot.method_7675(), curseur.method_7914()));
                slot.method_53512(curseur.method_7971(n));
            }
        } else if (slot.method_7674(joueur)) {
            int max = Math.min(slot.method_7675(), ici.method_7914());
            if (curseur.method_7960()) {
                curseur = slot.method_7671(bouton == 0 ? ici.method_7947() : (ici.method_7947() + 1) / 2);
                slot.method_7667(joueur, curseur);
            } else if (slot.method_7680(curseur)) {
                if (class_1799.method_31577(ici, curseur)) {
                    int n = Math.min(bouton == 0 ? curseur.method_7947() : 1, max - ici.method_7947());
                    if (n > 0) {
                        curseur.method_7934(n);
                        ici.method_7933(n);
                        slot.method_7668();
                    }
                } else if (curseur.method_7947() <= max) {
                    slot.method_53512(curseur);
                    curseur = ici;
                }
            } else if (class_1799.method_31577(ici, curseur) && curseur.method_7947() + ici.method_7947() <= curseur.method_7914()) {
                class_1799 pris = slot.method_7671(ici.method_7947());
                curseur.method_7933(pris.method_7947());
                slot.method_7667(joueur, pris);
            }
        }
        if (curseur.method_7960()) curseur = class_1799.field_8037;
    }

    protected boolean method_7616(class_1799 pile, int debut, int fin, boolean inverse) {
        boolean fait = false;
        int pas = inverse ? -1 : 1;
        if (pile.method_7914() > 1) {
            for (int i = inverse ? fin - 1 : debut; !pile.method_7960() && (inverse ? i >= debut : i < fin); i += pas) {
                class_1735 s = field_7761.get(i);
                class_1799 ici = s.method_7677();
                if (ici.method_7960() || !class_1799.method_31577(pile, ici)) continue;
                int max = Math.min(s.method_7675(), pile.method_7914());
                int total = ici.method_7947() + pile.method_7947();
                if (total <= max) {
                    pile.method_7939(0);
                    ici.method_7939(total);
                    s.method_7668();
                    fait = true;
                } else if (ici.method_7947() < max) {
                    pile.method_7934(max - ici.method_7947());
                    ici.method_7939(max);
                    s.method_7668();
                    fait = true;
                }
            }
        }
        if (!pile.method_7960()) {
            for (int i = inverse ? fin - 1 : debut; inverse ? i >= debut : i < fin; i += pas) {
                class_1735 s = field_7761.get(i);
                if (s.method_7681() || !s.method_7680(pile)) continue;
                s.method_53512(pile.method_7971(Math.min(pile.method_7947(), Math.min(s.method_7675(), pile.method_7914()))));
                fait = true;
                break;
            }
        }
        return fait;
    }
}
