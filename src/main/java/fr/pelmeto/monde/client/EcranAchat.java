/*
 * Shows a player-facing shop where the player buys or sells lots. The menu's info record supplies
 * the model item, lot size, price, lots available, money and message, and maj swaps in a new
 * record. method_25426 creates one button per entry of LOTS, and each button sends an
 * AchatBoutique packet with the shop position and its lot count. method_37432 then recomputes each
 * button's enabled flag and tooltip from the current info. The two draw methods and method_25394
 * read the same info to paint the model, the texts and the hover tooltips.
 */
package fr.pelmeto.monde.client;

import fr.pelmeto.monde.Reseau;
import fr.pelmeto.monde.boutique.AchatMenu;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_7919;

/** Boutique d'un joueur : 4 boutons d'achat, prix du lot, message. */
public class EcranAchat extends class_465<AchatMenu> {
	/**
	 * Lot multipliers, one button each. Index i is shared by LOTS, boutons and tooltips, so the
	 * three arrays must keep the same length.
	 */
	private static final int[] LOTS = {1, 4, 16, 64};

	private final class_4185[] boutons = new class_4185[LOTS.length];
	private final String[] tooltips = new String[LOTS.length];

	public EcranAchat(AchatMenu menu, class_1661 inventaire, class_2561 titre) {
		super(menu, inventaire, titre);
		// Width and height are the size Dessin.panneau paints in method_2389. The buttons, whose
		// right edges reach offset 169, must fit inside the 176 width.
		this.field_2792 = 176;
		this.field_2779 = AchatMenu.HAUTEUR;
		this.field_25270 = 93;     // titre "du joueur"
		this.field_25268 = 6;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		for (int i = 0; i < LOTS.length; i++) {
			int lot = LOTS[i];
			// Buttons sit 41 pixels apart and are 38 wide, so for i = 0..3 they start at 8, 49, 90
			// and 131, and the last ends at 169. The captured lot is sent, not i, so a ×16 click
			// sends 16.
			this.boutons[i] = this.method_37063(class_4185.method_46430(
					class_2561.method_43470("×" + lot),
					b -> ClientPlayNetworking.send(new Reseau.AchatBoutique(this.field_2797.pos, lot)))
					.method_46434(this.field_2776 + 8 + i * 41, this.field_2800 + 62, 38, 18).method_46431());
		}
	}

	@Override
	protected void method_37432() {
		super.method_37432();
		Reseau.InfoBoutique info = this.field_2797.info;
		for (int i = 0; i < LOTS.length; i++) {
			// A button is enabled only when the shop has a model and reports at least one lot, so
			// a lots() of 0 disables every button. The label is reset on each pass.
			this.boutons[i].field_22763 = info.lots() > 0 && !info.modele().method_7960();
			this.boutons[i].method_25355(class_2561.method_43470("×" + LOTS[i]));
			// With LOTS[i] = 4, quantite 8 and prix 5 in selling mode, the text reads "Acheter 4
			// lots (32× name) pour … 20 pièces". When achat() is true the verb becomes "Vendre",
			// because the player sells to the shop.
			if (!info.modele().method_7960()) {
				// Infobulle remplacée seulement quand son texte change
				String detail = (info.achat() ? "Vendre " : "Acheter ") + LOTS[i] + " lot" + (LOTS[i] > 1 ? "s" : "")
						+ " (" + (LOTS[i] * info.quantite()) + "× " + info.modele().method_7964().getString()
						+ ") pour " + Dessin.court(LOTS[i] * info.prix()) + " pièces";
				if (this.tooltips[i] == null || !this.tooltips[i].equals(detail)) {
					this.tooltips[i] = detail;
					this.boutons[i].method_47400(class_7919.method_47407(class_2561.method_43470(detail)));
				}
			} else if (this.tooltips[i] != null) {
				// Shop emptied: the old purchase tooltip no longer applies.
				this.tooltips[i] = null;
				this.boutons[i].method_47400(null);
			}
		}
	}

