/*
 * Builds a menu whose only slots are the player's 27 main inventory slots followed by the 9 hotbar
 * slots, so menu indexes 0–26 map to inventory indexes 9–35 and indexes 27–35 map to 0–8. The
 * shop's data is carried separately in the mutable info field, and pos is taken from info once, at
 * construction.
 */
package fr.pelmeto.monde.boutique;

import fr.pelmeto.monde.Registre;
import fr.pelmeto.monde.Reseau;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;

/**
 * Menu d'achat : seul l'inventaire du joueur y a des slots, les
 * informations de la boutique sont portées par {@link #info}.
 */
public class AchatMenu extends class_1703 {
    public static final int Y_INVENTAIRE = 104;
    public static final int HAUTEUR = 186;

    public Reseau.InfoBoutique info;
    public final class_2338 pos;

    public AchatMenu(int syncId, class_1661 inventaire, Reseau.InfoBoutique info) {
        super(Registre.MENU_ACHAT, syncId);
        this.info = info;
        this.pos = info.pos();

        for (int ligne = 0; ligne < 3; ligne++) {
            for (int col = 0; col < 9; col++) {
                this.method_7621(new class_1735(inventaire, col + ligne * 9 + 9, 8 + col * 18, Y_INVENTAIRE + ligne * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(inventaire, col, 8 + col * 18, Y_INVENTAIRE + 58));
        }
    }

    @Override
    public class_1799 method_7601(class_1657 joueur, int index) {
        // Moves the stack between the two sections: an index below 27 goes into 27–36, any other
        // index goes into 0–27. If method_7616 moves nothing, an empty stack is returned;
        // otherwise the copy taken before the move is returned.
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 pile = slot.method_7677();
        class_1799 copie = pile.method_7972();
        boolean ok = index < 27
                ? this.method_7616(pile, 27, 36, false)
                : this.method_7616(pile, 0, 27, false);
        if (!ok) return class_1799.field_8037;
        if (pile.method_7960()) slot.method_53512(class_1799.field_8037);
        else slot.method_7668();
        return copie;
    }

    @Override
    public boolean method_7597(class_1657 joueur) {
        // When method_8608 is true the check always passes. Otherwise the block at pos must still
        // be a BoutiqueEntite and method_5707 to its centre must be at most 64.0.
        if (joueur.method_37908().method_8608()) return true;
        return joueur.method_37908().method_8321(pos) instanceof BoutiqueEntite
                && joueur.method_5707(pos.method_46558()) <= 64.0;
    }
}
