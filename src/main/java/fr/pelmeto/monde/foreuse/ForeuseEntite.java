package fr.pelmeto.monde.foreuse;

import fr.pelmeto.monde.CompatMetiers;
import fr.pelmeto.monde.Monde;
import fr.pelmeto.monde.Registre;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

/**
 * La foreuse : carburant (case 0), module (case 1) et tampon de sortie (cases 2 à 10). Elle creuse
 * une zone sous elle couche par couche, ou un tunnel tout droit, et envoie chaque bloc miné, en
 * bloc, dans un conteneur collé ou à défaut dans son tampon.
 */
public class ForeuseEntite extends class_2586 implements class_1263, ExtendedScreenHandlerFactory<ForeuseMenu.Ouverture> {
    /**
     * Slots 2 to 10 are the nine output slots. TAILLE is one past the last of them and bounds the
     * loop in ranger.
     */
    public static final int CARBURANT = 0, MODULE = 1, SORTIE = 2, TAILLE = 11;

    /** États montrés par le menu (propriété 0). */
    public static final int CREUSE = 0, PAUSE = 1, FINI = 2, SANS_CARBURANT = 3, PLEIN = 4, PAS_CHARGE = 5;

    /** A torch goes down every this many slices of tunnel. */
    private static final int ECART_TORCHES = 8;

    /** Bounds the air and fluid cells skipped in one tick, so a drill above a big cave cannot stall the server. */
    private static final int SAUTS_MAX = 512;

    private static final class_2960 TORCHE = class_2960.method_60655("minecraft", "torch");

    /** Ids from Monde.config.objetsJetes, read on first use and forgotten on reload. */
    private static Set<String> jetes;
    /**
     * Built on the first call to valeurCarburant and kept for good; unlike jetes, nothing ever
     * clears it.
     */
    private static Map<class_1792, Integer> combustibles;

    public UUID proprio;
    public String nomProprio = "";
    public boolean marche = true;
    public boolean jeterPierre = false;
    public long mines = 0L;
    public long bloques = 0L;

    private final class_2371<class_1799> piles = class_2371.method_10213(TAILLE, class_1799.field_8037);

    private int etat = PAUSE;
    private boolean fini = false;
    /** Y of the layer being dug (down mode); Integer.MIN_VALUE until the first tick. */
    private int couche = Integer.MIN_VALUE;
    /** Slices of tunnel already dug. */
    private long longueur = 0L;
    /** Index of the next cell in the current layer or slice. */
    private int curseur = 0;
    private int carburant = 0;
    private int carburantMax = 0;
    /**
     * Blocks owed by the speed setting, added a share each tick. Kept at one while the drill cannot dig, so each tick
     * checks again and a stop state holds until fuel, room or the chunk is back.
     */
    private double avance = 1;
    private int torches = 0;

    private final class_3913 proprietes = new class_3913() {
        @Override
        public int method_17390(int index) {
            return switch (index) {
                case 0 -> etat;
                // Before the first tick couche is unset, so this shows the layer just below the
                // drill, the same value travailler gives it.
                case 1 -> couche == Integer.MIN_VALUE ? field_11867.method_10264() - 1 : couche;
                case 2 -> progression();
                // Fuel left, in thousandths of the last refill. For example 1200 of 1600 gives
                // 750. The long product avoids int overflow, and a zero max shows 0 instead of
                // dividing by zero.
                case 3 -> carburantMax <= 0 ? 0 : (int) Math.min(1000L, carburant * 1000L / carburantMax);
                // Each long counter goes out as two 15-bit halves, each in 0..32767. For example
                // 40000 gives 7232 and 1. Counts from 2^30 upward wrap.
                case 4 -> (int) (mines & 0x7FFF);
                case 5 -> (int) (mines >> 15 & 0x7FFF);
                case 6 -> (int) (bloques & 0x7FFF);
                case 7 -> (int) (bloques >> 15 & 0x7FFF);
                case 8 -> marche ? 1 : 0;
                case 9 -> jeterPierre ? 1 : 0;
                case 10 -> ModuleForage.taille(piles.get(MODULE));
                case 11 -> sens().ordinal();
                case 12 -> torches;
                case 13 -> (int) (longueur & 0x7FFF);
                case 14 -> (int) (longueur >> 15 & 0x7FFF);
                default -> 0;
            };
        }

        @Override
        public void method_17391(int index, int valeur) {
            // The server's values are the truth; the client's copy is an array delegate.
        }

        @Override
        public int method_17389() {
            // Must equal the number of indices answered above (0 to 14).
            return 15;
        }
    };

