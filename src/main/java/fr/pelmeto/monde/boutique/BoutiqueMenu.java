/*
 * Builds the owner's management menu with 27 stock slots (indexes 0–26), one model slot (27) and
 * 36 player slots (28–63). On the server it wraps the shop's inventaire view and fills the model
 * slot with a method_7972 of the shop's modele. On the client, built from a position alone,
 * boutique is null and the stock is a local 27-slot container. Clicks on the model slot bypass the
 * default handling: the slot takes a one-item stack from the cursor, or is cleared by an empty
 * cursor, and on the server the result is written to the shop through synchroniser.
 */
package fr.pelmeto.monde.boutique;

import fr.pelmeto.monde.Registre;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;

/**
 * Menu de gestion pour le propriétaire : le stock de la boutique,
 * l'objet-modèle (slot fantôme) et l'inventaire du joueur.
 */
public class BoutiqueMenu extends class_1703 {
    public static final int MODELE = 27;
    public static final int Y_STOCK = 84;
    public static final int Y_INVENTAIRE = 152;
    public static final int HAUTEUR = 234;

    public final class_2338 pos;
    private final BoutiqueEntite boutique;
    /** Stock du propriétaire, ou stock d'affichage côté client. */
    private final class_1263 stock;
    /** Slot modèle à fantôme (1 item, sans quantité). */
    public final class_1277 modele = new class_1277(1);

    /** Côté client : stock d'affichage local, rempli par la synchronisation du menu. */
    public BoutiqueMenu(int syncId, class_1661 inventaire, class_2338 pos) {
        this(syncId, inventaire, pos, null, new class_1277(BoutiqueEntite.TAILLE));
    }

    /** Côté serveur : lié à la boutique. */
    public BoutiqueMenu(int syncId, class_1661 inventaire, BoutiqueEntite boutique) {
        this(syncId, inventaire, boutique.method_11016(), boutique, boutique.inventaire);
        modele.method_5447(0, boutique.modele.method_7972());
    }

    private BoutiqueMenu(int syncId, class_1661 inventaire, class_2338 pos, BoutiqueEntite boutique, class_1263 stock) {
        super(Registre.MENU_BOUTIQUE, syncId);
        this.pos = pos;
        this.boutique = boutique;
        this.stock = stock;

        // stock de la boutique (3 lignes de 9)
        for (int ligne = 0; ligne < 3; ligne++) {
            for (int col = 0; col < 9; col++) {
                // Stock slots are added first so their menu index equals their stock index, which
                // is what MODELE = 27 and the index tests below rely on.
                this.method_7621(new class_1735(stock, col + ligne * 9, 8 + col * 18, Y_STOCK + ligne * 18));
            }
        }
        // modèle fantôme
        this.method_7621(new class_1735(modele, 0, 8, 20) {
            @Override
            public boolean method_7680(class_1799 pile) {
                return false; // se remplit avec le curseur, pas par déplacement
            }

            @Override
            public boolean method_7674(class_1657 joueur) {
                return false;
            }

            @Override
            public int method_7675() {
                return 1;
            }
        });
        // inventaire joueur
        for (int ligne = 0; ligne < 3; ligne++) {
            for (int col = 0; col < 9; col++) {
                // Player rows map menu indexes 28–54 to inventory indexes 9–35, and the hotbar
                // maps 55–63 to 0–8.
                this.method_7621(new class_1735(inventaire, col + ligne * 9 + 9, 8 + col * 18, Y_INVENTAIRE + ligne * 18));
            }
        }
        // hotbar
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(inventaire, col, 8 + col * 18, Y_INVENTAIRE + 58));
        }
    }

    @Override
    public void method_7593(int slot, int bouton, class_1713 typeAction, class_1657 joueur) {
        // clic sur le slot fantôme = choix de l'objet de la boutique
        if (slot == MODELE) {
            class_1799 curseur = method_34255();
            // The slot receives method_46651(1) of the cursor stack. On the client, boutique is
            // null, so only the local slot changes. The early return keeps the click away from
            // super.
            class_1799 nouvelle = curseur.method_7960() ? class_1799.field_8037 : curseur.method_46651(1);
            modele.method_5447(0, nouvelle);
            if (boutique != null) {
                boutique.modele = nouvelle.method_7972();
                boutique.synchroniser();
            }
            return;
        }
        super.method_7593(slot, bouton, typeAction, joueur);
    }

    @Override
    public class_1799 method_7601(class_1657 joueur, int index) {
        class_1735 slot = this.field_7761.get(index);
        // The model slot and empty slots yield an empty result. Stock stacks go to indexes from
        // MODELE + 1 to the end, passing true to method_7616. Player stacks go into stock indexes
        // 0–26. A failed move returns an empty stack.
        if (index == MODELE || !slot.method_7681()) return class_1799.field_8037;
        class_1799 pile = slot.method_7677();
        class_1799 copie = pile.method_7972();
        if (index < MODELE) {
            if (!this.method_7616(pile, MODELE + 1, this.field_7761.size(), true)) return class_1799.field_8037;
        } else if (!this.method_7616(pile, 0, MODELE, false)) {
            return class_1799.field_8037;
        }
        if (pile.method_7960()) slot.method_53512(class_1799.field_8037);
        else slot.method_7668();
        return copie;
    }

    @Override
    public boolean method_7597(class_1657 joueur) {
        if (boutique == null) return true; // côté client
        // On the server all three checks must pass: the shop must not be flagged by method_11015,
        // the player must pass estProprio, and method_5707 to the centre of pos must be at most
        // 64.0.
        return !boutique.method_11015() && boutique.estProprio(joueur)
                && joueur.method_5707(pos.method_46558()) <= 64.0;
    }

    public BoutiqueEntite boutique() {
        return boutique;
    }
}
