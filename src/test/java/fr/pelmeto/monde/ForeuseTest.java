package fr.pelmeto.monde;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pelmeto.metiers.ConfigMetiers;
import fr.pelmeto.metiers.DonneesJoueurs;
import fr.pelmeto.metiers.Metier;
import fr.pelmeto.metiers.MetiersMod;
import fr.pelmeto.metiers.Regle;
import fr.pelmeto.monde.client.EcranForeuse;
import fr.pelmeto.monde.foreuse.ForeuseBlock;
import fr.pelmeto.monde.foreuse.ForeuseEntite;
import fr.pelmeto.monde.foreuse.ForeuseMenu;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.Vanille;
import net.minecraft.class_1263;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4185;

class ForeuseTest {
    static final class_2338 P = new class_2338(0, 64, 0), COFFRE = new class_2338(1, 64, 0);
    class_3222 alice;
    class_3218 w;
    ConfigMetiers metiers;
    DonneesJoueurs donnees;

    @BeforeEach
    void demarrer() throws Exception {
        // Config and player data are static and one test replaces them; they are saved here and
        // restored after each test.
        metiers = MetiersMod.config;
        donnees = MetiersMod.donnees;
        Hote.demarrer();
        w = Hote.serveur.method_30002();
        alice = Hote.serveur.connecter("Alice");
    }

    @AfterEach
    void arreter() throws Exception {
        MetiersMod.config = metiers;
        MetiersMod.donnees = donnees;
        Hote.arreter();
    }

    /** Blocks from y 63 downward under (x, z). */
    void colonne(int x, int z, class_2248... blocs) {
        // blocs[0] goes at y 63, just under the drill, and the rest follow downward.
        for (int i = 0; i < blocs.length; i++) w.method_8652(new class_2338(x, 63 - i, z), blocs[i].method_9564(), 3);
    }

    /** Alice, looking with this yaw and pitch, puts the drill on the block under P. */
    ForeuseEntite poser(float lacet, float tangage, boolean coffre) {
        // The chest sits next to the drill and receives what it mines.
        if (coffre) w.method_8652(COFFRE, Vanille.CHEST.method_9564(), 3);
        alice.tourner(lacet, tangage);
        alice.method_31548().method_5447(0, new class_1799(Registre.FOREUSE));
        // Clicking the top of the block under P puts the drill at P.
        alice.utiliserBloc(P.method_10074(), class_2350.field_11036);
        return (ForeuseEntite) w.method_8321(P);
    }

    int dans(class_2338 pos, class_1792 objet) {
        class_1263 inv = (class_1263) w.method_8321(pos);
        int n = 0;
        for (int i = 0; i < inv.method_5439(); i++) if (inv.method_5438(i).method_31574(objet)) n += inv.method_5438(i).method_7947();
        return n;
    }

    boolean est(int y, class_2248 bloc) {
        return w.method_8320(new class_2338(0, y, 0)).method_27852(bloc);
    }

    @Test
    void poseeVersLeSolElleCreuseLaColonneCoucheParCoucheVersLeCoffre() {
        colonne(0, 0, Vanille.STONE, Vanille.IRON_ORE, Vanille.STONE, Vanille.BEDROCK);
        ForeuseEntite f = poser(0, 60, true);
        assertEquals(class_2350.field_11033, w.method_8320(P).method_11654(ForeuseBlock.SENS));
        assertEquals(alice.method_5667(), f.proprio);
        alice.method_31548().method_5447(0, new class_1799(Vanille.COAL, 2));
        alice.utiliserBloc(P, class_2350.field_11036);
        ForeuseMenu menu = (ForeuseMenu) alice.field_7512;
        // Slot 38 is the hotbar slot holding the 2 coal; a quick-move puts both into fuel slot 0.
        menu.method_7593(38, 0, class_1713.field_7794, alice);
        assertEquals(2, f.method_5438(0).method_7947());
        assertEquals(63, menu.couche());

        Hote.serveur.attendre(1);
        assertEquals(1, f.mines);
        assertEquals(1, dans(COFFRE, Vanille.STONE.method_8389()));
        assertTrue(w.method_8320(P).method_11654(ForeuseBlock.ACTIVE));
        assertEquals(62, menu.couche());
        assertEquals(1, f.method_5438(0).method_7947());
        // One coal is burned for the first block. 990 remains, and after three blocks 970, so each
        // block here costs 10.
        assertEquals(990, menu.carburant());

        Hote.serveur.attendre(20);
        assertEquals(3, f.mines);
        assertEquals(2, dans(COFFRE, Vanille.STONE.method_8389()));
        assertEquals(1, dans(COFFRE, Vanille.IRON_ORE.method_8389()));
        assertTrue(est(61, Vanille.AIR) && est(60, Vanille.BEDROCK));
        assertEquals(ForeuseEntite.FINI, menu.etat());
        // Bedrock at y 60 ends the column after three blocks and switches the drill to FINI.
        assertEquals(-65, menu.couche());
        assertEquals(970, menu.carburant());
        assertTrue(!w.method_8320(P).method_11654(ForeuseBlock.ACTIVE));
    }

