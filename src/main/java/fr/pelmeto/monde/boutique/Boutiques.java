package fr.pelmeto.monde.boutique;

import fr.pelmeto.monde.Banque;
import fr.pelmeto.monde.Reseau;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5250;

/** Commerce entre joueurs : réglage par le proprio, échange + notifications au clic, et
 *  interdiction de la casser pour les autres joueurs. */
public final class Boutiques {
    private Boutiques() {}

    /** Nombre total d'échanges conclus. */
    public static int echanges = 0;

    /** Enregistre les récepteurs c2s (réglage + achat) et le blocage de la cassure. */
    public static void init() {
        // Packets from the client are only acted on after the block entity, ownership and distance
        // are checked here on the server.
        ServerPlayNetworking.registerGlobalReceiver(Reseau.ReglerBoutique.ID, (charge, ctx) -> {
            regler(ctx.player(), charge);
        });
        ServerPlayNetworking.registerGlobalReceiver(Reseau.AchatBoutique.ID, (charge, ctx) -> {
            class_3222 joueur = ctx.player();
            // A purchase is refused when this distance value, measured to the block centre,
            // exceeds 64. It is checked first, so a far position never loads its chunk.
            if (joueur.method_5707(charge.pos().method_46558()) > 64) return;
            // If the targeted position no longer holds a shop, the packet is dropped without any
            // reply.
            if (!(joueur.method_37908().method_8321(charge.pos()) instanceof BoutiqueEntite b)) return;
            // The lot count from the packet is clamped to 1..64 inside echanger, so it is passed
            // along unchecked here.
            var perso = echanger(joueur, b, charge.lots());
            rafraichir(joueur, b, perso); // met à jour le menu s'il est ouvert + envoie le résultat
        });
        // Seul le proprio (ou un op en créatif) peut casser une boutique
        PlayerBlockBreakEvents.BEFORE.register((monde, joueur, pos, etat, be) -> {
            if (!(be instanceof BoutiqueEntite b)) return true;
            // The owner can always break the shop. Anyone else needs both conditions on this line
            // to be true.
            if (b.estProprio(joueur) || (joueur.method_7337() && joueur.method_5687(2))) return true;
            joueur.method_7353(class_2561.method_43470("Cette boutique appartient à " + b.nomProprio + ".")
                    .method_27692(class_124.field_1061), true);
            // Returning false cancels the break. The refusal is shown on the action bar.
            return false;
        });
    }

    /** Fiche de la boutique d'un coup (stock + infos du joueur) pour la vue achat, en un seul paquet. */
    public static Reseau.InfoBoutique info(class_3222 joueur, BoutiqueEntite b, class_2561 nomJoueur) {
        // Lots are first limited by the stock. For a buying shop, the owner's balance sets a
        // second limit: balance 250 at price 100 gives 2.
        int possible = b.lotsPossibles();
        if (b.achat && b.prix > 0 && b.proprio != null)
            possible = (int) Math.min(possible, Banque.solde(b.proprio) / b.prix); // limité à ce que l'argent du proprio permet
        return new Reseau.InfoBoutique(b.method_11016(), b.nomProprio, b.achat, b.modele.method_7972(), b.quantite, b.prix,
                possible, Banque.fortune(joueur), nomJoueur);
    }

    /** Ouvre l'écran « Boutique de X » avec la fiche jointe à l'ouverture. */
    public static void ouvrirAchat(class_3222 joueur, BoutiqueEntite b, class_2561 nomJoueur) {
        // The info is computed once, so the opening data and the menu share the same snapshot.
        final Reseau.InfoBoutique info = info(joueur, b, nomJoueur);
        joueur.method_17355(new ExtendedScreenHandlerFactory<Reseau.InfoBoutique>() {
            @Override public Reseau.InfoBoutique getScreenOpeningData(class_3222 p) { return info; }
            @Override public class_2561 method_5476() { return class_2561.method_43470("Boutique de " + b.nomProprio); }
            @Override public class_1703 createMenu(int id, class_1661 inv, class_1657 j2) {
                return new AchatMenu(id, inv, info);
            }
        });
    }

    /** Recalcule la fiche, met à jour le menu du joueur s'il regarde CETTE boutique, et la lui envoie. */
    public static void rafraichir(class_3222 joueur, BoutiqueEntite b, class_2561 nomJoueur) {
        Reseau.InfoBoutique info = info(joueur, b, nomJoueur);
        // Only a menu open on this exact position is updated. The packet is sent either way.
        if (joueur.field_7512 instanceof AchatMenu am && am.pos.equals(b.method_11016())) am.info = info;
        Reseau.envoyer(joueur, info);
    }

