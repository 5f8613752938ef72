// Stand-in for the jobs mod's rule (Regle): a block id and the level it needs.
package fr.pelmeto.metiers;

import java.util.List;

import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class Regle {
    public final String bloc;
    public final int valeur;

    public Regle(String bloc, int valeur) {
        this.bloc = bloc;
        this.valeur = valeur;
    }

    /** The first rule about this state's block, or null. */
    public static Regle trouverBloc(List<Regle> regles, class_2680 etat) {
        class_2960 id = class_7923.field_41175.method_10221(etat.method_26204());
        for (Regle r : regles) if (id != null && id.toString().equals(r.bloc)) return r;
        return null;
    }
}