	@Override
	protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
		Dessin.panneau(context, this.field_2776, this.field_2800, this.field_2792, this.field_2779);
		Dessin.cases(context, this.field_2776, this.field_2800, this.field_2797);
		Dessin.creux(context, this.field_2776 + 8, this.field_2800 + 17, 26, 26, Dessin.CASE);
		class_1799 modele = this.field_2797.info.modele();
		// The model is drawn at 1.5 scale inside the 26×26 hollow box at (8,17). The pose is
		// pushed, shifted one pixel into the box and scaled, then popped so later drawing is not
		// scaled.
		if (!modele.method_7960()) {
			context.method_51448().method_22903();
			context.method_51448().method_46416(this.field_2776 + 9, this.field_2800 + 18, 0);
			context.method_51448().method_22905(1.5F, 1.5F, 1.0F);
			context.method_51427(modele, 0, 0);
			context.method_51448().method_22909();
		}
	}

	@Override
	protected void method_2388(class_332 context, int mouseX, int mouseY) {
		Reseau.InfoBoutique info = this.field_2797.info;
		context.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, Dessin.TEXTE, false);
		int tx = 40;
		if (info.modele().method_7960()) {
			context.method_51439(this.field_22793, class_2561.method_43470("Cette boutique n'a pas encore d'objet."), tx, 24, 0xFFAA3030, false);
		} else {
			String nom = info.modele().method_7964().getString();
			String titre = (info.achat() ? "ACHÈTE " : "VEND ") + info.quantite() + "× " + nom;
			// A title wider than 130 pixels is cut to 126 pixels, and an ellipsis is added in the
			// remaining space.
			if (this.field_22793.method_1727(titre) > 130) titre = this.field_22793.method_27523(titre, 126) + "…";
			context.method_51439(this.field_22793, class_2561.method_43470(titre), tx, 18, info.achat() ? 0xFF1E6E8C : 0xFF2E7D32, false);
			context.method_51439(this.field_22793, class_2561.method_43470("Prix : " + Dessin.court(info.prix()) + " pièce"
					+ (info.prix() > 1 ? "s" : "") + " le lot"), tx, 28, Dessin.TEXTE, false);
			// In buying mode, lots() is how many lots the player can sell to the shop; otherwise
			// it is the stock on sale. A count of zero turns the line red.
			String stock = info.achat() ? "Tu peux lui vendre : " + info.lots() + " lot" + (info.lots() > 1 ? "s" : "")
					: "Disponible : " + info.lots() + " lot" + (info.lots() > 1 ? "s" : "");
			context.method_51439(this.field_22793, class_2561.method_43470(stock), tx, 38, info.lots() > 0 ? Dessin.TEXTE : 0xFFAA3030, false);
		}
		context.method_51439(this.field_22793,
				class_2561.method_43470("Ton argent : " + Dessin.court(info.fortune()) + " pièces"), tx, 48, 0xFF806010, false);
		if (!info.message().getString().isEmpty()) {
			class_2561 msg = info.message();
			// A message wider than 164 pixels is cut to 160 plus an ellipsis and keeps its
			// original style. The full text stays reachable through the hover tooltip that
			// method_25394 shows over the same line.
			if (this.field_22793.method_27525(msg) > 164) {
				msg = class_2561.method_43470(this.field_22793.method_27523(msg.getString(), 160) + "…").method_10862(msg.method_10866());
			}
			context.method_51439(this.field_22793, msg, 8, 84, 0xFF303030, false);
		}
		context.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270, Dessin.TEXTE, false);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		class_1799 modele = this.field_2797.info.modele();
		// The model tooltip wins over the message tooltip. The hover boxes match the model box
		// drawn at (8,17) and the message line drawn at y 84.
		if (!modele.method_7960() && this.method_2378(8, 17, 26, 26, mouseX, mouseY)) {
			context.method_51437(this.field_22793, class_437.method_25408(this.field_22787, modele), modele.method_32347(), mouseX, mouseY);
		} else if (!this.field_2797.info.message().getString().isEmpty()
				&& this.method_2378(8, 83, 164, 10, mouseX, mouseY)) {
			context.method_51438(this.field_22793, this.field_2797.info.message(), mouseX, mouseY);
		}
		this.method_2380(context, mouseX, mouseY);
	}

	public void maj(Reseau.InfoBoutique info) {
		// Only the record is replaced. Buttons, tooltips and texts read it fresh, so they pick it
		// up on the next tick and draw.
		this.field_2797.info = info;
	}

	private static class_2561 gris(String s) {
		return class_2561.method_43470(s).method_27692(class_124.field_1080);
	}
}