    /** Ce que le joueur saisit dans son écran de réglage : serveur = vérité (proprio + distance). */
    private static void regler(class_3222 joueur, Reseau.ReglerBoutique p) {
        // Distance first: the block entity lookup would load a far position's chunk.
        if (joueur.method_5707(p.pos().method_46558()) > 64) return;
        if (!(joueur.method_37908().method_8321(p.pos()) instanceof BoutiqueEntite b)) return;
        if (!b.estProprio(joueur)) return;
        b.achat = p.achat();
        // Quantity is clamped to 1..576. Never 0, because echanger divides by it.
        b.quantite = Math.max(1, Math.min(BoutiqueEntite.QUANTITE_MAX, p.quantite()));
        // Price is clamped to 0..1e9, so price × 64 lots (6.4e10) still fits in a long.
        b.prix = Math.max(0, Math.min(BoutiqueEntite.PRIX_MAX, p.prix()));
        b.synchroniser();
        joueur.method_7353(class_2561.method_43470("🛒 Boutique réglée : " + (b.achat ? "elle ACHÈTE " : "elle VEND ")
                + b.quantite + "× ").method_10852(b.modele.method_7960() ? class_2561.method_43470("(choisis un objet)") : b.modele.method_7964().method_27661())
                .method_27693(" pour " + Banque.format(b.prix) + " pièces.").method_27692(class_124.field_1065), true);
    }

    /** Échange jusqu'à `lots` lots (1 à 64) avec la boutique, recompté au moment du clic.
     *  Retourne le message de résultat (succès ou erreur) à afficher dans l'écran. */
    public static class_5250 echanger(class_3222 joueur, BoutiqueEntite b, int lots) {
        if (b.modele.method_7960())
            return erreur("Cette boutique n'a pas encore d'objet.");
        if (b.estProprio(joueur))
            return erreur("C'est ta boutique : tu ne peux pas commercer avec toi-même.");
        // Re-clamped here so a stored quantity of 0 cannot cause a division by zero.
        int qte = Math.max(1, b.quantite);
        long prix = Math.max(0, b.prix);
        int voulu = Math.max(1, Math.min(64, lots)); // entre 1 et 64
        class_2561 nom = b.modele.method_7964();
        if (!b.achat) {
            // La boutique VEND : le joueur achète.
            int dispo = b.enStock() / qte;
            if (dispo <= 0)
                return erreur("Rupture de stock !");
            int n = Math.min(voulu, dispo);
            // Lots are limited to what the buyer can afford: 350 coins at price 100 allows at most
            // 3.
            if (prix > 0) n = (int) Math.min(n, Banque.fortune(joueur) / prix);
            if (n <= 0)
                return erreur("Pas assez de pièces : il en faut " + Banque.format(prix) + " (tu as " + Banque.format(Banque.fortune(joueur)) + ").");
            long total = prix * n;
            // Payment is taken before any items move, so a failed payment leaves everything
            // unchanged.
            if (!Banque.payer(joueur, total))
                return erreur("Pas assez de pièces.");
            for (class_1799 s : b.prendre(n * qte)) joueur.method_31548().method_7398(s);
            // Without an owner, the buyer's payment is credited to no one.
            if (b.proprio != null) Banque.ajouter(b.proprio, total); // le paiement va au compte du proprio
            b.echanges += n;
            b.piecesTotal += total;
            b.synchroniser();
            echanges++;
            prevenir(joueur, b, class_2561.method_43470("🛒 " + joueur.method_7334().getName()
                            + " t'a acheté " + (n * qte) + "× ").method_10852(nom.method_27661())
                    .method_27693(" (+" + Banque.format(total) + " pièces)."), total);
            son(joueur, b);
            return class_2561.method_43470("✔ Acheté " + (n * qte) + "× ").method_10852(nom.method_27661())
                    .method_27693(" pour " + Banque.format(total) + " pièces.").method_27692(class_124.field_1077);
        }
        // La boutique ACHÈTE : le joueur vend.
        int surmoi = compterSurSoi(joueur, b);
        // The player must hold at least one full lot, meaning qte items, to sell.
        if (surmoi / qte <= 0)
            return erreur("Il te faut " + qte + "× ").method_10852(nom.method_27661()).method_27693(" (tu en as " + surmoi + ").");
        int libre = b.placeLibre() / qte;
        if (libre <= 0)
            return erreur("La boutique est pleine : elle ne peut plus rien acheter.");
        int n = Math.min(voulu, Math.min(surmoi / qte, libre));
        // The owner's balance caps the lots only when an owner exists; otherwise the payout comes
        // from no account.
        if (prix > 0 && b.proprio != null) n = (int) Math.min(n, Banque.solde(b.proprio) / prix);
        if (n <= 0)
            return erreur(b.nomProprio + " n'a plus assez d'argent pour t'acheter ça.");
        long total = prix * n;
        // The owner's money is withdrawn before the player's items are taken.
        if (b.proprio != null && !Banque.retirer(b.proprio, total))
            return erreur(b.nomProprio + " n'a plus assez d'argent.");
        for (class_1799 s : enleverSurSoi(joueur, b, n * qte)) {
            // Whatever the shop cannot store goes back to the player's inventory.
            int rest = b.ranger(s);
            if (rest > 0) joueur.method_31548().method_7398(s.method_46651(rest));
        }
        Banque.ajouter(joueur.method_5667(), total);
        b.echanges += n;
        b.piecesTotal += total;
        b.synchroniser();
        echanges++;
        prevenir(joueur, b, class_2561.method_43470("🛒 " + joueur.method_7334().getName()
                        + " t'a vendu " + (n * qte) + "× ").method_10852(nom.method_27661())
                .method_27693(" (-" + Banque.format(total) + " pièces)."), -total);
        son(joueur, b);
        return class_2561.method_43470("✔ Vendu " + (n * qte) + "× ").method_10852(nom.method_27661())
                .method_27693(" pour " + Banque.format(total) + " pièces (versées sur ton compte).")
                .method_27692(class_124.field_1077);
    }

