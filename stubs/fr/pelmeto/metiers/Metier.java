// Stand-in for the jobs mod's job (Metier): its id, name and the block rules that need a level.
package fr.pelmeto.metiers;

import java.util.ArrayList;
import java.util.List;

public class Metier {
    public final String id;
    public final String nom;
    public final List<Regle> blocages = new ArrayList<>();

    public Metier(String id, String nom) {
        this.id = id;
        this.nom = nom;
    }
}
