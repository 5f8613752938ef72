/*
 * Tests the storage terminal: it lists the chests placed around it, moves items in and out of them
 * through screen clicks, keeps a crafting grid supplied from them, links a remote, and stores a
 * worn backpack. Setup places a terminal at T and chests at A and B, three blocks either side, by
 * having Alice use each item on the block's top face, with the client attached so menus exist on
 * both sides. Helpers click in panel coordinates and read the client and server menus. partout
 * adds up an item across the chests, the inventory, the cursor and the grid, so tests can show
 * nothing was created or lost. The shift flag class_437.majEnfoncee is static, so teardown clears
 * it.
 */
package fr.pelmeto.monde;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dev.emi.trinkets.api.TrinketsApi;
import fr.pelmeto.monde.client.EcranTerminal;
import fr.pelmeto.monde.stockage.Coffres;
import fr.pelmeto.monde.stockage.TerminalMenu;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.*;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;

class StockageTest {
    static final class_2350 HAUT = class_2350.field_11036;
    /**
     * All at y 64 and z 3: the terminal at x 0, chests at x 3 and −3, and E right beside A, used
     * to form a double chest.
     */
    static final class_2338 T = new class_2338(0, 64, 3), A = new class_2338(3, 64, 3), B = new class_2338(-3, 64, 3), E = new class_2338(4, 64, 3);
    class_3222 alice;
    class_3218 monde;

    @BeforeEach
    void demarrer() throws Exception {
        monde = Hote.demarrer().method_30002();
        alice = Hote.serveur.connecter("Alice");
        mc().attacher(alice);
        // p == T compares references, which works because the loop iterates the same constant
        // objects.
        for (class_2338 p : List.of(T, A, B)) poser(p, p == T ? Registre.TERMINAL.method_8389() : Vanille.CHEST.method_8389());
    }

    @AfterEach
    void arreter() throws Exception {
        class_437.majEnfoncee = false;
        Hote.arreter();
    }

    void poser(class_2338 pos, class_1792 objet) {
        tenir(new class_1799(objet));
        // Any placement that does not return class_1269.field_5812 fails the test right away.
        assertEquals(class_1269.field_5812, alice.utiliserBloc(pos, HAUT));
    }

    void tenir(class_1799 pile) { inv(alice.method_31548().field_7545, pile); }

    void inv(int i, class_1799 pile) { alice.method_31548().method_5447(i, pile); }

    static class_1799 p(class_1792 o, int n) { return new class_1799(o, n); }

    static class_310 mc() { return class_310.method_1551(); }

    class_1263 coffre(class_2338 p) { return (class_1263) monde.method_8321(p); }

    EcranTerminal ouvrir() {
        // The result is not checked; one tick is waited, and the client's current screen is then
        // cast.
        alice.utiliserBloc(T, HAUT);
        Hote.serveur.attendre(1);
        return (EcranTerminal) mc().ecran;
    }

    TerminalMenu client() { return (TerminalMenu) mc().field_1724.field_7512; }

    TerminalMenu serveur() { return (TerminalMenu) alice.field_7512; }

    /** The remote, linked by a sneaking use on the terminal. */
    class_1799 lier() {
        // Alice crouches only for this use and stands up again, so the next use of the terminal
        // opens the screen instead.
        class_1799 tc = new class_1799(Registre.TELECOMMANDE);
        tenir(tc);
        alice.accroupir(true);
        alice.utiliserBloc(T, HAUT);
        alice.accroupir(false);
        return tc;
    }

    /** A click at (x, y) of the terminal's panel; the screen is drawn first, as each frame does. */
    void clic(int x, int y, int bouton) {
        EcranTerminal e = (EcranTerminal) mc().ecran;
        // The panel is centred, so its corner is (screen width − LARGEUR) / 2 by (screen height −
        // HAUTEUR) / 2.
        int x0 = (e.field_22789 - TerminalMenu.LARGEUR) / 2, y0 = (e.hauteur - TerminalMenu.HAUTEUR) / 2;
        e.method_25394(new class_332(), 0, 0, 0);
        e.method_25402(x0 + x, y0 + y, bouton);
    }

    /**
     * Stock cells are 18 pixels wide in rows of nine from (13, 35): k = 5 clicks at (103, 35) and
     * k = 10 at (31, 53).
     */
    void caseStock(int k, int bouton) { clic(13 + k % 9 * 18, 35 + k / 9 * 18, bouton); }

    /** Menu slot s (1..9 craft grid, 10..36 inventory 9..35). */
    void slot(int s, int bouton) {
        class_1735 c = client().field_7761.get(s);
        // Slot positions come from the client menu; adding 4 pixels lands the click inside the
        // slot.
        clic(c.field_7873 + 4, c.field_7872 + 4, bouton);
    }

