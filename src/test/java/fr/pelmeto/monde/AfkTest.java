/*
 * Exercises AFK detection against a started host with Alice and Bob connected, both recreated
 * before every test and stopped after it. Afk.verifier is given a chosen clock value, so idleness
 * is judged without real waiting. /afk goes through the command path that checks combat, footing
 * and the config switch. Each test reads the outcome from Afk.estAfk, the chat each player
 * received and the tab-list packets queued on their connections.
 */
package fr.pelmeto.monde;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1282;
import net.minecraft.class_1642;
import net.minecraft.class_2703;
import net.minecraft.class_3222;
import net.minecraft.class_8103;

class AfkTest {
    private class_3222 alice, bob;

    @BeforeEach
    void demarrer() throws Exception {
        Hote.demarrer();
        alice = Hote.serveur.connecter("Alice");
        bob = Hote.serveur.connecter("Bob");
    }

    @AfterEach
    void arreter() throws Exception {
        Hote.arreter();
    }

    /** Past the idle delay (default 5 min). */
    private static long plusTard() {
        // 5 × 60 000 + 1 000 = 301 000 ms past now, one second beyond the five-minute default
        // written to monde.json, so one verifier call crosses the threshold.
        return System.currentTimeMillis() + 5 * 60_000L + 1_000;
    }

    private static List<class_2703> tab(class_3222 j) {
        // Keeps only the class_2703 packets queued on the player's connection, so a test can count
        // tab-list updates.
        return j.field_13987.paquets().stream().filter(p -> p instanceof class_2703).map(p -> (class_2703) p).toList();
    }

    @Test
    void unJoueurInactifPasseAfkEstProtegeDesMonstresEtEnSortEnTournantLaTete() {
        class_1642 zombie = new class_1642(Hote.serveur.method_30002());
        // Sixty seconds of idleness is below the delay, so Alice must stay active.
        Afk.verifier(alice, System.currentTimeMillis() + 60_000);
        assertFalse(Afk.estAfk(alice));

        Afk.verifier(alice, plusTard());
        assertTrue(Afk.estAfk(alice));
        // The announcement and the tab update reach every connected player, Alice included, so
        // both players are checked.
        for (class_3222 j : List.of(alice, bob)) {
            assertTrue(Hote.aRecu(j, "💤 Alice est AFK"), Hote.dernier(j));
            List<class_2703> paquets = tab(j);
            // Exactly one packet: entering AFK sends a single update, not one per check.
            assertEquals(1, paquets.size());
            assertEquals(class_2703.class_5893.field_29139, paquets.get(0).action());
            // The listed name is method_14206(), which the loader's ServerPlayerEntityMixin answers with nomTab;
            // the stand-in does not apply mixins, so the packet carries the vanilla null.
            assertEquals("[AFK] Alice", Hote.texte(Afk.nomTab(paquets.get(0).joueur())));
        }

        // blesser returns false and health stays at 20: the AFK player is shielded from the
        // zombie's damage.
        assertFalse(alice.blesser(class_1282.par(zombie), 4f));
        assertEquals(20f, alice.vie());

        // Turning the head counts as activity, so the next check takes Alice out of AFK even with
        // the clock past the delay again.
        alice.tourner(90f, 0f);
        Afk.verifier(alice, plusTard());
        assertFalse(Afk.estAfk(alice));
        assertTrue(Hote.aRecu(bob, "☀ Alice n'est plus AFK"), Hote.dernier(bob));
        assertNull(Afk.nomTab(alice));
    }

