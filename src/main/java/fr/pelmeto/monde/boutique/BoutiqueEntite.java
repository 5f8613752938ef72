/*
 * Holds one shop's state: owner, template stack (modele), lot size, price, mode flag, a 27-slot
 * stock and activity counters. The inventaire view exposes the stock to the management menu.
 * prendre, ranger and most writes through that view end in synchroniser, which marks the entity
 * and, in a server world, passes its position to method_14128. Full saves include the stock. The
 * client payload from method_16887 omits the stock and instead sends lotsPossibles under "lots",
 * which method_11014 reads into lotsAffiches.
 */
package fr.pelmeto.monde.boutique;

import fr.pelmeto.monde.Registre;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

/**
 * Une boutique : le propriétaire y dépose des items échangés par lots
 * contre des pièces. Le client ne voit du stock que le nombre
 * d'échanges possibles (lotsAffiches).
 */
public class BoutiqueEntite extends class_2586 {
    public static final int TAILLE = 27;
    /**
     * These bounds are applied when reading data: quantite is clamped to 1..QUANTITE_MAX and prix
     * to 0..PRIX_MAX.
     */
    public static final int QUANTITE_MAX = 576;
    public static final long PRIX_MAX = 1_000_000_000L;

    /** null tant qu'aucun joueur n'a posé ou ouvert la boutique. */
    public UUID proprio;
    public String nomProprio = "";

    /** true = mode achat : la boutique reçoit des modèles au lieu d'en donner. */
    public boolean achat = false;
    /** L'objet échangé ; stack vide = rien défini. */
    public class_1799 modele = class_1799.field_8037;
    /** Nombre de modèles par échange (plafonné à QUANTITE_MAX au chargement). */
    public int quantite = 1;
    /** Prix du lot en pièces. */
    public long prix = 10;

    /** Stock tel que déposé par le propriétaire. */
    public final class_2371<class_1799> stock = class_2371.method_10213(TAILLE, class_1799.field_8037);

    /** Compteurs d'activité de la boutique (envoyés au client). */
    public long echanges = 0;
    public long piecesTotal = 0;

    /** Nombre d'échanges possibles, tel que vu par le client (packet). */
    public int lotsAffiches = 0;

    /** Le stock vu comme un inventaire, utilisable seulement par le propriétaire. */
    public final class_1263 inventaire = new class_1263() {
        @Override
        public int method_5439() {
            return TAILLE;
        }

        @Override
        public boolean method_5442() {
            for (class_1799 pile : BoutiqueEntite.this.stock) {
                if (!pile.method_7960()) return false;
            }
            return true;
        }

        @Override
        public class_1799 method_5438(int slot) {
            return BoutiqueEntite.this.stock.get(slot);
        }

        @Override
        public class_1799 method_5434(int slot, int nombre) {
            // The entity is marked changed only when something was actually removed.
            class_1799 retire = class_1262.method_5430(BoutiqueEntite.this.stock, slot, nombre);
            if (!retire.method_7960()) method_5431();
            return retire;
        }

        @Override
        public class_1799 method_5441(int slot) {
            return class_1262.method_5428(BoutiqueEntite.this.stock, slot);
        }

        @Override
        public void method_5447(int slot, class_1799 pile) {
            BoutiqueEntite.this.stock.set(slot, pile);
            // The stack is stored first and then trimmed in place to method_5444, so the slot
            // holds the trimmed instance.
            if (pile.method_7947() > method_5444()) pile.method_7939(method_5444());
            method_5431();
        }

        @Override
        public void method_5431() {
            BoutiqueEntite.this.synchroniser();
        }

        @Override
        public boolean method_5443(class_1657 joueur) {
            // All three checks must pass. The entity must not be flagged by method_11015. The
            // player must pass estProprio, which is true for anyone while proprio is null.
            // method_5707 to the block centre must be at most 64.0.
            return !BoutiqueEntite.this.method_11015() && BoutiqueEntite.this.estProprio(joueur)
                    && joueur.method_5707(BoutiqueEntite.this.field_11867.method_46558()) <= 64.0;
        }

        @Override
        public void method_5448() {
            BoutiqueEntite.this.stock.clear();
            method_5431();
        }
    };

    public BoutiqueEntite(class_2338 pos, class_2680 state) {
        super(Registre.BOUTIQUE_BE, pos, state);
    }

    public boolean estProprio(class_1657 joueur) {
        // A null player is never the owner. While proprio is null, every non-null player counts as
        // the owner.
        return joueur != null && (proprio == null || proprio.equals(joueur.method_5667()));
    }

    // -- Logique métier ------------------------------------------------

    public boolean correspond(class_1799 pile) {
        // An empty modele matches nothing, so enStock is 0, prendre takes nothing and
        // lotsPossibles is 0 until a model is chosen.
        return !modele.method_7960() && !pile.method_7960() && class_1799.method_31577(pile, modele);
    }

    public int enStock() {
        int total = 0;
        for (class_1799 pile : stock) if (correspond(pile)) total += pile.method_7947();
        return total;
    }

    /** Places libres (en modèles) dans le stock, pour le mode achat. */
    public int placeLibre() {
        // Each empty slot counts as a full method_7914 of the model, and each matching slot counts
        // only its remaining room. Example: with method_7914 equal to 64, two empty slots plus one
        // matching slot holding 40 give 64 + 64 + 24 = 152. Occupied slots that do not match add
        // nothing.
        if (modele.method_7960()) return 0;
        int max = modele.method_7914();
        int libre = 0;
        for (class_1799 pile : stock) {
            if (pile.method_7960()) libre += max;
            else if (correspond(pile)) libre += Math.max(0, max - pile.method_7947());
        }
        return libre;
    }