    @Test
    void sansCarburantOuSansPlaceElleResteArreteeChaqueTickPuisRepart() {
        colonne(0, 0, Vanille.STONE, Vanille.STONE, Vanille.STONE, Vanille.STONE, Vanille.STONE, Vanille.STONE, Vanille.STONE, Vanille.STONE);
        ForeuseEntite f = poser(0, 90, true);
        ForeuseMenu menu = (ForeuseMenu) f.createMenu(1, alice.method_31548(), alice);
        // The state is checked on every tick, not once, so a drill with no fuel never flickers to
        // active.
        for (int i = 0; i < 8; i++) {
            Hote.serveur.attendre(1);
            assertEquals(ForeuseEntite.SANS_CARBURANT, menu.etat());
            assertTrue(!w.method_8320(P).method_11654(ForeuseBlock.ACTIVE));
        }
        f.method_5447(0, new class_1799(Vanille.STICK)); // 100: six blocks at 16
        Hote.serveur.attendre(1);
        assertEquals(1, f.mines);
        Hote.serveur.attendre(40);
        assertEquals(6, f.mines);
        assertTrue(est(57, Vanille.STONE) && est(58, Vanille.AIR));

        // With the chest gone, output stays in the drill's own slots. Filling slots 2 to 10 leaves
        // no room, so it stays PLEIN until slot 2 is emptied.
        w.method_8650(COFFRE, false);
        for (int i = 2; i < 11; i++) f.method_5447(i, new class_1799(Vanille.STICK, 64));
        f.method_5447(0, new class_1799(Vanille.COAL));
        for (int i = 0; i < 8; i++) {
            Hote.serveur.attendre(1);
            assertEquals(ForeuseEntite.PLEIN, menu.etat());
        }
        assertEquals(6, f.mines);
        assertTrue(est(57, Vanille.STONE));
        f.method_5434(2, 64);
        Hote.serveur.attendre(1);
        assertEquals(7, f.mines);
    }

    @Test
    void leSeauDeLaveBruleLaisseSonSeau() {
        colonne(0, 0, Vanille.STONE);
        ForeuseEntite f = poser(0, 90, true);
        f.method_5447(0, new class_1799(Vanille.LAVA_BUCKET));
        Hote.serveur.attendre(1);
        assertEquals(1, f.mines);
        // A lava bucket is burned as fuel and leaves one empty bucket in the fuel slot.
        assertTrue(f.method_5438(0).method_31574(Vanille.BUCKET) && f.method_5438(0).method_7947() == 1);
    }

