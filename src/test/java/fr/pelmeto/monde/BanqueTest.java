/*
 * Covers the bank, which keeps a balance per player UUID alongside gold coins carried as items. It
 * also covers the /argent, /payer and /monde commands and the monde.json settings file. Each test
 * starts a host with Alice and Bob and routes MinecraftServer.sortie into a buffer so console
 * replies can be matched. Setup goes through direct Banque calls, commands go through Hote.cmd for
 * a player or Hote.console for the server. Results are read from balances, inventory counts, chat
 * and the JSON files on disk.
 */
package fr.pelmeto.monde;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

class BanqueTest {
    private class_3222 alice, bob;
    /**
     * Collects each console line sent through MinecraftServer.sortie during one test, each
     * followed by a newline, so output can be matched in order.
     */
    private final StringBuilder console = new StringBuilder();

    @BeforeEach
    void demarrer() throws Exception {
        Hote.demarrer();
        alice = Hote.serveur.connecter("Alice");
        bob = Hote.serveur.connecter("Bob");
        MinecraftServer.sortie = l -> console.append(l).append('\n');
    }

    @AfterEach
    void arreter() throws Exception {
        // Replaced before Hote.arreter so output produced while stopping, or by a later test, does
        // not land in this buffer.
        MinecraftServer.sortie = l -> { };
        Hote.arreter();
    }

    private static long solde(class_3222 j) {
        return Banque.solde(j.method_5667());
    }

    private static void porter(class_3222 j, int n) {
        // Adds n gold coins to the inventory without touching the balance.
        j.method_31548().method_7394(new class_1799(Registre.PIECE_OR, n));
    }

    private static JsonObject json(Path p) throws Exception {
        return JsonParser.parseString(Files.readString(p)).getAsJsonObject();
    }

    private static Path config() {
        return MondeConfig.chemin();
    }

    // ---- jobs ----

    @Test
    void argentMontreLeCompteEtLesPiecesPortees() {
        Banque.definir(alice.method_5667(), 1234567);
        porter(alice, 12);
        assertEquals(1, Hote.cmd(alice, "/argent"));
        // The balance shows spaces between groups of three digits, next to the 12 coins carried.
        assertTrue(Hote.aRecu(alice, "💰 Compte : 1 234 567 pièces  •  sur toi : 12"), Hote.dernier(alice));
    }

    @Test
    void deposerSansNombreRangeToutesLesPiecesPortees() {
        porter(alice, 100);
        // The command's result is the number of coins deposited, 100 here, and all of them leave
        // the inventory.
        assertEquals(100, Hote.cmd(alice, "/argent deposer"));
        assertEquals(100, solde(alice));
        assertEquals(0, Hote.compter(alice, Registre.PIECE_OR));
        assertTrue(Hote.dernier(alice).contains("100 pièces déposées. Compte : 100."), Hote.dernier(alice));
        assertEquals(0, Hote.cmd(alice, "/argent deposer"));
        assertTrue(Hote.dernier(alice).contains("pas de pièces"));
        porter(alice, 20);
        // 20 carried against 50 asked deposits 20, for a balance of 100 + 20 = 120.
        assertEquals(20, Hote.cmd(alice, "/argent deposer 50"), "more than carried: only what is carried");
        assertEquals(120, solde(alice));
    }

    @Test
    void retirerDonneDesPilesDe64() {
        Banque.definir(alice.method_5667(), 500);
        // 500 − 130 = 370 left, and the 130 coins arrive as stacks of 64, 64 and 2 in the first
        // three slots.
        assertEquals(1, Hote.cmd(alice, "/argent retirer 130"));
        assertEquals(370, solde(alice));
        var inv = alice.method_31548().field_7547;
        assertEquals(64, inv.get(0).method_7947());
        assertEquals(64, inv.get(1).method_7947());
        assertEquals(2, inv.get(2).method_7947());
    }

    @Test
    void payerUnJoueurEnLigneLePrevientToutDeSuite() {
        Banque.definir(alice.method_5667(), 100);
        assertEquals(1, Hote.cmd(alice, "/payer bob 40"));
        assertEquals(60, solde(alice));
        assertEquals(40, solde(bob));
        assertTrue(Hote.dernier(alice).contains("Tu as payé 40 pièces à Bob."));
        assertTrue(Hote.dernier(bob).contains("Alice t'a payé 40 pièces."));
    }