    public ForeuseEntite(class_2338 pos, class_2680 state) {
        super(Registre.FOREUSE_BE, pos, state);
    }

    private class_2350 sens() {
        return method_11010().method_11654(ForeuseBlock.SENS);
    }

    private static int hauteurTunnel(int taille) {
        // A one-wide tunnel is still dug two blocks high. Larger sizes dig a square section.
        return taille <= 1 ? 2 : taille;
    }

    private int cellules() {
        int taille = ModuleForage.taille(piles.get(MODULE));
        // Cells per pass: taille² going down, and taille × tunnel height sideways. For example,
        // size 5 down gives 25 and size 1 tunnel gives 2.
        return sens() == class_2350.field_11033 ? taille * taille : taille * hauteurTunnel(taille);
    }

    private int progression() {
        // Max(1, …) guards against a zero size. The clamp covers a cursor left past the end by a
        // smaller module.
        return (int) Math.min(1000L, curseur * 1000L / Math.max(1, cellules()));
    }

    /** Index 0..3 of the settings' arrays, for sizes 1, 3, 5 and 9. */
    private static int rang(int taille) {
        // Sizes between the listed ones round down. For example, 7 uses the settings of 5 (rang
        // 2).
        return taille >= 9 ? 3 : taille >= 5 ? 2 : taille >= 3 ? 1 : 0;
    }

    /** Durée de combustion d'un objet, comme dans un four (0 s'il ne brûle pas). */
    public static int valeurCarburant(class_1799 pile) {
        if (pile.method_7960()) return 0;
        if (combustibles == null) combustibles = class_2609.method_11196();
        return combustibles.getOrDefault(pile.method_7909(), 0);
    }

    /** Oublie la liste des objets jetés : elle est relue dans la config au prochain usage. */
    public static void oublierJetes() {
        jetes = null;
    }

    private static boolean jete(class_1799 pile) {
        if (jetes == null) jetes = new HashSet<>(Monde.config.objetsJetes);
        // The lookup is by the item's registry id as text, so config entries must use the same
        // "namespace:path" form.
        return jetes.contains(String.valueOf(class_7923.field_41178.method_10221(pile.method_7909())));
    }

    /** Repart de la première couche (ou tranche) ; les compteurs sont remis à zéro par le menu. */
    public void recommencer() {
        // Integer.MIN_VALUE makes the next tick start again from the layer under the drill.
        couche = Integer.MIN_VALUE;
        longueur = 0L;
        curseur = 0;
        fini = false;
        method_5431();
    }

    // =================================================================
    // Forage
    // =================================================================

    public static void tick(class_1937 monde, class_2338 pos, class_2680 etatBloc, ForeuseEntite foreuse) {
        // The client ticks this entity too but never digs.
        if (monde.method_8608() || !(monde instanceof class_3218 serveur)) return;
        foreuse.travailler(serveur, etatBloc);
    }

    private void travailler(class_3218 monde, class_2680 etatBloc) {
        int avant = etat;
        int taille = ModuleForage.taille(piles.get(MODULE));
        // Refreshed every tick, even when paused or finished, so the menu count stays current.
        torches = compterTorches(monde);
        if (couche == Integer.MIN_VALUE) couche = field_11867.method_10264() - 1;
        if (!marche) {
            etat = PAUSE;
            avance = 1;
        } else if (fini) {
            etat = FINI;
        } else {
            // The owed amount grows by blocsParSeconde / 20 each tick. For example, 40 blocks/s
            // adds 2.0. The cap of 64 bounds the work one tick can do.
            avance = Math.min(avance + Monde.config.blocsParSeconde[rang(taille)] / 20.0, 64);
            etat = CREUSE;
            int sauts = 0;
            // Stops on a stop state, when less than one block is owed, or after SAUTS_MAX free
            // skips. Skips cost no avance.
            while (etat == CREUSE && avance >= 1 && sauts < SAUTS_MAX) {
                int resultat = suivant(monde, taille, Monde.config.carburantParBloc[rang(taille)]);
                if (resultat == -1) sauts++;
                else if (resultat == CREUSE) avance -= 1;
                else etat = resultat;
            }
            if (etat != CREUSE) avance = 1;
        }
        boolean actif = etat == CREUSE;
        // Writes the block state only when it changes, so a steady drill causes no block update
        // each tick.
        if (etatBloc.method_11654(ForeuseBlock.ACTIVE) != actif)
            monde.method_8652(field_11867, etatBloc.method_11657(ForeuseBlock.ACTIVE, actif), 3);
        // Progress, counters and fuel change while it digs: saved with the chunk.
        if (avant != etat || actif) method_5431();
    }