    static List<Long> nombres(List<Reseau.Entree> l) { return l.stream().map(Reseau.Entree::nombre).toList(); }

    /** An item in chests, inventory, cursor and craft grid. */
    int partout(class_1792 o) {
        int n = Hote.compter(alice, o);
        for (class_2338 p : List.of(A, B, E))
            if (monde.method_8321(p) instanceof class_1263 c)
                for (int i = 0; i < c.method_5439(); i++) if (c.method_5438(i).method_31574(o)) n += c.method_5438(i).method_7947();
        // The cursor and the grid hold items only while the terminal menu is open, and they are
        // counted only then.
        if (alice.field_7512 instanceof TerminalMenu m) {
            if (m.method_34255().method_31574(o)) n += m.method_34255().method_7947();
            for (int i = 0; i < 9; i++) if (m.grille.method_5438(i).method_31574(o)) n += m.grille.method_5438(i).method_7947();
        }
        return n;
    }

    @Test
    void leTerminalMontreLesCoffresEtPrendRangeParSesClics() {
        coffre(A).method_5447(0, p(Vanille.COAL, 40));
        coffre(B).method_5447(0, p(Vanille.IRON_INGOT, 10));
        inv(9, p(Vanille.IRON_INGOT, 5));
        inv(10, p(Vanille.STICK, 3));
        assertNotNull(ouvrir());
        assertEquals(2, client().nbCoffres);
        // The counts are sorted because the terminal's list order is not what is being tested.
        assertEquals(List.of(10L, 40L), nombres(client().contenu).stream().sorted().toList());

        caseStock(0, 0);                       // coal to the cursor
        assertEquals(40, serveur().method_34255().method_7947());
        assertEquals(40, client().method_34255().method_7947());
        caseStock(0, 1);                       // right click: one back
        assertEquals(39, serveur().method_34255().method_7947());
        caseStock(5, 0);                       // left click: the rest back
        assertTrue(serveur().method_34255().method_7960());
        // Coal went to the cursor and back, but the total is still 40.
        assertEquals(40, partout(Vanille.COAL));

        class_437.majEnfoncee = true;
        caseStock(1, 0);                       // shift: iron straight into the inventory
        // The 10 ingots from the chest join the 5 already in slot 9.
        assertEquals(15, alice.method_31548().method_5438(9).method_7947());
        slot(11, 0);                           // shift-click stores the sticks
        assertEquals(0, Hote.compter(alice, Vanille.STICK));
        class_437.majEnfoncee = false;
        clic(190, 120, 0);                     // "Ranger": no chest has iron any more
        assertEquals(15, Hote.compter(alice, Vanille.IRON_INGOT));
        class_437.majEnfoncee = true;
        clic(190, 120, 0);                     // shift + "Ranger": anywhere
        assertEquals(0, Hote.compter(alice, Vanille.IRON_INGOT));
        // One tick lets the new list reach the client: coal, iron and sticks are now three
        // entries, and none of the totals changed.
        Hote.serveur.attendre(1);
        assertEquals(3, client().contenu.size());
        assertEquals(List.of(40, 15, 3), List.of(partout(Vanille.COAL), partout(Vanille.IRON_INGOT), partout(Vanille.STICK)));
    }

    @Test
    void unCoffreCasseLacheSesObjetsQuiQuittentLeStockDuTerminal() {
        coffre(A).method_5447(0, p(Vanille.COAL, 40));
        coffre(B).method_5447(0, p(Vanille.IRON_INGOT, 10));
        ouvrir();
        // Breaking A must remove its 40 coal from the listing within ten ticks and leave them as
        // 40 coal on the ground.
        assertTrue(alice.casserBloc(A));
        Hote.serveur.attendre(10);
        assertEquals(List.of(10L), nombres(client().contenu));
        assertEquals(40, monde.entites().stream().filter(e -> e instanceof class_1542 o && o.method_6983().method_31574(Vanille.COAL))
                .mapToInt(e -> ((class_1542) e).method_6983().method_7947()).sum());
    }