    /** Nombre d'échanges (lots) réalisables avec le stock actuel. */
    public int lotsPossibles() {
        if (modele.method_7960() || quantite <= 0) return 0;
        // Integer division rounds down. For example, 130 matching items with quantite 64 give 2
        // lots. In achat mode the same division is applied to placeLibre.
        return achat ? placeLibre() / quantite : enStock() / quantite;
    }

    /** Retire jusqu'à n items correspondant au modèle du stock. */
    public List<class_1799> prendre(int n) {
        List<class_1799> pris = new ArrayList<>();
        // Slots are scanned in order, and each matching stack is split with method_7971, so stock
        // slots shrink in place. The returned stacks may total fewer than n. synchroniser runs
        // even when nothing was taken.
        for (int i = 0; i < TAILLE && n > 0; i++) {
            class_1799 pile = stock.get(i);
            if (!correspond(pile)) continue;
            int move = Math.min(n, pile.method_7947());
            pris.add(pile.method_7971(move));
            n -= move;
        }
        synchroniser();
        return pris;
    }

    /** Range dans le stock ; renvoie le nombre d'items qui ne rentrent pas. */
    public int ranger(class_1799 pile) {
        // Accepts any item, not only items matching modele. It first tops up existing equal stacks
        // to their method_7914, then fills empty slots with method_46651 stacks. Example: 100
        // items with a max of 64, going into a stock with one equal stack of 50 and two empty
        // slots, add 14 to that stack, then place 64 and 22, and return 0.
        int reste = pile.method_7947();
        for (int i = 0; i < TAILLE && reste > 0; i++) {
            class_1799 existant = stock.get(i);
            if (existant.method_7960() || !class_1799.method_31577(existant, pile)) continue;
            int move = Math.min(reste, existant.method_7914() - existant.method_7947());
            if (move > 0) {
                existant.method_7933(move);
                reste -= move;
            }
        }
        for (int i = 0; i < TAILLE && reste > 0; i++) {
            if (stock.get(i).method_7960()) {
                int move = Math.min(reste, pile.method_7914());
                stock.set(i, pile.method_46651(move));
                reste -= move;
            }
        }
        synchroniser();
        return reste;
    }

    public void synchroniser() {
        // method_5431 always runs. The position is passed to method_14178().method_14128 only in a
        // class_3218 world, so on a client world only the first step happens.
        method_5431();
        if (this.field_11863 instanceof class_3218 serveur) {
            serveur.method_14178().method_14128(this.field_11867);
        }
    }

    // -- Sauvegarde ----------------------------------------------------

    private void ecrireAffichage(class_2487 nbt, class_7225.class_7874 registres) {
        // Writes the fields shared by the save data and the client payload. proprio is omitted
        // when null and modele when empty, and method_11014 reads these absences back as null and
        // the empty stack.
        if (proprio != null) nbt.method_25927("proprio", proprio);
        nbt.method_10582("nom_proprio", nomProprio);
        nbt.method_10556("achat", achat);
        if (!modele.method_7960()) nbt.method_10566("modele", modele.method_57358(registres));
        nbt.method_10569("quantite", quantite);
        nbt.method_10544("prix", prix);
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registres) {
        super.method_11007(nbt, registres);
        ecrireAffichage(nbt, registres);
        // method_11014 clears and reloads the stock only when an "Items" entry is present. The
        // client payload never writes one, so it leaves the client's stock untouched.
        class_1262.method_5426(nbt, stock, registres);
        nbt.method_10544("echanges", echanges);
        nbt.method_10544("pieces_total", piecesTotal);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registres) {
        super.method_11014(nbt, registres);
        proprio = nbt.method_25928("proprio") ? nbt.method_25926("proprio") : null;
        nomProprio = nbt.method_10558("nom_proprio");
        achat = nbt.method_10577("achat");
        modele = nbt.method_10545("modele")
                ? class_1799.method_57360(registres, nbt.method_10580("modele")).orElse(class_1799.field_8037)
                : class_1799.field_8037;
        // The model is forced to a count of 1. quantite is clamped to 1..QUANTITE_MAX, with a
        // missing value read as 1. prix is clamped to 0..PRIX_MAX: for example, a stored
        // 2,000,000,000 becomes 1,000,000,000 and -5 becomes 0.
        if (!modele.method_7960()) modele.method_7939(1);
        quantite = Math.max(1, Math.min(QUANTITE_MAX,
                nbt.method_10545("quantite") ? nbt.method_10550("quantite") : 1));
        prix = Math.max(0, Math.min(PRIX_MAX, nbt.method_10537("prix")));
        if (nbt.method_10545("Items")) {
            stock.clear();
            class_1262.method_5429(nbt, stock, registres);
        }
        echanges = nbt.method_10537("echanges");
        piecesTotal = nbt.method_10537("pieces_total");
        // When "lots" is absent, as in full saves, lotsAffiches keeps its previous value.
        if (nbt.method_10545("lots")) lotsAffiches = nbt.method_10550("lots"); // présent dans les données envoyées au client
    }

    // -- Synchronisation client -----------------------------------------

    @Override
    public class_2487 method_16887(class_7225.class_7874 registres) {
        // The payload is built from a fresh compound, without super data or stock: display fields,
        // the current lotsPossibles under "lots" and both counters.
        class_2487 nbt = new class_2487();
        ecrireAffichage(nbt, registres);
        nbt.method_10569("lots", lotsPossibles());
        nbt.method_10544("echanges", echanges);
        nbt.method_10544("pieces_total", piecesTotal);
        return nbt;
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }
}
