/*
 * Lets the shop owner set buying or selling mode, items per lot and price per lot, then sends them
 * in a ReglerBoutique packet. On init, the local achat, quantite and prix are loaded from the
 * block entity at the menu position when the client world has one; otherwise the defaults stay.
 * Edits live in two digit-only text fields: lireChamps clamps them into the local values, and
 * envoyer sends those values and rewrites the fields. The envoye flag tracks edits not yet sent,
 * so method_25432 can send them when the screen closes.
 */
package fr.pelmeto.monde.client;

import fr.pelmeto.monde.Reseau;
import fr.pelmeto.monde.boutique.BoutiqueEntite;
import fr.pelmeto.monde.boutique.BoutiqueMenu;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_465;

/** Réglage d'une boutique : mode achat/vente, quantité par lot, prix par lot. */
public class EcranBoutique extends class_465<BoutiqueMenu> {
	private class_4185 boutonMode;
	private class_342 champQuantite;
	private class_342 champPrix;
	private boolean achat;
	private int quantite = 1;
	private long prix = 10;
	/**
	 * Becomes false when a field's text changes through its listener, and true again after each
	 * send. It starts true, so closing an untouched screen sends nothing.
	 */
	private boolean envoye = true;

	public EcranBoutique(BoutiqueMenu menu, class_1661 inventaire, class_2561 titre) {
		super(menu, inventaire, titre);
		this.field_2792 = 176;
		this.field_2779 = BoutiqueMenu.HAUTEUR;
		this.field_25270 = 141;    // titre de l'inventaire du joueur
		this.field_25268 = 6;
	}

	/**
	 * Returns null when there is no client or world, or when the block at the menu position is not
	 * a BoutiqueEntite, so every caller must check for null.
	 */
	private BoutiqueEntite boutique() {
		return (this.field_22787 == null || this.field_22787.field_1687 == null) ? null
				: (this.field_22787.field_1687.method_8321(this.field_2797.pos) instanceof BoutiqueEntite b ? b : null);
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		BoutiqueEntite boutique = this.boutique();
		// Without a block entity, the defaults 1 and 10 are shown and would be sent on validation.
		if (boutique != null) {
			this.achat = boutique.achat;
			this.quantite = boutique.quantite;
			this.prix = boutique.prix;
		}
		// Bouton de mode
		this.boutonMode = this.method_37063(class_4185.method_46430(this.texteMode(), b -> {
			// The fields are read before the mode flips, so typed text that was never validated is
			// sent together with the new mode.
			this.lireChamps();
			this.achat = !this.achat;
			b.method_25355(this.texteMode());
			this.envoyer();
		}).method_46434(this.field_2776 + 30, this.field_2800 + 16, 78, 18).method_46431());
		// Quantité par lot
		this.champQuantite = new class_342(this.field_22793, this.field_2776 + 31, this.field_2800 + 47, 34, 14,
				class_2561.method_43470("Quantité"));
		this.champQuantite.method_1880(3);
		// The filter accepts only digits or an empty string. The 3-character limit caps typed
		// quantity at 999 before lireChamps clamps it.
		this.champQuantite.method_1890(s -> s.matches("\\d*"));
		this.champQuantite.method_1852(Integer.toString(this.quantite));
		// The listener is attached after the initial text is set, so filling the field here does
		// not mark it as unsent.
		this.champQuantite.method_1863(s -> this.envoye = false);
		this.method_37063(this.champQuantite);
		// Prix par lot
		this.champPrix = new class_342(this.field_22793, this.field_2776 + 75, this.field_2800 + 47, 60, 14,
				class_2561.method_43470("Prix"));
		this.champPrix.method_1880(10);
		this.champPrix.method_1890(s -> s.matches("\\d*"));
		this.champPrix.method_1852(Long.toString(this.prix));
		this.champPrix.method_1863(s -> this.envoye = false);
		this.method_37063(this.champPrix);
		// Bouton de validation
		this.method_37063(class_4185.method_46430(class_2561.method_43470("OK"), b -> {
			this.lireChamps();
			this.envoyer();
		}).method_46434(this.field_2776 + 140, this.field_2800 + 45, 28, 18).method_46431());
	}

	private class_2561 texteMode() {
		return this.achat
				? class_2561.method_43470("Mode : ACHÈTE").method_27692(class_124.field_1075)
				: class_2561.method_43470("Mode : VEND").method_27692(class_124.field_1060);
	}

	private void lireChamps() {
		try {
			// Empty or unparsable text throws, and the previous value is kept. Otherwise quantity
			// is clamped to 1..QUANTITE_MAX, so "0" becomes 1.
			this.quantite = Math.max(1, Math.min(BoutiqueEntite.QUANTITE_MAX, Integer.parseInt(this.champQuantite.method_1882())));
		} catch (Exception ignore) {
		}
		try {
			// Price is parsed as a long because ten digits, such as 9999999999, exceed int range.
			// It is clamped to 0..PRIX_MAX, so a price of 0 is allowed.
			this.prix = Math.max(0, Math.min(BoutiqueEntite.PRIX_MAX, Long.parseLong(this.champPrix.method_1882())));
		} catch (Exception ignore) {
		}
	}

