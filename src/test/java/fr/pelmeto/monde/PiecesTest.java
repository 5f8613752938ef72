/*
 * Checks how coins are given out according to Monde.config: from mobs killed by a player or a
 * tamed wolf, from a boss, and inside structure chest loot. Each test gets a fresh server and the
 * player Alice. Setup saves the static counter Pieces.lachees and teardown writes it back, so one
 * test's kills never shift another test's baseline. Mob tests change the config, kill a spawned
 * mob and read the coin stacks lying in the world. Chest tests restart the server between changing
 * the chest options and generating loot.
 */
package fr.pelmeto.monde;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.TablesButin;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1493;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

class PiecesTest {
    private static final class_2960 DONJON = class_2960.depuis("minecraft:chests/simple_dungeon");
    private class_3218 monde;
    private class_3222 alice;
    /**
     * Value of Pieces.lachees when the test began; assertions expect it to grow by exactly the
     * coins dropped in the world.
     */
    private int lachees;

    @BeforeEach
    void demarrer() throws Exception {
        Hote.demarrer();
        monde = Hote.serveur.method_30002();
        alice = Hote.serveur.connecter("Alice");
        lachees = Pieces.lachees;
    }

    @AfterEach
    void arreter() throws Exception {
        Pieces.lachees = lachees;
        Hote.arreter();
    }

    private <T extends class_1309> T apparaitre(T mob) {
        // Every mob appears at (10, 64, 10), so all drops in one test land in the same area of the
        // same world.
        mob.placer(10, 64, 10);
        monde.ajouterEntite(mob);
        return mob;
    }

    /** The coin stacks lying in the world. */
    private List<Integer> piles() {
        // Keeps only class_1542 entities whose method_6983 stack matches Registre.PIECE_OR and
        // returns their counts in monde.entites() order; the boss test compares this list to an
        // exact order.
        return monde.entites().stream().filter(e -> e instanceof class_1542).map(e -> ((class_1542) e).method_6983())
                .filter(p -> p.method_31574(Registre.PIECE_OR)).map(class_1799::method_7947).toList();
    }

    private int total() {
        return piles().stream().mapToInt(Integer::intValue).sum();
    }

    /** The loot of a table over 200 seeds. */
    private List<class_1799> butin(class_2960 table) {
        // Seeds 0 to 199, each multiplied by the same fixed constant, so the 200 draws are the
        // same on every run; the loot of all seeds is flattened into one list.
        return java.util.stream.LongStream.range(0, 200).boxed()
                .flatMap(g -> TablesButin.generer(table, class_5819.avecGraine(g * 0x9E3779B97F4A7C15L)).stream()).toList();
    }

    private int pieces(List<class_1799> butin) {
        return butin.stream().filter(p -> p.method_31574(Registre.PIECE_OR)).mapToInt(class_1799::method_7947).sum();
    }

    @Test
    void unZombieTueParUnJoueurLacheDesPiecesDansLeMonde() {
        // With chance 1 the kill must drop coins, so an empty world here fails the 2..4 range
        // check rather than passing silently.
        Monde.config.chanceMonstre = 1;
        Monde.config.monstreMin = 2;
        Monde.config.monstreMax = 4;
        class_1642 zombie = apparaitre(new class_1642(monde));
        assertTrue(alice.attaquer(zombie, 100));
        assertTrue(zombie.estMort());
        int n = total();
        assertTrue(n >= 2 && n <= 4, "pièces : " + n);
        assertEquals(lachees + n, Pieces.lachees);
    }

    @Test
    void unCoffreDeStructureContientDesPieces() throws Exception {
        Monde.config.chanceCoffre = 1;
        Monde.config.coffreMin = 3;
        Monde.config.coffreMax = 7;
        Hote.redemarrer();
        // Five fixed seeds (0 to 4); every dungeon roll must hold between 3 and 7 coins.
        for (long graine = 0; graine < 5; graine++) {
            int n = pieces(TablesButin.generer(DONJON, class_5819.avecGraine(graine)));
            assertTrue(n >= 3 && n <= 7, "pièces : " + n);
        }
    }

    @Test
    void unBossLacheToujoursSaPartEnPilesDe64() {
        // Monster chance is 0, yet the boss must still drop its share, so the boss range is not
        // gated by chanceMonstre. Example: a roll of 145 gives the piles [64, 64, 17].
        Monde.config.chanceMonstre = 0;
        Monde.config.bossMin = 140;
        Monde.config.bossMax = 150;
        apparaitre(new class_1308(class_1299.field_6119, monde)).blesser(class_1282.par(alice), 1000);
        List<Integer> piles = piles();
        int n = total();
        assertTrue(n >= 140 && n <= 150, "pièces : " + n);
        assertEquals(List.of(64, 64, n - 128), piles);
    }

    @Test
    void laVictimeDUnLoupApprivoiseRevientASonMaitre() {
        Monde.config.chanceMonstre = 1;
        Monde.config.monstreMin = Monde.config.monstreMax = 3;
        class_1493 loup = apparaitre(new class_1493(monde));
        // The killer is the wolf and not Alice; the exact list [3] shows the coins are dropped
        // once, on the owner's behalf.
        loup.apprivoiser(alice);
        apparaitre(new class_1642(monde)).blesser(class_1282.par(loup), 100);
        assertEquals(List.of(3), piles());
        assertEquals(lachees + 3, Pieces.lachees);
    }

    @Test
    void niVacheNiTueurSpectateurNeDonnentDePieces() {
        Monde.config.chanceMonstre = 1;
        class_1308 vache = apparaitre(new class_1308(class_1299.field_6085, monde));
        // A cow killed by Alice with chance 1 must still give nothing, so only some mob kinds
        // count.
        alice.attaquer(vache, 100);
        assertTrue(vache.estMort());
        // mode(false, true) puts Alice in the spectator case named by the test; the zombie she
        // then kills must drop nothing, and the counter stays at its baseline.
        alice.mode(false, true);
        class_1642 zombie = apparaitre(new class_1642(monde));
        zombie.blesser(class_1282.par(alice), 100);
        assertTrue(zombie.estMort());
        assertEquals(List.of(), piles());
        assertEquals(lachees, Pieces.lachees);
    }

    @Test
    void seulesLesTablesDeCoffresRecoiventDesPiecesEtPasAvecUneChanceNulle() throws Exception {
        Monde.config.chanceCoffre = 1;
        Hote.redemarrer();
        // An entity table must still produce items over 200 seeds, but never coins: only chest
        // tables receive them.
        class_2960 zombie = class_2960.depuis("minecraft:entities/zombie");
        List<class_1799> butin = butin(zombie);
        assertTrue(!butin.isEmpty());
        assertEquals(0, pieces(butin));
        assertTrue(pieces(butin(DONJON)) > 0);
        // Chance 0 takes effect only after the restart, and then the dungeon gives no coin over
        // all 200 seeds.
        Monde.config.chanceCoffre = 0;
        Hote.redemarrer();
        assertEquals(0, pieces(butin(DONJON)));
    }
}