    /** The cell at this index, in the layer under the drill or in the next slice of tunnel. */
    private class_2338 cellule(int taille, int index) {
        class_2350 sens = sens();
        int demi = (taille - 1) / 2;
        if (sens == class_2350.field_11033) {
            // Cells run row by row from the corner. With taille 3 (demi 1), index 0 is (-1, -1)
            // and index 4 is the centre (0, 0).
            int dx = index % taille - demi, dz = index / taille - demi;
            return new class_2338(field_11867.method_10263() + dx, couche, field_11867.method_10260() + dz);
        }
        class_2350 cote = sens.method_10170();
        // Tunnel cells run column by column, bottom to top, and hauteur 0 is the drill's own Y.
        // With taille 3, index 5 is column 0, height 2.
        int colonne = index / hauteurTunnel(taille) - demi, hauteur = index % hauteurTunnel(taille);
        // Slice 0 lies one block in front of the drill, never on the drill itself.
        int avancee = (int) longueur + 1;
        return field_11867.method_10069(sens.method_10148() * avancee + cote.method_10148() * colonne, hauteur, sens.method_10165() * avancee + cote.method_10165() * colonne);
    }

    /** Moves the cursor on; a full layer goes one down, a full slice one further. */
    private void avancer(int taille) {
        curseur++;
        if (curseur < cellules()) return;
        curseur = 0;
        if (sens() == class_2350.field_11033) {
            couche--;
        } else {
            longueur++;
            // longueur is already counted here, so a torch follows every eighth finished slice.
            if (longueur % ECART_TORCHES == 0) poserTorche((class_3218) field_11863, taille);
        }
    }

    /**
     * Handles the cell at the cursor: -1 when it was skipped for free (air, fluid, blocked), CREUSE when a block was
     * mined, another state when the drill must stop there.
     */
    private int suivant(class_3218 monde, int taille, int cout) {
        // Digging down ends once the layer is below the world's lowest Y.
        if (sens() == class_2350.field_11033 && couche < monde.method_31607()) {
            fini = true;
            return FINI;
        }
        // A smaller module put in mid-layer: its own layer starts again rather than digging outside the area.
        if (curseur >= cellules()) curseur = 0;
        class_2338 cible = cellule(taille, curseur);
        // Chunk coordinates are block coordinates >> 4. With no chunk, the cursor stays put and
        // the drill waits.
        if (monde.method_14178().method_21730(cible.method_10263() >> 4, cible.method_10260() >> 4) == null) return PAS_CHARGE;
        class_2680 bloc = monde.method_8320(cible);
        // Air and fluid cells are passed for free and left in place.
        if (bloc.method_26215() || !bloc.method_26227().method_15769()) {
            avancer(taille);
            return -1;
        }
        // Negative hardness marks an unbreakable block.
        if (bloc.method_26214(monde, cible) < 0) {
            // A layer passes over bedrock; a tunnel stops at it.
            if (sens() == class_2350.field_11033) {
                avancer(taille);
                return -1;
            }
            fini = true;
            return FINI;
        }
        // Blocked blocks are counted and skipped, never mined.
        if (CompatMetiers.blocage(proprio, bloc) != null) {
            bloques++;
            avancer(taille);
            return -1;
        }
        // Burns one item at a time until the cost is covered; a cost of 0 burns nothing. If the
        // block then turns out PLEIN, the burnt fuel stays in carburant for the next try.
        while (carburant < cout) {
            class_1799 combustible = piles.get(CARBURANT);
            int valeur = valeurCarburant(combustible);
            if (valeur <= 0) return SANS_CARBURANT;
            class_1792 brule = combustible.method_7909();
            combustible.method_7934(1);
            // As in a furnace, a burnt lava bucket leaves its bucket.
            if (combustible.method_7960() && brule.method_7858() != null) piles.set(CARBURANT, new class_1799(brule.method_7858()));
            carburant += valeur;
            // The bar is rescaled after every refill, so it reads full right after burning.
            carburantMax = carburant;
        }
        class_1799 butin = new class_1799(bloc.method_26204()); // empty for a block with no item
        // Short-circuit order matters: combler runs only in a tunnel and only for a listed item.
        // It places its block before the cell is emptied.
        boolean comble = sens() != class_2350.field_11033 && jete(butin) && combler(monde, taille, bloc);
        // The loot must go somewhere: into a floor hole, nowhere for an empty stack, discarded by
        // option, or stored. Otherwise the cell stays and the cursor does not move.
        if (!comble && !butin.method_7960() && !(jeterPierre && jete(butin)) && !ranger(monde, butin)) return PLEIN;
        // No drops: the item was already handled above.
        monde.method_8650(cible, false);
        carburant -= cout;
        mines++;
        avancer(taille);
        return CREUSE;
    }