    @Test
    void leCraftReapprovisionneLaGrilleQuiRetourneAuxCoffresALaFermeture() {
        class_1792 planche = Vanille.OAK_PLANKS.method_8389();
        coffre(A).method_5447(0, p(planche, 10));
        inv(9, p(planche, 2));
        ouvrir();
        slot(10, 0);                           // both planks to the cursor
        slot(1, 1);                            // one in the grid's top left
        slot(4, 1);                            // one below it: sticks
        // Two planks, one above the other, make 4 sticks.
        assertEquals(4, serveur().resultat.method_5438(0).method_7947());
        slot(0, 0);                            // take the sticks
        assertEquals(4, serveur().method_34255().method_7947());
        // Taking the sticks refills the grid with two planks from chest A (10 → 8), so the result
        // offers 4 sticks again.
        assertEquals(8, coffre(A).method_5438(0).method_7947());
        assertTrue(serveur().grille.method_5438(0).method_31574(planche) && serveur().grille.method_5438(3).method_31574(planche));
        assertEquals(4, serveur().resultat.method_5438(0).method_7947());
        mc().fermerEcran();
        // Closing the screen sends the grid's planks back to A; of the 12 planks, 2 were used up,
        // which leaves 10.
        assertEquals(10, coffre(A).method_5438(0).method_7947());
        assertEquals(4, Hote.compter(alice, Vanille.STICK));
        assertEquals(10, partout(planche));
    }

