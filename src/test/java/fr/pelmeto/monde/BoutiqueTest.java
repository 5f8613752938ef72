/*
 * Drives the shop block on both sides: server state in BoutiqueEntite, and the client screens
 * EcranBoutique and EcranAchat, with the client attached to one player at a time. Clicks, typed
 * text and button presses go through the client, so they reach the server as menu actions and
 * Reseau packets. Results are read from the block entity, balances, inventories and the info
 * record of the open purchase menu. Boutiques.echanges is saved before each test and restored
 * after it, and the shift flag on class_437 is cleared after it.
 */
package fr.pelmeto.monde;

import static org.junit.jupiter.api.Assertions.*;

import fr.pelmeto.monde.boutique.*;
import fr.pelmeto.monde.client.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.*;

class BoutiqueTest {
    private final class_310 client = class_310.method_1551();
    private class_3218 monde;
    private class_3222 alice, bob;
    private int echanges;

    @BeforeEach
    void demarrer() throws Exception {
        monde = Hote.demarrer().method_30002();
        alice = Hote.serveur.connecter("Alice");
        bob = Hote.serveur.connecter("Bob");
        echanges = Boutiques.echanges;
    }

    @AfterEach
    void arreter() throws Exception {
        Boutiques.echanges = echanges;
        class_437.majEnfoncee = false;
        Hote.arreter();
    }

    /** Alice places a shop on a stone at (2,63,0) with the block item in hand. */
    private class_2338 poser() {
        // A stone underneath; using its top face puts the shop one block higher, at the returned
        // (2,64,0).
        monde.method_8652(new class_2338(2, 63, 0), Vanille.STONE.method_9564(), 3);
        alice.method_31548().method_5447(0, new class_1799(Registre.COFFRE_BOUTIQUE));
        // The turn before placing sets the facing checked in the first test.
        alice.tourner(90, 0);
        alice.utiliserBloc(new class_2338(2, 63, 0), class_2350.field_11036);
        return new class_2338(2, 64, 0);
    }

    private BoutiqueEntite be(class_2338 pos) {
        return (BoutiqueEntite) monde.method_8321(pos);
    }

    /** A shop of Alice's trading lots of 4 coal for 10 coins, holding `stock` coal. */
    private BoutiqueEntite garnie(class_2338 pos, boolean achat, int stock) {
        BoutiqueEntite b = be(pos);
        b.modele = new class_1799(Vanille.COAL);
        b.achat = achat;
        // A lot is 2 items for a buying shop and 4 for a selling one; the price keeps its default,
        // 10 as the second test shows.
        b.quantite = achat ? 2 : 4;
        if (stock > 0) b.ranger(new class_1799(Vanille.COAL, stock));
        return b;
    }

    private void clicSlot(int slot) {
        // A shift-click action when class_437.majEnfoncee is set, a plain click otherwise, on the
        // client player's open menu.
        client.field_1761.method_2906(client.field_1724.field_7512.field_7763, slot, 0,
                class_437.majEnfoncee ? class_1713.field_7794 : class_1713.field_7790, client.field_1724);
    }

    private void taper(double x, String texte) {
        class_437 e = client.ecran;
        // The x position picks the text field: 190 reaches the price and 150 the quantity, as the
        // assertions after each call show.
        e.method_25402(x, 85, 0);
        for (int i = 0; i < 10; i++) e.method_25404(259, 0, 0);
        for (char c : texte.toCharArray()) e.method_25400(c, 0);
    }

    private void bouton(String texte) {
        // Presses the first button whose label matches exactly, and throws if there is none.
        client.ecran.enfants().stream().filter(w -> w instanceof class_4185 b && b.message().getString().equals(texte))
                .map(w -> (class_4185) w).findFirst().orElseThrow().method_25306();
    }

    private Reseau.InfoBoutique info() {
        return ((AchatMenu) client.field_1724.field_7512).info;
    }

