// Stand-in for Minecraft's World (World): block states in chunks, loaded or not, block entities, entities and time.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class class_1937 implements class_1920 {
    final Map<Long, class_2818> chunks = new HashMap<>();
    final Set<Long> charges = new HashSet<>();
    private final List<class_1297> entites = new ArrayList<>();
    private final class_5321<class_1937> cle;
    protected long temps;
    protected long heure;
    private final class_1863 recettes = new class_1863();

    protected class_1937(class_5321<class_1937> cle) {
        this.cle = cle;
    }

    public abstract boolean method_8608();

    public class_5321<class_1937> method_27983() {
        return cle;
    }

    public long method_8510() {
        return temps;
    }

    public long method_8532() {
        return heure;
    }

    public void definirHeure(long heure) {
        this.heure = heure;
    }

    /**
     * Fixed at -64 here, whereas Minecraft's World takes its bottom from the dimension type.
     */
    public int method_31607() {
        return -64;
    }

    public class_1863 method_8433() {
        return recettes;
    }

    public class_5455 method_30349() {
        return class_5455.MONDE;
    }

    public class_7699 method_45162() {
        return class_7699.TOUT;
    }

    // ---- Chunks ----

    /** The chunk, loading it (a chunk never touched is all air). */
    public class_2791 method_8497(int cx, int cz) {
        // A chunk that is missing here is made empty and marked loaded, where Minecraft would
        // generate it or read it from a save.
        long cle = class_1923.cle(cx, cz);
        charges.add(cle);
        return chunks.computeIfAbsent(cle, k -> new class_2818());
    }

    class_2818 chunk(class_2338 pos) {
        return (class_2818) method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    public boolean estCharge(int cx, int cz) {
        return charges.contains(class_1923.cle(cx, cz));
    }

    public void decharger(int cx, int cz) {
        charges.remove(class_1923.cle(cx, cz));
    }

    // ---- Blocks ----

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return chunk(pos).etat(pos);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return chunk(pos).method_12214().get(pos);
    }

    /**
     * Sets a state: the old block's onStateReplaced runs, then a block with an entity gets its entity.
     */
    public boolean method_8652(class_2338 pos, class_2680 etat, int drapeaux) {
        // The flags are ignored here, so there is no neighbor update or client sync as in
        // Minecraft.
        class_2818 c = chunk(pos);
        class_2680 ancien = c.etat(pos);
        if (ancien == etat) return false;
        if (etat.method_26215()) c.etats.remove(pos);
        else c.etats.put(pos, etat);
        if (!method_8608()) ancien.method_26204().method_9536(ancien, this, pos, etat, false);
        class_2586 be = c.method_12214().get(pos);
        if (be != null) be.method_31664(etat);
        else if (etat.method_26204() instanceof class_2343 fournisseur) {
            be = fournisseur.method_10123(pos, etat);
            if (be != null) ajouterEntiteBloc(be);
        }
        return true;
    }

    /** Sets a state as a loaded save does: no hooks run, no entity is made. */
    public void poserSansEffet(class_2338 pos, class_2680 etat) {
        chunk(pos).etats.put(pos, etat);
    }

    /** Every non-air state set in this world, loaded or not. */
    public Map<class_2338, class_2680> etatsPoses() {
        Map<class_2338, class_2680> tout = new java.util.LinkedHashMap<>();
        for (class_2818 c : chunks.values()) tout.putAll(c.etats);
        return tout;
    }

    public boolean method_8650(class_2338 pos, boolean deplace) {
        // This stub always places air and ignores deplace, whereas Minecraft places the block of
        // the position's fluid state.
        return method_8652(pos, Vanille.AIR.method_9564(), 3);
    }

    /**
     * This method is empty here, whereas Minecraft's World notifies the neighbors.
     */
    public void method_8455(class_2338 pos, class_2248 bloc) {
    }

    public void ajouterEntiteBloc(class_2586 be) {
        be.method_31662(this);
        chunk(be.method_11016()).method_12214().put(be.method_11016(), be);
    }

    public void retirerEntiteBloc(class_2338 pos) {
        class_2586 be = chunk(pos).method_12214().remove(pos);
        if (be != null) be.method_11012();
    }

    /** Every block entity of the loaded chunks. */
    public List<class_2586> entitesBlocChargees() {
        List<class_2586> liste = new ArrayList<>();
        for (Map.Entry<Long, class_2818> e : chunks.entrySet())
            if (charges.contains(e.getKey())) liste.addAll(e.getValue().method_12214().values());
        return liste;
    }

    // ---- Entities ----

    public List<class_1297> entites() {
        return entites;
    }

    public void ajouterEntite(class_1297 e) {
        entites.add(e);
    }

    public void method_8396(class_1657 joueur, class_2338 pos, class_3414 son, class_3419 categorie, float volume, float hauteur) {
    }
}