    @Test
    void laTelecommandeSeRelieEtOuvreDeLoinEnTenantLeChunk() {
        class_1799 tc = lier();
        assertNull(mc().ecran);
        // Linking marks the remote's field_49628 data with monde_terminal, and the tooltip gives
        // the terminal's position.
        assertTrue(tc.method_57824(class_9334.field_49628).method_57450("monde_terminal"));
        assertTrue(Registre.TELECOMMANDE.method_7886(tc));
        assertTrue(class_437.method_25408(mc(), tc).stream().anyMatch(t -> t.getString().equals("Reliée au terminal en 0 64 3")));

        // Alice is moved far away and chunks −2 to 2 are unloaded, so the terminal's chunk (0, 0)
        // is not loaded before the remote is used.
        alice.placer(5000, 64, 5000);
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) monde.decharger(x, z);
        assertNull(monde.method_14178().method_21730(0, 0));
        alice.utiliserObjet();
        Hote.serveur.attendre(150);
        // While the screen is open, unloading chunk (0, 0) must fail: the open remote menu keeps
        // it loaded.
        monde.decharger(0, 0);
        assertNotNull(monde.method_14178().method_21730(0, 0));
        assertTrue(client().ouverture.distance());
        assertEquals(2, client().nbCoffres);
        mc().fermerEcran();
        // After the screen is closed and 150 ticks have passed, the same unload succeeds.
        Hote.serveur.attendre(150);
        monde.decharger(0, 0);
        assertNull(monde.method_14178().method_21730(0, 0));
    }

    @Test
    void leSacPorteSeMontreEtSeRange() {
        class_1799 sac = new class_1799(Vanille.SAC);
        Storage<ItemVariant> dedans = BackpackWrapper.fromStack(sac).getInventoryHandler();
        // 20 coal and 5 sticks go into the backpack in one committed transaction before it is worn
        // in chest/back.
        try (Transaction tx = Transaction.openOuter()) {
            dedans.insert(ItemVariant.of(new class_1799(Vanille.COAL)), 20, tx);
            dedans.insert(ItemVariant.of(new class_1799(Vanille.STICK)), 5, tx);
            tx.commit();
        }
        TrinketsApi.equiper(alice, "chest/back", sac);
        coffre(A).method_5447(0, p(Vanille.COAL, 1));
        ouvrir();
        assertTrue(client().sacPresent);
        assertEquals(List.of(20L, 5L), nombres(client().sac));
        ClientPlayNetworking.send(new Reseau.ActionTerminal(Reseau.ActionTerminal.RANGER_SAC, class_1799.field_8037, 0));
        Hote.serveur.attendre(1);
        // Only the coal has a place, next to the single coal in A (1 + 20 = 21); the sticks stay
        // in the backpack because no chest holds sticks.
        assertEquals(List.of(5L), nombres(client().sac));
        assertEquals(21, coffre(A).method_5438(0).method_7947());
    }

    @Test
    void leSacGardeCeQueLesCoffresRefusent() {
        class_2371<class_1799> piles = class_2371.method_10213(27, class_1799.field_8037);
        // The backpack holds 100 coal in slot 0 and 64 sticks in each of its 26 other slots.
        piles.set(0, p(Vanille.COAL, 100));    // past 64 in one slot, as a stack upgrade allows
        for (int i = 1; i < 27; i++) piles.set(i, p(Vanille.STICK, 64));
        class_1799 sac = new class_1799(Vanille.SAC);
        class_9279.method_57452(class_9334.field_49628, sac, nbt -> class_1262.method_5426(nbt, piles, class_7225.class_7874.VIDE));
        TrinketsApi.equiper(alice, "chest/back", sac);
        for (int i = 1; i < 27; i++) coffre(A).method_5447(i, p(Vanille.IRON_INGOT, 64));
        // A's only free room is the 10 coal that fit on top of its 54; all its other slots are
        // full of iron.
        coffre(A).method_5447(0, p(Vanille.COAL, 54));
        ouvrir();
        ClientPlayNetworking.send(new Reseau.ActionTerminal(Reseau.ActionTerminal.RANGER_SAC, class_1799.field_8037, 0));
        Hote.serveur.attendre(1);
        assertEquals(64, coffre(A).method_5438(0).method_7947());
        // 100 − 10 = 90 coal stay in the backpack, the sticks are untouched, and the message
        // reports the 10 items that moved.
        assertEquals(List.of(90L, 64L * 26), nombres(client().sac));
        assertEquals("🎒 10 objets rangés du sac dans les coffres.", Hote.dernier(alice));
    }

    class_2745 type(class_2338 p) { return monde.method_8320(p).method_11654(class_2281.field_10770); }

    @Test
    void unDoubleCoffreCompteUneFoisEtLaTremieEstExclue() {
        // Placing E next to A must join them into one double chest, whose two halves have
        // different types.
        poser(E, Vanille.CHEST.method_8389());
        assertEquals(Set.of(class_2745.field_12574, class_2745.field_12571), Set.of(type(A), type(E)));
        coffre(A).method_5447(0, p(Vanille.COAL, 3));
        coffre(E).method_5447(0, p(Vanille.COAL, 4));
        // A hopper holding 50 coal sits in range but is excluded: the list shows only 3 + 4 = 7,
        // and the double chest counts once next to B.
        monde.method_8652(new class_2338(0, 64, 5), Vanille.HOPPER.method_9564(), 3);
        coffre(new class_2338(0, 64, 5)).method_5447(0, p(Vanille.COAL, 50));
        ouvrir();
        assertEquals(2, client().nbCoffres);
        assertEquals(List.of(7L), nombres(client().contenu));
    }

    @Test
    void insererAvecPlacesExistantesSeulement() {
        coffre(B).method_5447(0, p(Vanille.COAL, 1));
        List<Coffres.Relie> reseau = Coffres.autour(monde, T, 16);
        ItemVariant charbon = ItemVariant.of(new class_1799(Vanille.COAL)), fer = ItemVariant.of(new class_1799(Vanille.IRON_INGOT));
        // Only slots that already hold the item are filled: 10 coal join B's single coal, the iron
        // finds no place, and the empty A takes nothing.
        assertEquals(10, Coffres.inserer(reseau, charbon, 10, true));
        assertEquals(0, Coffres.inserer(reseau, fer, 10, true));
        assertEquals(11, coffre(B).method_5438(0).method_7947());
        assertTrue(coffre(A).method_5438(0).method_7960());
    }

    @Test
    void laTelecommandeRefuseTropLoinOuUneAutreDimension() {
        lier();
        // With a range of 100 and Alice at x 200, the terminal at x 0 is 200 blocks away and the
        // remote refuses.
        Monde.config.porteeTelecommande = 100;
        alice.placer(200, 64, 3);
        alice.utiliserObjet();
        assertTrue(Hote.dernier(alice).startsWith("Trop loin"));
        alice.changerMonde(Hote.serveur.nether());
        alice.placer(0, 64, 3);
        alice.utiliserObjet();
        assertEquals("Le terminal est dans une autre dimension.", Hote.dernier(alice));
        // After both refusals, no menu is open.
        assertNull(alice.field_7512);
    }

    @Test
    void unReseauPleinLaisseLesObjetsDansLInventaire() {
        for (class_2338 p : List.of(A, B))
            for (int i = 0; i < 27; i++) coffre(p).method_5447(i, p(Vanille.COAL, 64));
        class_1792 planche = Vanille.OAK_PLANKS.method_8389();
        inv(9, p(planche, 2));
        inv(10, p(Vanille.COAL, 5));
        ouvrir();
        class_437.majEnfoncee = true;
        clic(190, 120, 0);                     // shift + "Ranger": no room
        slot(11, 0);                           // shift-click: no room
        class_437.majEnfoncee = false;
        slot(10, 0);
        slot(1, 1);                            // one plank in the grid
        // With the network full, the second plank clicked on a stock cell is refused and stays on
        // the cursor.
        caseStock(0, 0);                       // the other one: refused
        mc().fermerEcran();
        // Closing returns the grid's plank and the cursor's plank to the inventory; the coal is
        // the 5 carried plus 54 × 64 in the chests.
        assertEquals(2, Hote.compter(alice, planche));
        assertEquals(5 + 64 * 54, partout(Vanille.COAL));
        assertEquals(5, Hote.compter(alice, Vanille.COAL));
    }
}