	private void envoyer() {
		ClientPlayNetworking.send(new Reseau.ReglerBoutique(this.field_2797.pos,
				this.achat, this.quantite, this.prix));
		this.envoye = true;
		// Rewriting the fields shows the clamped values, so a typed 0 comes back as 1.
		this.champQuantite.method_1852(Integer.toString(this.quantite));
		this.champPrix.method_1852(Long.toString(this.prix));
		// Setting the text fires the change listeners, which reset envoye to false, so it must be
		// set true again after them.
		this.envoye = true;
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		if (keyCode == 256) return super.method_25404(keyCode, scanCode, modifiers);   // Échap : défaut
		if (this.champQuantite.method_25370() || this.champPrix.method_25370()) {
			if (keyCode == 257 || keyCode == 335) {    // Entrée / pavé numérique
				this.lireChamps();
				this.envoyer();
				return true;
			}
			// Saisie dans les champs : jamais les raccourcis d'inventaire (E…) qui fermeraient l'écran
			(this.champQuantite.method_25370() ? this.champQuantite : this.champPrix)
					.method_25404(keyCode, scanCode, modifiers);
			// Keys go only to the focused field, and the event is reported as handled even if the
			// field ignored it.
			return true;
		}
		return super.method_25404(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		// Cliquer ailleurs retire le focus : sinon un chiffre tapé ensuite bloque quand même le clavier
		for (class_342 champ : new class_342[] { this.champQuantite, this.champPrix }) {
			if (champ.method_25370() && !champ.method_25405(mouseX, mouseY)) {
				champ.method_25365(false);
				// Clearing the screen's focused element as well stops later keys from being routed
				// back to the field.
				if (this.method_25399() == champ) this.method_25395(null);
			}
		}
		return super.method_25402(mouseX, mouseY, button);
	}

	@Override
	public void method_25432() {
		// Une saisie pas encore validée est envoyée à la fermeture
		if (!this.envoye) {
			// Only the packet is sent; the fields are not rewritten because the screen is closing.
			this.lireChamps();
			ClientPlayNetworking.send(new Reseau.ReglerBoutique(this.field_2797.pos,
					this.achat, this.quantite, this.prix));
		}
		super.method_25432();
	}

	@Override
	protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
		Dessin.panneau(context, this.field_2776, this.field_2800, this.field_2792, this.field_2779);
		Dessin.cases(context, this.field_2776, this.field_2800, this.field_2797);
		// The outline starts one pixel up and left of (7,19). The hint in method_25394 tests the
		// 16×16 box at (8,20) inside it.
		context.method_49601(this.field_2776 + 7 - 1, this.field_2800 + 19 - 1, 20, 20, 0xFFE0B020);   // cadre du modèle
	}

	@Override
	protected void method_2388(class_332 context, int mouseX, int mouseY) {
		context.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, Dessin.TEXTE, false);
		context.method_51439(this.field_22793, class_2561.method_43470("Quantité"), 31, 37, Dessin.TEXTE, false);
		context.method_51439(this.field_22793, class_2561.method_43470("Prix (pièces)"), 75, 37, Dessin.TEXTE, false);
		BoutiqueEntite boutique = this.boutique();
		if (boutique != null) {
			String modele = boutique.modele.method_7960() ? "← choisis un objet"
					: boutique.modele.method_7964().getString();
			// A name wider than 58 pixels is cut to 55 plus an ellipsis.
			if (this.field_22793.method_1727(modele) > 58) modele = this.field_22793.method_27523(modele, 55) + "…";
			context.method_51439(this.field_22793, class_2561.method_43470(modele), 112, 21,
					boutique.modele.method_7960() ? 0xFFAA3030 : Dessin.TEXTE, false);
			// Totals and the labels' mode come from the block entity's saved achat, not the local
			// achat, so an unsent mode toggle does not change these lines.
			String argent = (boutique.achat ? "Dépensé : " : "Gagné : ") + Dessin.court(boutique.piecesTotal)
					+ " pièces · " + boutique.echanges + (boutique.achat ? " achat" : " vente")
					+ (boutique.echanges > 1 ? "s" : "");
			context.method_51439(this.field_22793, class_2561.method_43470(argent), 8, 64, 0xFF806010, false);
			String stock = boutique.achat ? "Stock (place pour " + boutique.lotsAffiches + " lot"
					+ (boutique.lotsAffiches > 1 ? "s" : "") + ")" : "Stock (" + boutique.lotsAffiches + " lot"
					+ (boutique.lotsAffiches > 1 ? "s" : "") + " à vendre)";
			context.method_51439(this.field_22793, class_2561.method_43470(stock), 8, 74, Dessin.TEXTE, false);
		} else {
			context.method_51439(this.field_22793, class_2561.method_43470("Stock"), 8, 74, Dessin.TEXTE, false);
		}
		context.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270, Dessin.TEXTE, false);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		// The hint appears only when the cursor carries nothing and model slot 0 is empty, so it
		// never covers a chosen model or a carried stack.
		if (this.method_2378(8, 20, 16, 16, mouseX, mouseY)
				&& this.field_2797.method_34255().method_7960()
				&& this.field_2797.modele.method_5438(0).method_7960()) {
			context.method_51434(this.field_22793, List.of(
					class_2561.method_43470("Objet vendu (ou acheté)").method_27692(class_124.field_1065),
					class_2561.method_43470("Clique ici avec un objet sur ta souris :").method_27692(class_124.field_1080),
					class_2561.method_43470("il sert de modèle, il n'est pas pris.").method_27692(class_124.field_1080)),
					mouseX, mouseY);
		}
		this.method_2380(context, mouseX, mouseY);
	}
}
