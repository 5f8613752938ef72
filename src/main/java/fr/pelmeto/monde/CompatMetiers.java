package fr.pelmeto.monde;

import fr.pelmeto.metiers.DonneesJoueurs;
import fr.pelmeto.metiers.Metier;
import fr.pelmeto.metiers.MetiersMod;
import fr.pelmeto.metiers.Regle;

import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2680;

/**
 * Pont optionnel vers le mod Métiers ; le code qui en dépend est isolé dans une classe interne.
 */
public final class CompatMetiers {

    /**
     * Boxed Boolean so null means "not checked yet"; it is set once and only switched to false
     * after a link failure.
     */
    private static Boolean present = null;

    private CompatMetiers() {}

    public static boolean present() {
        if (present == null) present = FabricLoader.getInstance().isModLoaded("metiers");
        return present;
    }

    /**
     * Blocage à afficher pour ce joueur et ce bloc, ou {@code null} s'il n'y en a pas.
     */
    public static String blocage(UUID uuid, class_2680 etat) {
        // A null UUID, or no Métiers mod, means no block applies.
        if (uuid == null || !present()) return null;
        try {
            return Interne.blocage(uuid, etat);
        } catch (Throwable erreur) {
            Monde.LOGGER.warn("[Monde] Lien avec Métiers impossible ({}), la foreuse ignore les niveaux.",
                    erreur.toString());
            // After one failure the link stays off, so the warning is logged only once.
            present = false;
            return null;
        }
    }

    // Référencée SEULEMENT quand le mod existe : son chargement est donc sans risque.
    private static final class Interne {
        /**
         * Returns the first job whose rule covers this block and whose level is too low, for
         * example "Mineur niv. 10".
         */
        static String blocage(UUID uuid, class_2680 etat) {
            DonneesJoueurs.Profil profil = MetiersMod.donnees.profilExistant(uuid);
            for (Metier metier : MetiersMod.config.metiers) {
                Regle regle = Regle.trouverBloc(metier.blocages, etat);
                if (regle == null) continue;
                // A player with no profile counts as level 0 in every job.
                int niveau = profil == null ? 0 : profil.niveau(metier.id);
                if (niveau < regle.valeur) return metier.nom + " niv. " + regle.valeur;
            }
            return null;
        }
    }
}