    @Test
    void payerUnJoueurHorsLigneLePrevientASaConnexionEtLesRefusSontSansEffet() {
        Hote.serveur.deconnecter(bob);
        Banque.definir(alice.method_5667(), 100);
        // Bob is offline but known from his earlier connection, so he can be paid; Alice drops
        // from 100 to 50.
        assertEquals(1, Hote.cmd(alice, "/payer Bob 50"));
        // Completion for "payer b" offers Bob even while he is offline.
        var noms = Hote.serveur.commandes().getCompletionSuggestions("payer b", Hote.serveur.source(alice)).join().getList();
        assertEquals(java.util.List.of("Bob"), noms.stream().map(x -> x.getText()).toList(), "offline but known: suggested");
        // Each refusal returns 0 and changes no balance: an unknown name, paying oneself, and 51
        // against a balance of 50.
        assertEquals(0, Hote.cmd(alice, "/payer Carole 5"));
        assertTrue(Hote.dernier(alice).contains("Joueur inconnu : Carole"));
        assertEquals(0, Hote.cmd(alice, "/payer Alice 5"));
        assertTrue(Hote.dernier(alice).contains("te payer toi-même"));
        assertEquals(0, Hote.cmd(alice, "/payer Bob 51"));
        assertTrue(Hote.dernier(alice).contains("Pas assez sur ton compte (50)"));
        assertEquals(50, solde(alice));
        // The old Bob object gets nothing new; the summary goes to the new connection, reporting
        // one exchange worth 50.
        int recus = bob.messages().size();
        class_3222 bob2 = Hote.serveur.connecter("Bob");
        assertEquals(recus, bob.messages().size());
        assertTrue(Hote.aRecu(bob2, "1 échange : +50 pièces. Solde : 50."));
        assertEquals(50, solde(bob2));
        Hote.serveur.deconnecter(bob2);
        // A second reconnection gets no summary, so the pending notice is cleared once delivered.
        assertFalse(Hote.aRecu(Hote.serveur.connecter("Bob"), "Pendant ton absence"), "told once");
    }

    @Test
    void topClasseLesComptesDuPlusRiche() {
        // Bob at 900 and Alice at 40 give a known order for the ranking.
        assertEquals(1, Hote.console("/argent admin donner Bob 900"));
        assertEquals(1, Hote.console("/argent admin definir Alice 40"));
        assertEquals(1, Hote.cmd(alice, "/argent top"));
        var m = alice.messages();
        // The line before last is first place and the last line second: richest first.
        assertEquals("1. Bob — 900 pièces", m.get(m.size() - 2).texte().getString());
        assertEquals("2. Alice — 40 pièces", Hote.dernier(alice));
    }

    @Test
    void voirEtAdminSontRefusesAUnJoueurOrdinaireEtPermisALaConsole() {
        // Alice has no level, so admin and voir are refused and her balance stays 0.
        assertEquals(0, Hote.cmd(alice, "/argent admin donner Alice 500"));
        assertEquals(0, Hote.cmd(alice, "/argent voir Bob"));
        assertEquals(0, solde(alice));
        assertEquals(1, Hote.console("/argent admin donner Alice 500"));
        assertEquals(1, Hote.console("/argent admin retirer Alice 120"));
        assertEquals(1, Hote.console("/argent voir Alice"));
        assertEquals(0, Hote.console("/argent voir Zoe"));
        assertEquals(380, solde(alice));
        // Replies come in order: the grant, 500 − 120 = 380, the lookup, then the unknown name.
        assertTrue(console.toString().contains("Alice a maintenant 500 pièces.\nAlice a maintenant 380 pièces.\nAlice : 380 pièces.\nJoueur inconnu : Zoe"), console.toString());
        alice.niveau(2);
        assertEquals(1, Hote.cmd(alice, "/argent voir Bob"));
        // Bare /argent from the console returns 0, as the console has no account to show.
        assertEquals(0, Hote.console("/argent"));
    }