    @Test
    void alicePoseRemplitEtRegleSaBoutiqueDansMaBoutique() {
        class_2338 pos = poser();
        BoutiqueEntite b = be(pos);
        assertEquals(alice.method_5667(), b.proprio);
        assertEquals(class_2350.field_11034, monde.method_8320(pos).method_11654(BoutiqueBlock.FACING));
        assertTrue(Hote.aRecu(alice, "Ta boutique est posée"));
        alice.method_31548().method_5447(9, new class_1799(Vanille.COAL, 20));
        alice.method_31548().method_5447(1, new class_1799(Vanille.COAL, 30));
        client.attacher(alice);
        alice.utiliserBloc(pos, class_2350.field_11036);
        assertInstanceOf(EcranBoutique.class, client.ecran);
        assertEquals("Ma boutique", client.ecran.titre().getString());
        // Clicking 28 picks up the 20 coal from inventory slot 9, and the model slot then takes
        // coal as its template while the cursor keeps all 20.
        clicSlot(28);
        clicSlot(BoutiqueMenu.MODELE);
        assertTrue(b.modele.method_31574(Vanille.COAL));
        assertEquals(20, alice.field_7512.method_34255().method_7947());
        assertTrue(((BoutiqueMenu) client.field_1724.field_7512).modele.method_5438(0).method_31574(Vanille.COAL));
        // The 20 go to stock slot 0, then a shift-click on 56 moves the other 30, for 50 in stock.
        clicSlot(0);
        class_437.majEnfoncee = true;
        clicSlot(56);
        assertEquals(50, b.enStock());
        assertEquals(50, ((BoutiqueMenu) client.field_1724.field_7512).field_7761.get(0).method_7677().method_7947());
        taper(190, "25");
        bouton("OK");
        assertEquals(25, b.prix);
        // The message still shows a lot of 1, the quantity before it is changed.
        assertTrue(Hote.dernier(alice).startsWith("🛒 Boutique réglée : elle VEND 1× "), Hote.dernier(alice));
        taper(150, "999");
        client.ecran.method_25404(257, 0, 0);
        // 999 is clamped to 576, nine stacks of 64.
        assertEquals(576, b.quantite);
        taper(150, "4");
        bouton("Mode : VEND");
        // Switching the mode makes the shop buy and keeps the quantity of 4 typed just before.
        assertTrue(b.achat);
        assertEquals(4, b.quantite);
        taper(190, "7");
        // Closing while the price field holds 7 still applies it, closes both the screen and the
        // server menu, and syncs the client's copy.
        client.ecran.method_25404(256, 0, 0);
        assertNull(client.ecran);
        assertNull(alice.field_7512);
        assertEquals(7, b.prix);
        assertEquals(4, ((BoutiqueEntite) client.field_1687.method_8321(pos)).quantite);
    }

    @Test
    void leServeurVerifieProprioEtDistanceEtBorneLeReglage() {
        class_2338 pos = poser();
        BoutiqueEntite b = be(pos);
        client.attacher(bob);
        // Bob is not the owner, so his request is ignored.
        ClientPlayNetworking.send(new Reseau.ReglerBoutique(pos, true, 5, 5));
        client.attacher(alice);
        // At x 30 Alice is out of reach, so her request is ignored too, leaving sell mode and
        // price 10.
        alice.placer(30, 64, 0);
        ClientPlayNetworking.send(new Reseau.ReglerBoutique(pos, true, 5, 5));
        assertFalse(b.achat);
        assertEquals(10, b.prix);
        alice.placer(0.5, 64, 0.5);
        // Within reach, values are clamped: quantity 9999 to 576 and price −3 to 0; then −1 to 1
        // and 5 000 000 000 to 1 000 000 000.
        ClientPlayNetworking.send(new Reseau.ReglerBoutique(pos, false, 9999, -3));
        assertEquals(576, b.quantite);
        assertEquals(0, b.prix);
        ClientPlayNetworking.send(new Reseau.ReglerBoutique(pos, false, -1, 5_000_000_000L));
        assertEquals(1, b.quantite);
        assertEquals(1_000_000_000L, b.prix);
        class_2338 loin = new class_2338(10_000, 64, 10_000);
        ClientPlayNetworking.send(new Reseau.ReglerBoutique(loin, true, 5, 5));
        // 10 000 / 16 = 625: neither a settings nor a purchase packet for a far position loads its
        // chunk.
        assertFalse(monde.estCharge(625, 625));
        ClientPlayNetworking.send(new Reseau.AchatBoutique(loin, 1));
        assertFalse(monde.estCharge(625, 625));
    }