    private static class_5250 erreur(String msg) {
        return class_2561.method_43470(msg).method_27692(class_124.field_1079);
    }

    private static void son(class_3222 joueur, BoutiqueEntite b) {
        joueur.method_37908().method_8396(null, b.method_11016(), class_3417.field_14627,
                class_3419.field_15245, 0.6f, 1.3f);
    }

    /** Notifie le proprio s'il est en ligne ; hors-ligne, le gain est noté pour lui. */
    private static void prevenir(class_3222 joueur, BoutiqueEntite b, class_5250 msg, long montant) {
        // Nothing is noted or sent when there is no owner or no server.
        if (b.proprio == null || joueur.method_5682() == null) return;
        class_3222 prop = joueur.method_5682().method_3760().method_14602(b.proprio);
        // An owner who is offline gets the signed amount recorded instead of a message.
        if (prop != null)
            prop.method_7353(msg.method_27692(class_124.field_1065), false);
        else // hors-ligne : on note le gain
            Banque.noterGainAbsent(b.proprio, montant);
    }

    /** Combien d'objets de la boutique le joueur a sur lui. */
    private static int compterSurSoi(class_3222 joueur, BoutiqueEntite b) {
        class_1661 inv = joueur.method_31548();
        int n = 0;
        for (int i = 0; i < inv.field_7547.size(); i++)
            if (b.correspond(inv.field_7547.get(i))) n += inv.field_7547.get(i).method_7947();
        for (class_1799 s : inv.field_7544) if (b.correspond(s)) n += s.method_7947();
        return n;
    }

    /** Enlève jusqu'à `nombre` objets correspondants de l'inventaire du joueur ; retourne ce qui a été pris. */
    private static List<class_1799> enleverSurSoi(class_3222 joueur, BoutiqueEntite b, int nombre) {
        List<class_1799> pris = new ArrayList<>();
        class_1661 inv = joueur.method_31548();
        // Only the list is copied. The stacks are the inventory's own, so splitting them shrinks
        // the real inventory.
        List<class_1799> tous = new ArrayList<>(inv.field_7547);
        tous.addAll(inv.field_7544);
        for (class_1799 s : tous) {
            if (nombre <= 0) break;
            if (!b.correspond(s)) continue;
            int t = Math.min(nombre, s.method_7947());
            pris.add(s.method_7971(t));
            nombre -= t;
        }
        // Marks the inventory as changed after the stacks were split in place.
        inv.method_5431();
        return pris;
    }
}
