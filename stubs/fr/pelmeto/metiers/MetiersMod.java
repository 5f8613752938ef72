// Stand-in for the jobs mod's entry class (MetiersMod): its players' data and its configured jobs.
package fr.pelmeto.metiers;

public final class MetiersMod {
    public static DonneesJoueurs donnees = new DonneesJoueurs();
    public static ConfigMetiers config = new ConfigMetiers();

    private MetiersMod() {
    }
}