    @Test
    void afkEstRefuseApresUnCoupDonneOuRecuEnLAirEtQuandLaDetectionEstCoupee() {
        class_1642 zombie = new class_1642(Hote.serveur.method_30002());
        assertTrue(alice.attaquer(zombie, 3f));
        assertEquals(0, Hote.cmd(alice, "/afk"));
        // The regex accepts 9 or 10 because the seconds left depend on how many milliseconds
        // passed since the hit.
        assertTrue(Hote.dernier(alice).matches("Tu es en combat : attends encore (9|10) s avant de passer AFK\\."), Hote.dernier(alice));
        // Taking a hit blocks AFK just as giving one does.
        assertTrue(bob.blesser(class_1282.par(zombie), 2f));
        assertEquals(0, Hote.cmd(bob, "/afk"));
        assertTrue(Hote.dernier(bob).startsWith("Tu es en combat"), Hote.dernier(bob));

        class_3222 carol = Hote.serveur.connecter("Carol");
        // Carol is put off the ground, and /afk is refused until she lands.
        carol.etat(false, false, false);
        assertEquals(0, Hote.cmd(carol, "/afk"));
        assertEquals("Pose-toi d'abord avant de passer AFK.", Hote.dernier(carol));
        carol.method_31549().field_7479 = true;   // flying counts as landed
        assertEquals(1, Hote.cmd(carol, "/afk"));

        Monde.config.afk = false;
        // Bob is still in combat, yet the disabled-detection reply is the one he gets.
        assertEquals(0, Hote.cmd(bob, "/afk"));
        assertEquals("La détection AFK est désactivée sur ce serveur.", Hote.dernier(bob));
        Hote.serveur.attendre(20);   // the watcher's pass takes Carol out of AFK once detection is off
        assertFalse(Afk.estAfk(carol));
        assertFalse(Afk.estAfk(alice));
    }

    @Test
    void afkBasculeEtLesDegatsQuiIgnorentLInvulnerabilitePassent() {
        assertNull(Afk.nomTab(alice));
        assertEquals(1, Hote.cmd(alice, "/afk"));
        assertTrue(Afk.estAfk(alice));
        // A damage source with no attacker, tagged class_8103.field_42242; unlike the zombie hit
        // it gets through the AFK shield: 20 − 5 = 15.
        class_1282 vide = new class_1282(null, Set.of(class_8103.field_42242));
        assertTrue(alice.blesser(vide, 5f));
        assertEquals(15f, alice.vie());
        // A second /afk toggles back, clears the tab name and announces the return.
        assertEquals(1, Hote.cmd(alice, "/afk"));
        assertFalse(Afk.estAfk(alice));
        assertNull(Afk.nomTab(alice));
        assertTrue(Hote.aRecu(bob, "☀ Alice n'est plus AFK"));
        // Two tab packets for Bob: one when Alice entered AFK, one when she left.
        assertEquals(2, tab(bob).size());
    }

    @Test
    void laDeconnexionOublieLEtatEtLaConnexionRepartDeZero() {
        alice.attaquer(new class_1642(Hote.serveur.method_30002()), 1f);
        Hote.cmd(bob, "/afk");
        UUID id = bob.method_5667();
        Hote.serveur.deconnecter(bob);
        // Checked by UUID after logout: the AFK flag does not outlive the connection.
        assertFalse(Afk.estAfk(id));
        Hote.serveur.deconnecter(alice);
        alice = Hote.serveur.connecter("Alice");
        assertEquals(1, Hote.cmd(alice, "/afk"));   // the fight before logging out is forgotten
        assertTrue(Afk.estAfk(alice));
        // A fresh Bob connection starts active, although the previous one was AFK.
        assertFalse(Afk.estAfk(Hote.serveur.connecter("Bob")));
    }

    @Test
    void passerAfkRecompteLesDormeurs() {
        bob.dormir(true);
        // Bob is in bed, but the sleeper count reads 0 until something triggers a recount.
        assertEquals(0, Hote.serveur.method_30002().sommeil().dormeurs());
        Hote.cmd(alice, "/afk");
        // Recounted on AFK change; the loader's SleepManagerMixin would also leave Alice out of the total.
        assertEquals(1, Hote.serveur.method_30002().sommeil().dormeurs());
    }
}
