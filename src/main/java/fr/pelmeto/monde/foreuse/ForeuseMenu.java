package fr.pelmeto.monde.foreuse;

import fr.pelmeto.monde.Registre;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3913;
import net.minecraft.class_3919;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Menu de la foreuse : carburant, module, tampon de 1 ligne en lecture seule,
 * puis l'inventaire du joueur.
 */
public class ForeuseMenu extends class_1703 {

    /** Ordonnées du tampon et de l'inventaire, et hauteur totale de la GUI. */
    public static final int Y_TAMPON = 90;
    public static final int Y_INVENTAIRE = 122;
    public static final int HAUTEUR = 204;

    public static final int BOUTON_MARCHE = 0;
    public static final int BOUTON_RECOMMENCER = 1;
    public static final int BOUTON_JETER = 2;

    /**
     * Les infos d'ouverture du menu, envoyées au client : position et nom du
     * propriétaire.
     */
    public record Ouverture(class_2338 pos, String proprio) {
        /**
         * Position and owner name are encoded in this order; the client constructor decodes them
         * the same way.
         */
        public static final class_9139<class_9129, Ouverture> CODEC = class_9139.method_56435(
                class_2338.field_48404, Ouverture::pos,
                class_9135.field_48554, Ouverture::proprio,
                Ouverture::new);
    }

    /** Infos d'ouverture. */
    public final Ouverture ouverture;

    private final class_1263 inv; // la foreuse OU un conteneur local
    private final ForeuseEntite foreuse; // null = menu côté client
    public final class_3913 proprietes;

    /** Constructeur client : conteneur local de 11 cases. */
    public ForeuseMenu(int containerId, class_1661 inventory, Ouverture ouverture) {
        // The client side sees 15 synced values, the same indexes read by the getters below.
        this(containerId, inventory, null, new class_3919(15), ouverture);
    }

    public ForeuseMenu(int containerId, class_1661 inventory, ForeuseEntite foreuse,
                       class_3913 proprietes, Ouverture ouverture) {
        super(Registre.MENU_FOREUSE, containerId);
        this.ouverture = ouverture;
        this.foreuse = foreuse;
        // The client has no block entity, so it uses a local 11-slot container: fuel, module and 9
        // buffer slots.
        this.inv = foreuse != null ? foreuse : new class_1277(ForeuseEntite.TAILLE);
        this.proprietes = proprietes;

        // Bandeau : carburant (0), module (1), tampon lecture seule (2..10).
        method_7621(new class_1735(inv, ForeuseEntite.CARBURANT, 8, 20) {
            @Override public boolean method_7680(class_1799 s) { return ForeuseEntite.valeurCarburant(s) > 0; }
        });
        method_7621(new class_1735(inv, ForeuseEntite.MODULE, 8, 52) {
            @Override public boolean method_7680(class_1799 s) { return s.method_7909() instanceof ModuleForage; }
            // At most one module per slot, because the area size comes from a single item.
            @Override public int method_7675() { return 1; }
        });
        for (int i = 0; i < 9; i++) {
            method_7621(new class_1735(inv, ForeuseEntite.SORTIE + i, 8 + i * 18, Y_TAMPON) {
                // The buffer slots only ever receive what the drill mines; the player can take
                // from them but never put anything in.
                @Override public boolean method_7680(class_1799 s) { return false; }
            });
        }

        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                method_7621(new class_1735(inventory, col + row * 9 + 9, 8 + col * 18, Y_INVENTAIRE + row * 18));
        for (int i = 0; i < 9; i++)
            method_7621(new class_1735(inventory, i, 8 + i * 18, 180));

        method_17360(proprietes);
    }

    /** Boutons : marche/arrêt, recommencer, jeter la pierre. */
    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Button effects only apply on the server; on the client, returning true lets the click be
        // sent.
        if (foreuse == null) return true; // menu côté client : rien à faire
        switch (id) {
            case BOUTON_MARCHE -> foreuse.marche = !foreuse.marche;
            case BOUTON_RECOMMENCER -> {
                foreuse.recommencer();
                foreuse.mines = 0L;
                foreuse.bloques = 0L;
            }
            case BOUTON_JETER -> foreuse.jeterPierre = !foreuse.jeterPierre;
            default -> { return false; }
        }
        foreuse.method_5431();
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 copy = stack.method_7972();

        // Slots 0..10 belong to the drill; everything after them is the player's inventory, from
        // index 11 to the end.
        if (index < ForeuseEntite.TAILLE) { // bandeau → inventaire
            if (!this.method_7616(stack, ForeuseEntite.TAILLE, this.field_7761.size(), true)) return class_1799.field_8037;
        } else if (stack.method_7909() instanceof ModuleForage) {
            // A shift-click only places a module in slot 1 and fuel in slot 0; any other item
            // stays where it is.
            if (!this.method_7616(stack, ForeuseEntite.MODULE, ForeuseEntite.MODULE + 1, false)) return class_1799.field_8037;
        } else if (ForeuseEntite.valeurCarburant(stack) > 0) {
            if (!this.method_7616(stack, ForeuseEntite.CARBURANT, ForeuseEntite.CARBURANT + 1, false)) return class_1799.field_8037;
        } else return class_1799.field_8037;

        if (stack.method_7960()) slot.method_53512(class_1799.field_8037);
        else slot.method_7668();
        return copy;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.inv.method_5443(player);
    }

    /** @return état de la foreuse. */
    public int etat() { return proprietes.method_17390(0); }

    /** @return couche courante. */
    public int couche() { return (short) proprietes.method_17390(1); }

    /** @return progression dans la couche. */
    public int progression() { return proprietes.method_17390(2); }

    /** @return carburant restant. */
    public int carburant() { return proprietes.method_17390(3); }

    /** @return blocs minés (30 bits, en deux valeurs de 15 bits). */
    public long mines() { return proprietes.method_17390(4) & 0x7FFF | (long) (proprietes.method_17390(5) & 0x7FFF) << 15; }

    /** @return blocs bloqués (30 bits, en deux valeurs de 15 bits). */
    public long bloques() { return proprietes.method_17390(6) & 0x7FFF | (long) (proprietes.method_17390(7) & 0x7FFF) << 15; }

    public boolean enMarche() { return proprietes.method_17390(8) != 0; }

    public boolean jeterPierre() { return proprietes.method_17390(9) != 0; }

    /** @return taille du forage (au moins 1). */
    public int taille() { return Math.max(1, proprietes.method_17390(10)); }

    /** @return sens de la foreuse (DOWN = fond, NESO = tunnel horizontal). */
    public class_2350 sens() { return class_2350.method_10143(proprietes.method_17390(11)); }

    /** @return nombre de torches. */
    public int torches() { return proprietes.method_17390(12); }

    /** @return blocs avancés (30 bits, en deux valeurs de 15 bits). */
    public long longueur() { return proprietes.method_17390(13) & 0x7FFF | (long) (proprietes.method_17390(14) & 0x7FFF) << 15; }
}