    @Test
    void bobAchetePayeSoldePuisPiecesEtAliceEstPrevenueOuRecapitulee() {
        class_2338 pos = poser();
        BoutiqueEntite b = garnie(pos, false, 30);
        Banque.definir(bob.method_5667(), 25);
        bob.method_31548().method_5447(0, new class_1799(Registre.PIECE_OR, 50));
        client.attacher(bob);
        bob.utiliserBloc(pos, class_2350.field_11036);
        assertInstanceOf(EcranAchat.class, client.ecran);
        assertEquals("Boutique de Alice", client.ecran.titre().getString());
        // 30 coal in lots of 4 makes 7 lots, and Bob's fortune is 25 on account plus 50 carried.
        assertEquals(7, info().lots());
        assertEquals(75, info().fortune());
        // Four lots are 16 coal for 40: the 25 balance goes first, then 15 coins, leaving 35;
        // Alice gets 40 and is told at once.
        bouton("×4");
        assertEquals(16, Hote.compter(bob, Vanille.COAL));
        assertEquals(0, Banque.solde(bob.method_5667()));
        assertEquals(35, Banque.piecesSurSoi(bob));
        assertEquals(40, Banque.solde(alice.method_5667()));
        assertTrue(Hote.aRecu(alice, "Bob t'a acheté 16× "));
        // 30 − 16 = 14 coal, 3 whole lots left.
        assertEquals(3, info().lots());
        assertTrue(info().message().getString().startsWith("✔ Acheté 16× "));
        Hote.serveur.deconnecter(alice);
        // With Alice offline, ×64 is cut to the 3 lots in stock: 12 coal for 30, leaving Bob 28
        // coal and 5 coins.
        bouton("×64");
        assertEquals(28, Hote.compter(bob, Vanille.COAL));
        assertEquals(5, Banque.piecesSurSoi(bob));
        // Only 2 coal remain, less than one lot.
        bouton("×1");
        assertEquals("Rupture de stock !", info().message().getString());
        client.tick();
        assertFalse(((class_4185) client.ecran.enfants().get(0)).field_22763);
        b.ranger(new class_1799(Vanille.COAL, 20));
        // Restocking to 22 coal makes a lot available again, so the refusal is now about money: 10
        // needed, 5 carried, nothing on account.
        bouton("×1");
        assertTrue(info().message().getString().startsWith("Pas assez de pièces : il en faut 10 (tu as 5)"));
        alice = Hote.serveur.connecter("Alice");
        // The offline sale is summed up at login: one exchange, +30, balance 40 + 30 = 70.
        assertTrue(Hote.aRecu(alice, "Pendant ton absence, tes boutiques ont fait 1 échange : +30 pièces. Solde : 70."), Hote.dernier(alice));
        client.attacher(alice);
        // Sneaking lets the owner open the purchase screen of her own shop, where buying is
        // refused.
        alice.accroupir(true);
        alice.utiliserBloc(pos, class_2350.field_11036);
        bouton("×1");
        assertTrue(info().message().getString().startsWith("C'est ta boutique"));
    }

    @Test
    void uneBoutiqueQuiAchetePaieAvecLeSoldeDuProprioEtRefuseSansObjetOuPleine() {
        class_2338 pos = poser();
        client.attacher(bob);
        bob.utiliserBloc(pos, class_2350.field_11036);
        bouton("×1");
        assertEquals("Cette boutique n'a pas encore d'objet.", info().message().getString());
        BoutiqueEntite b = garnie(pos, true, 0);
        Banque.definir(alice.method_5667(), 50);
        bob.method_31548().method_5447(0, new class_1799(Vanille.COAL, 40));
        bob.utiliserBloc(pos, class_2350.field_11036);
        // Lots of 2 at 10 each: Bob's 40 coal would make 20 lots, but Alice's 50 pays for only 5.
        assertEquals(5, info().lots());
        // ×16 is cut to those 5 lots: Bob sells 10 coal and gets 50, and Alice drops to 0.
        bouton("×16");
        assertEquals(30, Hote.compter(bob, Vanille.COAL));
        assertEquals(10, b.enStock());
        assertEquals(50, Banque.solde(bob.method_5667()));
        assertEquals(0, Banque.solde(alice.method_5667()));
        assertTrue(Hote.aRecu(alice, "Bob t'a vendu 10× "));
        bouton("×1");
        assertEquals("Alice n'a plus assez d'argent pour t'acheter ça.", info().message().getString());
        // Twenty-six stacks of sticks and 63 coal leave one free space, less than a lot of 2. The
        // full-shop message appears although Alice has no money, so fullness is checked before
        // funds.
        for (int i = 1; i < 27; i++) b.stock.set(i, new class_1799(Vanille.STICK, 64));
        b.stock.set(0, new class_1799(Vanille.COAL, 63));
        bouton("×1");
        assertEquals("La boutique est pleine : elle ne peut plus rien acheter.", info().message().getString());
    }