    /** Fills a hole or a fluid in the floor of the current slice with the mined stone; false if the floor is whole. */
    private boolean combler(class_3218 monde, int taille, class_2680 pierre) {
        for (int colonne = 0; colonne < taille; colonne++) {
            // colonne × height is the bottom cell of each column, and the block below it is the
            // floor.
            class_2338 sol = cellule(taille, colonne * hauteurTunnel(taille)).method_10074();
            class_2680 etatSol = monde.method_8320(sol);
            if (etatSol.method_26215() || !etatSol.method_26227().method_15769()) {
                // Fills at most one hole per mined block, using the mined block's default state.
                monde.method_8652(sol, pierre.method_26204().method_9564(), 3);
                return true;
            }
        }
        return false;
    }

    // =================================================================
    // Conteneurs collés et tampon
    // =================================================================

    private Storage<ItemVariant> voisin(class_3218 monde, class_2350 cote) {
        // Finds the storage of the neighbour on that side, asked through its face toward the
        // drill.
        return ItemStorage.SIDED.find(monde, field_11867.method_10093(cote), null, null, cote.method_10153());
    }

    /** Puts the item into a touching container, else into the output slots; false when nothing takes it. */
    private boolean ranger(class_3218 monde, class_1799 pile) {
        ItemVariant variante = ItemVariant.of(pile);
        for (class_2350 cote : class_2350.values()) {
            Storage<ItemVariant> stockage = voisin(monde, cote);
            if (stockage == null) continue;
            try (Transaction tx = Transaction.openOuter()) {
                // All or nothing: closing without commit undoes a partial insert, and then the
                // next side is tried.
                if (stockage.insert(variante, pile.method_7947(), tx) == pile.method_7947()) {
                    tx.commit();
                    return true;
                }
            }
        }
        for (int i = SORTIE; i < TAILLE; i++) {
            class_1799 ici = piles.get(i);
            if (ici.method_7960()) {
                piles.set(i, pile.method_7972());
                return true;
            }
            // Merges only when the whole stack fits; a stack is never split across slots.
            if (class_1799.method_31577(ici, pile) && ici.method_7947() + pile.method_7947() <= ici.method_7914()) {
                ici.method_7933(pile.method_7947());
                return true;
            }
        }
        return false;
    }

    private int compterTorches(class_3218 monde) {
        long total = 0;
        for (class_2350 cote : class_2350.values()) {
            Storage<ItemVariant> stockage = voisin(monde, cote);
            if (stockage == null) continue;
            for (StorageView<ItemVariant> vue : stockage)
                if (!vue.isResourceBlank() && TORCHE.equals(class_7923.field_41178.method_10221(vue.getResource().getItem())))
                    total += vue.getAmount();
        }
        // Clamped because several large containers can hold more torches than an int.
        return (int) Math.min(Integer.MAX_VALUE, total);
    }

