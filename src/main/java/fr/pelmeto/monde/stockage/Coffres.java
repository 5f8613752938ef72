package fr.pelmeto.monde.stockage;

import fr.pelmeto.monde.Monde;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2611;
import net.minecraft.class_2627;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_2818;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3719;
import net.minecraft.class_7923;

/**
 * Accès à l'INVENTAIRE GLOBAL = tous les conteneurs dans un rayon autour du terminal, via l'API
 * transfer de Fabric (marche donc aussi avec les coffres des autres mods). On ne lit/écrit que dans les
 * chunks DÉJÀ chargés (aucun chargement de chunk forcé).
 */
public final class Coffres {
    private Coffres() {}

    /** Un conteneur relié au terminal : sa position, son stockage et sa distance. */
    public record Relie(class_2338 pos, Storage<ItemVariant> stockage, double distance) {}

    /** Tous les conteneurs dans le rayon, triés par distance (proches d'abord). Chunks chargés seulement. */
    public static List<Relie> autour(class_3218 monde, class_2338 centre, int rayon) {
        List<Relie> liste = new ArrayList<>();
        // An arithmetic shift converts block coordinates to chunk coordinates, and it also rounds
        // negatives down. For example, -1 >> 4 is -1 and 17 >> 4 is 1.
        int cxMin = (centre.method_10263() - rayon) >> 4, cxMax = (centre.method_10263() + rayon) >> 4;
        int czMin = (centre.method_10260() - rayon) >> 4, czMax = (centre.method_10260() + rayon) >> 4;

        for (int cx = cxMin; cx <= cxMax; cx++) {
            for (int cz = czMin; cz <= czMax; cz++) {
                // Chunks that are not loaded are skipped, so containers in them are not part of
                // the result.
                class_2818 chunk = monde.method_14178().method_21730(cx, cz); // ne charge RIEN
                if (chunk == null) continue;
                // copie de la map pour pouvoir l'itérer sans risque de modification concurrente
                for (class_2586 be : new ArrayList<>(chunk.method_12214().values())) {
                    class_2338 pos = be.method_11016();
                    // Block entities that are marked removed are ignored.
                    if (be.method_11015()) continue;
                    // The test is on a cube, per axis, and not on a sphere. The stored distance is
                    // Euclidean, so a corner block can be about 1.73 × rayon away.
                    if (Math.abs(pos.method_10263() - centre.method_10263()) > rayon
                            || Math.abs(pos.method_10264() - centre.method_10264()) > rayon
                            || Math.abs(pos.method_10260() - centre.method_10260()) > rayon) continue;
                    class_2680 etat = be.method_11010();
                    if (!estCoffre(be, etat)) continue; // on ne prend QUE les vrais conteneurs de stockage
                    Storage<ItemVariant> st;
                    // A lookup failure in another mod's storage only drops that block; it never
                    // aborts the scan.
                    try { st = ItemStorage.SIDED.find(monde, pos, etat, be, null); } catch (Exception e) { st = null; }
                    if (st == null) continue;
                    // A copy of the position is stored, so the record does not share the block
                    // entity's position object. The distance is the square root of the squared
                    // distance.
                    liste.add(new Relie(pos.method_10062(), st, Math.sqrt(pos.method_10262(centre))));
                }
            }
        }
        // The sort is stable, so containers at the same distance keep the order of the scan.
        liste.sort(Comparator.comparingDouble(Relie::distance));
        return liste;
    }

    /** Filtrage STRICT : ne retient QUE de vrais conteneurs de stockage d'objets (coffres, barils,
     *  shulkers, caisses…), en excluant explicitement trémies, fours, tables, contrôleurs, liens,
     *  terminaux, récompenses, blocs déco… Mieux vaut ignorer un conteneur douteux que de vider
     *  un bloc imprévu. */
    public static boolean estCoffre(class_2586 be, class_2680 etat) {
        // This check comes before the name tests, so a hopper is never kept, whatever its id.
        if (be instanceof class_2611) return false; // trémie = transport
        // A vanilla chest is kept when it has no chest-type property or is not of the excluded
        // type. This keeps exactly one half of each double chest, so its contents are not counted
        // twice.
        if (be instanceof class_2595) {
            // coffre VANILLA : exclut une moitié de double-coffre (on n'en prend qu'une par paire)
            return !etat.method_28498(class_2281.field_10770) || etat.method_11654(class_2281.field_10770) != class_2745.field_12571;
        }
        if (be instanceof class_3719 || be instanceof class_2627) return true; // baril / shulker vanilla
        // Modded containers are only considered after the vanilla classes have been handled. Any
        // other block entity in the minecraft or monde namespace is rejected.
        class_2960 id = class_7923.field_41181.method_10221(be.method_11017());
        if (id == null || id.method_12836().equals("minecraft") || id.method_12836().equals(Monde.ID)) return false;
        String p = id.method_12832();
        // exclusions explicites : ce n'est PAS du stockage (contrôleur, interface, terminal, déco…)
        for (String ex : EXCLUS) if (p.contains(ex)) return false;
        // inclusion STRICTE par nom (chest/barrel/shulker/crate/drawer/storage/cabinet)
        if (!(p.contains("chest") || p.contains("barrel") || p.contains("shulker") || p.contains("crate")
                || p.contains("drawer") || p.contains("storage") || p.contains("cabinet"))) return false;
        // dernier filet : si l'élément expose isMainChest(), on ne garde QUE le principal
        return estPrincipal(be);
    }