    @Test
    void lePremierQuiOuvreAdopteEtSeulProprioOuOpCreatifCasseEnLachantLeStock() {
        class_2338 pos = new class_2338(1, 64, 1);
        monde.method_8652(pos, Registre.COFFRE_BOUTIQUE.method_9564(), 3);
        assertNull(be(pos).proprio);
        client.attacher(bob);
        // The shop was set with no owner, so the first player to open it adopts it and gets the
        // owner's screen.
        bob.utiliserBloc(pos, class_2350.field_11036);
        assertEquals(bob.method_5667(), be(pos).proprio);
        assertInstanceOf(EcranBoutique.class, client.ecran);
        be(pos).ranger(new class_1799(Vanille.COAL, 70));
        assertFalse(alice.casserBloc(pos));
        // Level 2 in creative may break it, and all 70 stocked items drop as item entities.
        alice.niveau(2);
        alice.mode(true, false);
        assertTrue(alice.casserBloc(pos));
        assertTrue(monde.method_8320(pos).method_26215());
        assertEquals(70, monde.entites().stream().filter(e -> e instanceof class_1542).mapToInt(e -> ((class_1542) e).method_6983().method_7947()).sum());
        class_2338 autre = poser();
        alice.mode(false, false);
        bob.mode(true, false);
        // Creative alone is not enough for Bob; Alice, the owner, breaks it in survival.
        assertFalse(bob.casserBloc(autre));
        assertEquals("Cette boutique appartient à Alice.", Hote.dernier(bob));
        assertTrue(alice.casserBloc(autre));
    }

    @Test
    void leMenuDAchatSeFermeQuandBobSEloigneOuQueLaBoutiqueEstCassee() {
        class_2338 pos = poser();
        garnie(pos, false, 8);
        client.attacher(bob);
        bob.utiliserBloc(pos, class_2350.field_11036);
        assertInstanceOf(AchatMenu.class, bob.field_7512);
        // Twenty-two blocks away, the server closes the purchase menu within one tick, and the
        // client screen closes with it.
        bob.placer(22.5, 64, 0.5);
        Hote.serveur.attendre(1);
        assertNull(bob.field_7512);
        assertNull(client.ecran);
        bob.placer(0.5, 64, 0.5);
        bob.utiliserBloc(pos, class_2350.field_11036);
        assertInstanceOf(EcranAchat.class, client.ecran);
        // Breaking the shop also closes Bob's menu on the next tick.
        assertTrue(alice.casserBloc(pos));
        Hote.serveur.attendre(1);
        assertNull(bob.field_7512);
        assertNull(client.ecran);
    }

    @Test
    void laBoutiqueSurvitAuRedemarrageEtSonRenduSuitLeStockJusquAEpuise() throws Exception {
        class_2338 pos = poser();
        BoutiqueEntite b = garnie(pos, false, 10);
        b.prix = 15;
        // Price and exchange count are set directly, so only the restart's save can carry them
        // over.
        b.echanges = 3;
        Hote.redemarrer();
        monde = Hote.serveur.method_30002();
        b = be(pos);
        alice = Hote.serveur.connecter("Alice");
        assertEquals(alice.method_5667(), b.proprio);
        assertEquals("Alice", b.nomProprio);
        assertTrue(b.modele.method_31574(Vanille.COAL));
        assertEquals(4, b.quantite);
        assertEquals(15, b.prix);
        assertEquals(10, b.enStock());
        assertEquals(3, b.echanges);
        client.attacher(alice);
        BoutiqueEntite copie = (BoutiqueEntite) client.field_1687.method_8321(pos);
        // The client copy shows 10 / 4 = 2 whole lots.
        assertEquals(2, copie.lotsAffiches);
        class_827<BoutiqueEntite> rendu = class_5616.creer(Registre.BOUTIQUE_BE);
        class_4587 pose = new class_4587();
        rendu.method_3569(copie, 0.5f, pose, new class_4597() { }, 0, 0);
        alice.utiliserBloc(pos, class_2350.field_11036);
        class_437.majEnfoncee = true;
        // Shift-clicking stock slot 0 moves all 10 coal to Alice, so the client copy drops to 0
        // lots.
        clicSlot(0);
        assertEquals(0, copie.lotsAffiches);
        rendu.method_3569(copie, 0.5f, pose, new class_4597() { }, 0, 0);
        // Rendering the emptied shop ends with the pose stack at depth 1.
        assertEquals(1, pose.profondeur());
        assertEquals(10, Hote.compter(alice, Vanille.COAL));
    }
}