    @Test
    void enCoucheLaBedrockDUnCoinEstPasseeEtToutLeResteCreuse() {
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) colonne(x, z, x == 1 && z == 1 ? Vanille.BEDROCK : Vanille.STONE, Vanille.STONE);
        ForeuseEntite f = poser(0, 90, true);
        f.method_5447(1, new class_1799(Registre.MODULE_3X3));
        f.method_5447(0, new class_1799(Vanille.COAL));
        Hote.serveur.attendre(60);
        // The 3×3 module gives 9 columns of 2 blocks: 18 minus the one bedrock makes 17. The
        // bedrock is skipped without stopping the layer.
        assertEquals(17, f.mines);
        assertEquals(17, dans(COFFRE, Vanille.STONE.method_8389()));
        assertTrue(w.method_8320(new class_2338(1, 63, 1)).method_27852(Vanille.BEDROCK));
        assertEquals(ForeuseEntite.FINI, ((ForeuseMenu) f.createMenu(1, alice.method_31548(), alice)).etat());
    }

    @Test
    void uneForeuseVoisineNePrendQueCeQueSonMenuAccepte() {
        colonne(0, 0, Vanille.STONE, Vanille.STONE);
        colonne(-1, 0, Vanille.STONE);
        alice.tourner(0, 90);
        alice.method_31548().method_5447(0, new class_1799(Registre.FOREUSE));
        alice.utiliserBloc(new class_2338(-1, 63, 0), class_2350.field_11036);
        ForeuseEntite voisine = (ForeuseEntite) w.method_8321(new class_2338(-1, 64, 0));
        ForeuseEntite f = poser(0, 90, true);
        f.method_5447(0, new class_1799(Vanille.COAL));
        Hote.serveur.attendre(8);
        assertEquals(2, f.mines);
        // The neighbouring drill takes none of the stone, and both blocks reach the chest.
        assertTrue(voisine.method_5442());
        assertEquals(2, dans(COFFRE, Vanille.STONE.method_8389()));
    }

    @Test
    void laPierreJeteeNeVaPasAuCoffreEtLeMetierBloqueUnMinerai() {
        colonne(0, 0, Vanille.STONE, Vanille.IRON_ORE, Vanille.DIRT, Vanille.COAL_ORE, Vanille.BEDROCK);
        MetiersMod.config = new ConfigMetiers();
        MetiersMod.donnees = new DonneesJoueurs();
        Metier mineur = new Metier("mineur", "Mineur");
        mineur.blocages.add(new Regle("minecraft:iron_ore", 10));
        MetiersMod.config.metiers.add(mineur);
        ForeuseEntite f = poser(0, 90, true);
        f.jeterPierre = true;
        f.method_5447(0, new class_1799(Vanille.COAL));
        Hote.serveur.attendre(20);
        assertEquals(3, f.mines);
        // The iron ore is blocked by the job rule and left in place at y 62, but digging goes on
        // below it down to the bedrock.
        assertEquals(1, f.bloques);
        assertTrue(est(62, Vanille.IRON_ORE) && est(60, Vanille.AIR));
        // With jeterPierre set, stone and dirt are thrown away instead of stored.
        assertEquals(0, dans(COFFRE, Vanille.STONE.method_8389()) + dans(COFFRE, Vanille.DIRT.method_8389()));
        assertEquals(1, dans(COFFRE, Vanille.COAL_ORE.method_8389()));

        MetiersMod.donnees.profil(alice.method_5667()).definir("mineur", 10);
        f.recommencer();
        Hote.serveur.attendre(8);
        assertEquals(1, dans(COFFRE, Vanille.IRON_ORE.method_8389()));
    }

    @Test
    void enTunnelElleBoucheLeSolEtPoseUneTorcheTousLes8Blocs() {
        for (int z = -1; z >= -8; z--) {
            // The floor has lava at z −3 and a gap at z −5; both must be filled with stone.
            class_2248 sol = z == -3 ? Vanille.LAVA : z == -5 ? Vanille.AIR : Vanille.STONE;
            w.method_8652(new class_2338(0, 63, z), sol.method_9564(), 3);
            w.method_8652(new class_2338(0, 64, z), Vanille.STONE.method_9564(), 3);
            w.method_8652(new class_2338(0, 65, z), Vanille.STONE.method_9564(), 3);
        }
        w.method_8652(new class_2338(0, 64, -9), Vanille.BEDROCK.method_9564(), 3);
        colonne(0, 0, Vanille.STONE);
        // Yaw 180 with a shallow pitch gives a horizontal tunnel facing the side asserted just
        // after.
        ForeuseEntite f = poser(180, 10, true);
        assertEquals(class_2350.field_11043, w.method_8320(P).method_11654(ForeuseBlock.SENS));
        ((class_1263) w.method_8321(COFFRE)).method_5447(0, new class_1799(Vanille.TORCH, 2));
        f.method_5447(0, new class_1799(Vanille.COAL));
        Hote.serveur.attendre(80);
        ForeuseMenu menu = (ForeuseMenu) f.createMenu(1, alice.method_31548(), alice);
        assertEquals(8, menu.longueur());
        assertEquals(ForeuseEntite.FINI, menu.etat());
        assertEquals(16, f.mines);
        // The torch goes at the 8th block and uses one of the 2 in the chest.
        assertTrue(w.method_8320(new class_2338(0, 64, -8)).method_27852(Vanille.TORCH));
        assertEquals(1, menu.torches());
        assertTrue(w.method_8320(new class_2338(0, 63, -3)).method_27852(Vanille.STONE));
        assertTrue(w.method_8320(new class_2338(0, 63, -5)).method_27852(Vanille.STONE));
        // 8 blocks long by 2 high gives 16 blocks mined; 2 of them plug the floor, leaving 14 in
        // the chest.
        assertEquals(14, dans(COFFRE, Vanille.STONE.method_8389()));
    }

    @Test
    void lesTroisBoutonsDeLEcranClient() {
        colonne(0, 0, Vanille.STONE, Vanille.STONE, Vanille.STONE);
        ForeuseEntite f = poser(0, 90, true);
        f.method_5447(0, new class_1799(Vanille.COAL));
        Hote.serveur.attendre(5);
        class_310 client = class_310.method_1551();
        client.attacher(alice);
        alice.utiliserBloc(P, class_2350.field_11036);
        EcranForeuse ecran = (EcranForeuse) client.ecran;
        ForeuseMenu copie = (ForeuseMenu) client.field_1724.field_7512;
        assertEquals(2, copie.mines());

        // Buttons by index: 0 runs or pauses, 1 resets, 2 toggles jeterPierre.
        bouton(ecran, 0).method_25306();
        Hote.serveur.attendre(2);
        assertTrue(!f.marche);
        assertEquals(ForeuseEntite.PAUSE, copie.etat());
        assertEquals("Marche", bouton(ecran, 0).message().getString());

        bouton(ecran, 2).method_25306();
        Hote.serveur.attendre(1);
        assertTrue(f.jeterPierre);
        assertEquals("Pierre : ✘", bouton(ecran, 2).message().getString());

        bouton(ecran, 1).method_25306();
        // The reset shows on the client copy at once, with no server tick needed.
        assertEquals(0, copie.mines());
        assertEquals(63, copie.couche());
        bouton(ecran, 0).method_25306();
        Hote.serveur.attendre(8);
        assertEquals(1, copie.mines());
        // Stone is now thrown, so the chest keeps only the 2 mined before the reset.
        assertEquals(2, dans(COFFRE, Vanille.STONE.method_8389()));
    }

    static class_4185 bouton(EcranForeuse ecran, int i) {
        return (class_4185) ecran.enfants().get(i);
    }

    @Test
    void unRedemarrageGardeProprioReglagesCompteursEtCouche() throws Exception {
        colonne(0, 0, Vanille.STONE, Vanille.STONE, Vanille.STONE, Vanille.BEDROCK);
        ForeuseEntite f = poser(0, 90, true);
        f.method_5447(0, new class_1799(Vanille.COAL, 3));
        f.jeterPierre = true;
        Hote.serveur.attendre(5);
        Hote.redemarrer();
        w = Hote.serveur.method_30002();
        f = (ForeuseEntite) w.method_8321(P);
        assertEquals(2, f.mines);
        assertEquals("Alice", f.nomProprio);
        assertTrue(f.jeterPierre && f.marche);
        assertEquals(2, f.method_5438(0).method_7947());
        alice = Hote.serveur.connecter("Alice");
        alice.utiliserBloc(P, class_2350.field_11036);
        ForeuseMenu menu = (ForeuseMenu) alice.field_7512;
        assertEquals(alice.method_5667(), f.proprio);
        assertEquals(61, menu.couche());
        // Two blocks used one coal, leaving 2 coal and 1000 − 20 = 980 fuel after the restart.
        assertEquals(980, menu.carburant());
        Hote.serveur.attendre(8);
        assertEquals(3, f.mines);
        assertEquals(ForeuseEntite.FINI, menu.etat());
    }
}