    @Test
    void banqueEtSaisonSauveesToutesLes30sEtALarretPuisRelues() throws Exception {
        Path banque = Hote.serveur.method_27050(net.minecraft.class_5218.field_24188).resolve("monde_banque.json");
        Hote.console("/argent admin donner Alice 500");
        // Right after the grant the file is absent or does not yet hold 500, so changes are not
        // written at once.
        assertFalse(Files.exists(banque) && Files.readString(banque).contains("500"));
        // 600 ticks is 30 seconds at 20 ticks per second, enough for the periodic save.
        Hote.serveur.attendre(600);
        assertEquals(500, json(banque).getAsJsonObject("comptes").getAsJsonObject(alice.method_5667().toString()).get("solde").getAsLong());
        Hote.cmd(alice, "/payer Bob 70");
        Hote.serveur.method_30002().definirHeure(3 * 24000L + 100);
        assertEquals(1, Hote.console("/saison admin definir ete 3"));
        // The payment (500 − 70 = 430) and the season come after the periodic save, so they are
        // still there after the restart only because stopping writes them too.
        Hote.redemarrer();
        console.setLength(0);
        alice = Hote.serveur.connecter("Alice");
        assertEquals(430, solde(alice));
        assertEquals(1, Hote.console("/argent voir Bob"));
        // The buffer was cleared after the restart, so the lookup reply is its last line.
        assertTrue(console.toString().endsWith("\nBob : 70 pièces.\n"), console.toString());
        Hote.console("/saison");
        assertTrue(console.toString().contains("Été — jour 3/7"), console.toString());
    }

    @Test
    void mondeJsonEcritAuPremierDemarrageAvecChaqueReglage() throws Exception {
        // Read right after the first start: the file is created holding every default.
        JsonObject c = json(config());
        assertEquals(1, c.get("version").getAsInt());
        assertEquals(7, c.getAsJsonObject("saisons").get("jours_par_saison").getAsInt());
        assertEquals(5, c.getAsJsonObject("afk").get("minutes").getAsInt());
        assertEquals(0.3, c.getAsJsonObject("pieces").get("chance_monstre").getAsDouble());
        assertEquals(21, c.getAsJsonObject("foreuse").getAsJsonArray("objets_jetes_si_option").size());
        assertEquals(40, c.getAsJsonObject("foreuse").getAsJsonObject("blocs_par_seconde").get("9x9").getAsInt());
        assertEquals(16, c.getAsJsonObject("stockage_central").get("rayon").getAsInt());
    }

    @Test
    void mondeRechargerRelitLesReglagesAuNiveau2() throws Exception {
        Files.writeString(config(), "{\"version\":1,\"saisons\":{\"jours_par_saison\":10}}");
        // At level 0 Alice may not reload, so the value stays 7.
        assertEquals(0, Hote.cmd(alice, "/monde recharger"));
        assertEquals(7, Monde.config.joursParSaison);
        assertEquals(1, Hote.console("/monde recharger"));
        assertTrue(console.toString().contains("Réglages de Monde & Économie rechargés."));
        assertEquals(10, Monde.config.joursParSaison);
        // Reloading also writes the missing keys back, so the file now holds the AFK minutes.
        assertEquals(5, json(config()).getAsJsonObject("afk").get("minutes").getAsInt(), "completed");
    }

    @Test
    void unFichierIllisibleEstGardeAcoteEtRemplaceParLesValeursParDefaut() throws Exception {
        Files.writeString(config(), "{\"version\":1,,, pas du json");
        Monde.config = MondeConfig.charger();
        // The unreadable text is kept unchanged in monde.json.illisible, and a fresh default file
        // replaces it.
        assertEquals("{\"version\":1,,, pas du json", Files.readString(config().resolveSibling("monde.json.illisible")));
        assertEquals(7, json(config()).getAsJsonObject("saisons").get("jours_par_saison").getAsInt());
    }

    // ---- rules ----