    /** Takes one torch from a touching container and sets it on the floor of the slice just dug. */
    private void poserTorche(class_3218 monde, int taille) {
        class_1792 objet = class_7923.field_41178.method_10223(TORCHE);
        class_2248 torche = class_7923.field_41175.method_10223(TORCHE);
        if (objet == null || torche == null) return;
        // longueur was just counted, so this is the centre of the slice just dug, at the drill's
        // Y.
        class_2338 pos = field_11867.method_10069(sens().method_10148() * (int) longueur, 0, sens().method_10165() * (int) longueur);
        if (!monde.method_8320(pos).method_26215()) return;
        for (class_2350 cote : class_2350.values()) {
            Storage<ItemVariant> stockage = voisin(monde, cote);
            if (stockage == null) continue;
            try (Transaction tx = Transaction.openOuter()) {
                // Commits only when exactly one torch came out, and only then places it.
                if (stockage.extract(ItemVariant.of(new class_1799(objet)), 1, tx) == 1) {
                    tx.commit();
                    monde.method_8652(pos, torche.method_9564(), 3);
                    return;
                }
            }
        }
    }

    // =================================================================
    // Inventaire (11 cases)
    // =================================================================

    @Override
    public int method_5439() {
        return TAILLE;
    }

    @Override
    public boolean method_5442() {
        for (class_1799 pile : piles) if (!pile.method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return piles.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int nombre) {
        class_1799 retire = class_1262.method_5430(piles, slot, nombre);
        if (!retire.method_7960()) method_5431();
        return retire;
    }

    @Override
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(piles, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 pile) {
        piles.set(slot, pile);
        // The stored stack is cut down to the inventory's per-slot maximum.
        if (pile.method_7947() > method_5444()) pile.method_7939(method_5444());
        method_5431();
    }

    /** What neighbours may put in: the menu's own rules, nothing into the output slots. */
    @Override
    public boolean method_5437(int slot, class_1799 pile) {
        // Output slots accept nothing from outside.
        return slot == CARBURANT ? valeurCarburant(pile) > 0 : slot == MODULE && pile.method_7909() instanceof ModuleForage;
    }

    @Override
    public boolean method_5443(class_1657 joueur) {
        // 64 is a squared distance, so the limit is 8 blocks.
        return !method_11015() && joueur.method_5707(field_11867.method_46558()) <= 64.0;
    }

    @Override
    public void method_5448() {
        piles.clear();
        method_5431();
    }

    // =================================================================
    // Menu
    // =================================================================

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43470("Foreuse");
    }

    @Override
    public ForeuseMenu.Ouverture getScreenOpeningData(class_3222 joueur) {
        return new ForeuseMenu.Ouverture(field_11867, nomProprio);
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 inventaire, class_1657 joueur) {
        return new ForeuseMenu(syncId, inventaire, this, proprietes, getScreenOpeningData((class_3222) joueur));
    }

    // =================================================================
    // Sauvegarde
    // =================================================================

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registres) {
        super.method_11007(nbt, registres);
        if (proprio != null) nbt.method_25927("proprio", proprio);
        nbt.method_10582("nom_proprio", nomProprio);
        nbt.method_10556("marche", marche);
        nbt.method_10556("jeter_pierre", jeterPierre);
        nbt.method_10544("mines", mines);
        nbt.method_10544("bloques", bloques);
        nbt.method_10556("fini", fini);
        nbt.method_10569("couche", couche);
        nbt.method_10544("longueur", longueur);
        nbt.method_10569("curseur", curseur);
        nbt.method_10569("carburant", carburant);
        nbt.method_10569("carburant_max", carburantMax);
        class_1262.method_5426(nbt, piles, registres);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registres) {
        super.method_11014(nbt, registres);
        proprio = nbt.method_25928("proprio") ? nbt.method_25926("proprio") : null;
        nomProprio = nbt.method_10558("nom_proprio");
        // An absent flag means running, as for a new drill.
        marche = !nbt.method_10545("marche") || nbt.method_10577("marche");
        jeterPierre = nbt.method_10577("jeter_pierre");
        mines = nbt.method_10537("mines");
        bloques = nbt.method_10537("bloques");
        fini = nbt.method_10577("fini");
        // An absent layer makes the next tick start under the drill.
        couche = nbt.method_10545("couche") ? nbt.method_10550("couche") : Integer.MIN_VALUE;
        longueur = nbt.method_10537("longueur");
        curseur = nbt.method_10550("curseur");
        carburant = nbt.method_10550("carburant");
        carburantMax = nbt.method_10550("carburant_max");
        // Cleared first so slots missing from the tag end up empty.
        piles.clear();
        class_1262.method_5429(nbt, piles, registres);
    }
}
