// Stand-in for the jobs mod's player data (DonneesJoueurs): each player's level per job.
package fr.pelmeto.metiers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DonneesJoueurs {
    private final Map<UUID, Profil> profils = new HashMap<>();

    /** The player's profile if the player has one, else null. */
    public Profil profilExistant(UUID joueur) {
        return profils.get(joueur);
    }

    public Profil profil(UUID joueur) {
        return profils.computeIfAbsent(joueur, id -> new Profil());
    }

    public static class Profil {
        private final Map<String, Integer> niveaux = new HashMap<>();

        public int niveau(String metier) {
            return niveaux.getOrDefault(metier, 0);
        }

        public void definir(String metier, int niveau) {
            niveaux.put(metier, niveau);
        }
    }
}