    @Test
    void retirerPlusDe2304OuPlusQueLeSoldeEstRefuse() {
        Banque.definir(alice.method_5667(), 3000);
        // 2304 is 36 stacks of 64, the cap on one withdrawal; 2305 is refused.
        assertEquals(0, Hote.cmd(alice, "/argent retirer 2305"));
        assertTrue(Hote.dernier(alice).contains("Maximum 2304"));
        assertEquals(1, Hote.cmd(alice, "/argent retirer 2304"));
        assertEquals(36 * 64, Hote.compter(alice, Registre.PIECE_OR));
        // With 3000 − 2304 = 696 left, 697 is refused, and neither the balance nor the coins
        // carried change.
        assertEquals(0, Hote.cmd(alice, "/argent retirer 697"));
        assertTrue(Hote.dernier(alice).contains("Pas assez sur ton compte (696)"));
        assertEquals(696, solde(alice));
        assertEquals(2304, Hote.compter(alice, Registre.PIECE_OR));
    }

    @Test
    void adminRetirerEstPlafonneAuSolde() {
        Banque.definir(alice.method_5667(), 30);
        // Removing 100 from 30 empties the account instead of going negative, and the command
        // still succeeds.
        assertEquals(1, Hote.console("/argent admin retirer Alice 100"));
        assertEquals(0, solde(alice));
    }

    @Test
    void ajouterSatureALongMax() {
        Banque.definir(alice.method_5667(), Long.MAX_VALUE - 5);
        // Long.MAX_VALUE − 5 + 10 would wrap around; the balance stops at Long.MAX_VALUE.
        Banque.ajouter(alice.method_5667(), 10);
        assertEquals(Long.MAX_VALUE, solde(alice));
    }

    @Test
    void payerPrendLeSoldePuisLesPiecesPorteesEtToutOuRien() {
        Banque.definir(alice.method_5667(), 70);
        porter(alice, 50);
        // 70 on account plus 50 carried makes 120; 121 fails and takes nothing from either.
        assertFalse(Banque.payer(alice, 121));
        assertEquals(70, solde(alice));
        assertEquals(50, Hote.compter(alice, Registre.PIECE_OR));
        // 100 takes the whole 70 balance first, then 30 carried coins, leaving 20.
        assertTrue(Banque.payer(alice, 100));
        assertEquals(0, solde(alice));
        assertEquals(20, Hote.compter(alice, Registre.PIECE_OR));
    }

    @Test
    void reglagesHorsLimitesSontRamenesEtLesMinimaAvantLesMaxima() throws Exception {
        // Every value is out of range, and monstre_min exceeds monstre_max.
        Files.writeString(config(), "{\"version\":1,\"saisons\":{\"jours_par_saison\":1000},\"afk\":{\"minutes\":0},"
                + "\"pieces\":{\"solde_de_depart\":-4,\"chance_monstre\":2.5,\"monstre_min\":5,\"monstre_max\":2},"
                + "\"foreuse\":{\"blocs_par_seconde\":{\"1x1\":0}},\"stockage_central\":{\"rayon\":1,\"portee_telecommande\":-3}}");
        MondeConfig c = MondeConfig.charger();
        // Clamped: 1000 to 365, 0 minutes to 1, −4 to 0, 2.5 to 1.0.
        assertEquals(365, c.joursParSaison);
        assertEquals(1, c.afkMinutes);
        assertEquals(0, c.soldeDeDepart);
        assertEquals(1.0, c.chanceMonstre);
        // The minimum is settled before the maximum: monstre_min stays 5, and monstre_max, given
        // 2, is raised to 5.
        assertEquals(5, c.monstreMax);
        // The 1x1 rate has a floor of 0.1, radius 1 becomes 2, and reach −3 becomes 0.
        assertEquals(0.1, c.blocsParSeconde[0]);
        assertEquals(2, c.rayonTerminal);
        assertEquals(0, c.porteeTelecommande);
        // Clamped values are written back to the file.
        assertEquals(365, json(config()).getAsJsonObject("saisons").get("jours_par_saison").getAsInt());
    }

    @Test
    void uneVersionAncienneEstGardeeAcoteEtRemplaceeParLesDefauts() throws Exception {
        String ancien = "{\"saisons\":{\"jours_par_saison\":3}}";
        Files.writeString(config(), ancien);
        MondeConfig c = MondeConfig.charger();
        // A file with no version key is kept as monde.json.v0-ancienne, and defaults with version
        // 1 take its place.
        assertEquals(ancien, Files.readString(config().resolveSibling("monde.json.v0-ancienne")));
        assertEquals(7, c.joursParSaison);
        assertEquals(1, json(config()).get("version").getAsInt());
    }
}