    /**
     * Substring matches on the id path, tested before the inclusion words. For example,
     * "chest_controller" is rejected even though it contains "chest".
     */
    private static final String[] EXCLUS = {
        "controller", "link", "_io", "input", "output", "interface", "terminal", "hopper", "furnace",
        "decoration", "table", "recompense", "reward"
    };

    // --------- logique « coffre principal » (optionnelle, sans dépendance dure) ---------
    // Si le mod expose isMainChest(), on l'applique ; les autres conteneurs restent gardés.
    private static final Map<Class<?>, Method> METHODES_PRINCIPAL = new HashMap<>();

    /**
     * Results are cached per class, null included, so reflection runs at most once per class. The
     * map is a plain HashMap with no synchronisation.
     */
    private static boolean estPrincipal(class_2586 be) {
        Method m = METHODES_PRINCIPAL.computeIfAbsent(be.getClass(), c -> {
            try {
                // getMethod only sees public methods, and a method returning anything other than
                // boolean is ignored.
                Method lu = c.getMethod("isMainChest"); // absente → null
                return lu.getReturnType() == boolean.class ? lu : null;
            } catch (Exception e) { return null; }
        });
        if (m == null) return true; // le mod ne dit rien → on garde
        // If the call fails, the container is kept.
        try { return (Boolean) m.invoke(be); } catch (Exception e) { return true; }
    }

    // ----------------- opérations sur un groupe de conteneurs -----------------

    /** Contenu agrégé de tous les conteneurs (item → quantité totale). */
    public static Map<ItemVariant, Long> contenu(List<Relie> coffres) {
        // Insertion order follows the container order, so items from the nearest containers are
        // listed first.
        Map<ItemVariant, Long> tot = new LinkedHashMap<>();
        for (Relie r : coffres) {
            try {
                for (StorageView<ItemVariant> v : r.stockage()) {
                    if (v.isResourceBlank() || v.getAmount() <= 0) continue;
                    // Amounts are added across all slots and all containers. A container that
                    // throws simply contributes what was read before the failure.
                    tot.merge(v.getResource(), v.getAmount(), Long::sum);
                }
            } catch (Exception ignored) {}
        }
        return tot;
    }

    /** Quantité totale d'un item. */
    public static long compter(List<Relie> coffres, ItemVariant var) {
        long n = 0;
        for (Relie r : coffres) {
            try {
                for (StorageView<ItemVariant> v : r.stockage())
                    if (!v.isResourceBlank() && v.getResource().equals(var)) n += v.getAmount();
            } catch (Exception ignored) {}
        }
        return n;
    }

    /** Retire jusqu'à {@code demande} d'un item. Renvoie la quantité réellement retirée. */
    public static long extraire(List<Relie> coffres, ItemVariant var, long demande) {
        // A request of zero or less, or a blank item, returns 0 without opening a transaction.
        if (demande <= 0 || var.isBlank()) return 0;
        long fait = 0;
        // All extractions share one outer transaction that is committed once. The nearest
        // containers are drained first because the list is sorted by distance.
        try (Transaction tx = Transaction.openOuter()) {
            for (Relie r : coffres) {
                if (fait >= demande) break;
                // Each call asks only for what is still missing, so the total never exceeds
                // demande.
                try { fait += r.stockage().extract(var, demande - fait, tx); } catch (Exception ignored) {}
            }
            tx.commit();
        }
        return fait;
    }

    /**
     * Insère jusqu'à {@code max} d'un item dans le stockage. On remplit d'abord les conteneurs qui
     * contiennent déjà le type (empilement), puis les autres par distance — sauf si
     * {@code existantsSeulement} : on n'ajoute alors jamais le type dans un conteneur qui ne l'a pas.
     * Renvoie la quantité réellement insérée.
     */
    public static long inserer(List<Relie> coffres, ItemVariant var, long max, boolean existantsSeulement) {
        // Same guard as extraire: nothing is done for a zero amount or a blank item.
        if (max <= 0 || var.isBlank()) return 0;
        List<Relie> avec = new ArrayList<>();
        List<Relie> sans = new ArrayList<>();
        for (Relie r : coffres) {
            boolean contient = false;
            try {
                for (StorageView<ItemVariant> v : r.stockage())
                    if (!v.isResourceBlank() && v.getResource().equals(var)) { contient = true; break; }
            } catch (Exception ignored) {}
            (contient ? avec : sans).add(r); // déjà trié par distance
        }
        long fait = 0;
        try (Transaction tx = Transaction.openOuter()) {
            for (Relie r : avec) {
                if (fait >= max) break;
                try { fait += r.stockage().insert(var, max - fait, tx); } catch (Exception ignored) {}
            }
            // When existantsSeulement is true, empty containers and containers holding other items
            // never receive this item.
            if (!existantsSeulement) {
                for (Relie r : sans) {
                    if (fait >= max) break;
                    try { fait += r.stockage().insert(var, max - fait, tx); } catch (Exception ignored) {}
                }
            }
            tx.commit();
        }
        return fait;
    }
}
