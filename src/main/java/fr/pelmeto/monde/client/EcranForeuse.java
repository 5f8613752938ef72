/*
 * Shows a drill's menu: fuel and progress bars, a status line, zone or tunnel details and three
 * control buttons. Every value is read from ForeuseMenu on each draw or tick, and the screen keeps
 * only two button references as its own state. Buttons change nothing locally: clic sends a
 * numbered action through field_1761.method_2900 with the menu's field_7763. The labels follow
 * only when the values the menu reports change.
 */
package fr.pelmeto.monde.client;

import fr.pelmeto.monde.foreuse.ForeuseEntite;
import fr.pelmeto.monde.foreuse.ForeuseMenu;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_7919;

/** Réglages de foreuse : marche/pause, relance, garder/jeter la pierre + progression. */
public class EcranForeuse extends class_465<ForeuseMenu> {
	private class_4185 boutonMarche;
	private class_4185 boutonJeter;

	public EcranForeuse(ForeuseMenu menu, class_1661 inventaire, class_2561 titre) {
		// When the opening data carries an owner name, the title becomes "Foreuse de <name>"; an
		// empty name keeps the supplied title.
		super(menu, inventaire, menu.ouverture.proprio().isEmpty() ? titre
				: class_2561.method_43470("Foreuse de " + menu.ouverture.proprio()));
		this.field_2792 = 176;
		this.field_2779 = ForeuseMenu.HAUTEUR;
		this.field_25270 = 111;    // titre "du joueur"
		this.field_25268 = 6;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		// The initial "Pause" label is replaced in method_37432 from enMarche().
		this.boutonMarche = this.method_37063(class_4185.method_46430(class_2561.method_43470("Pause"),
				b -> this.clic(ForeuseMenu.BOUTON_MARCHE)).method_46434(this.field_2776 + 30, this.field_2800 + 62, 44, 16).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Relancer"), b -> this.clic(ForeuseMenu.BOUTON_RECOMMENCER))
				.method_46434(this.field_2776 + 77, this.field_2800 + 62, 44, 16).method_46431())
				.method_47400(class_7919.method_47407(class_2561.method_43470(
						"Recommence à creuser depuis le haut (utile après avoir changé de module ou si la zone a changé).")));
		this.boutonJeter = this.method_37063(class_4185.method_46430(class_2561.method_43470("Pierre"),
				b -> this.clic(ForeuseMenu.BOUTON_JETER)).method_46434(this.field_2776 + 124, this.field_2800 + 62, 44, 16).method_46431());
		this.boutonJeter.method_47400(class_7919.method_47407(class_2561.method_43470(
				"Garder ou jeter la pierre, la terre, le gravier... (les minerais sont toujours gardés, en bloc)")));
	}

	private void clic(int action) {
		// Without a client or its field_1761, the click is dropped.
		if (this.field_22787 != null && this.field_22787.field_1761 != null) {
			this.field_22787.field_1761.method_2900(this.field_2797.field_7763, action);
		}
	}

	@Override
	protected void method_37432() {
		super.method_37432();
		// Labels are rebuilt from the menu on every call, so they show the state reported back
		// rather than the click that was made.
		this.boutonMarche.method_25355(class_2561.method_43470(this.field_2797.enMarche() ? "Pause" : "Marche"));
		this.boutonJeter.method_25355(class_2561.method_43470(
				this.field_2797.jeterPierre() ? "Pierre : ✘" : "Pierre : ✔"));
	}

	@Override
	protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
		Dessin.panneau(context, this.field_2776, this.field_2800, this.field_2792, this.field_2779);
		Dessin.cases(context, this.field_2776, this.field_2800, this.field_2797);
		// Both bars take a fraction: carburant() and progression() are divided by 1000, so a
		// progression of 250 gives 0.25.
		Dessin.barre(context, this.field_2776 + 7, this.field_2800 + 39, 18, 5,
				this.field_2797.carburant() / 1000.0F, 0xFFE07020);
		Dessin.creux(context, this.field_2776 + 30, this.field_2800 + 16, 138, 44, 0xFF1E1E24);
		Dessin.barre(context, this.field_2776 + 33, this.field_2800 + 51, 132, 6,
				this.field_2797.progression() / 1000.0F, 0xFF4CAF50);
	}

	@Override
	protected void method_2388(class_332 context, int mouseX, int mouseY) {
		context.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, Dessin.TEXTE, false);
		String etat;
		int couleur;
		// Any state not listed falls to the default, which shows "Zone pas chargée" in yellow.
		switch (this.field_2797.etat()) {
			case ForeuseEntite.CREUSE -> { etat = "⛏ En train de creuser"; couleur = 0xFF7CFC7C; }
			case ForeuseEntite.PAUSE -> { etat = "⏸ En pause"; couleur = 0xFFCCCCCC; }
			case ForeuseEntite.FINI -> { etat = "✔ Terminé : plus rien à creuser"; couleur = 0xFF7FD4FF; }
			case ForeuseEntite.SANS_CARBURANT -> { etat = "⚠ Plus de carburant"; couleur = 0xFFFF9955; }
			case ForeuseEntite.PLEIN -> { etat = "⚠ Stockage plein !"; couleur = 0xFFFF6666; }
			default -> { etat = "Zone pas chargée"; couleur = 0xFFFFDD55; }
		}
		context.method_51439(this.field_22793, class_2561.method_43470(etat), 34, 19, couleur, false);
		// taille is the side of the square zone in shaft mode and the tunnel width in tunnel mode.
		int taille = this.field_2797.taille();
		class_2350 sens = this.field_2797.sens();
		if (sens == class_2350.field_11033 || sens == class_2350.field_11036) {
			// Mode puits : 1×1, 3×3, 5×5, 9×9 verticaux
			context.method_51439(this.field_22793, class_2561.method_43470("Zone " + taille + "×" + taille
					+ " · couche Y=" + this.field_2797.couche()), 34, 29, 0xFFDDDDDD, false);
			String miner = "Creusés : " + Dessin.court(this.field_2797.mines());
			// The blocked count is appended only when it is positive. The tooltip in method_25394
			// over this line explains it.
			if (this.field_2797.bloques() > 0) miner += " · bloqués : " + Dessin.court(this.field_2797.bloques());
			context.method_51439(this.field_22793, class_2561.method_43470(miner), 34, 39, 0xFFBBBBBB, false);
		} else {
			// Mode tunnel : section vers le sens
			int hauteur = taille <= 1 ? 2 : taille;
			// Vertical senses were handled above, so the default stands for the one remaining
			// horizontal sense.
			String direction = switch (sens) {
				case field_11043 -> "Nord";
				case field_11035 -> "Sud";
				case field_11034 -> "Est";
				default -> "Ouest";
			};
			// Est and Ouest take "l'" while Nord and Sud take "le ", giving "vers l'Est" or "vers
			// le Nord".
			context.method_51439(this.field_22793, class_2561.method_43470("Tunnel " + taille + "×" + hauteur
					+ " vers l" + (direction.startsWith("E") || direction.startsWith("O") ? "'" : "e ")
					+ direction), 34, 29, 0xFFDDDDDD, false);
			int torches = this.field_2797.torches();
			// The line turns orange when torches() is not positive.
			context.method_51439(this.field_22793, class_2561.method_43470("Long. "
					+ Dessin.court(this.field_2797.longueur()) + " · torches " + Dessin.court(torches)),
					34, 39, torches > 0 ? 0xFFBBBBBB : 0xFFFFB060, false);
		}
		context.method_51439(this.field_22793, class_2561.method_43470("Sortie (sans coffre collé)"), 8, 80, 0xFF505050, false);
		context.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270, Dessin.TEXTE, false);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		// Hints show only when the cursor holds nothing. The slot hints show only while
		// method_7681 reports the slot without an item, so they do not stack on an item tooltip.
		if (this.field_2797.method_34255().method_7960()) {
			if (this.method_2378(8, 20, 16, 16, mouseX, mouseY)
					&& !this.field_2797.field_7761.get(0).method_7681()) {
				context.method_51434(this.field_22793, List.of(
						class_2561.method_43470("Carburant").method_27692(class_124.field_1065),
						class_2561.method_43470("Charbon, bois, seau de lave...").method_27692(class_124.field_1080)),
						mouseX, mouseY);
			} else if (this.method_2378(8, 52, 16, 16, mouseX, mouseY)
					&& !this.field_2797.field_7761.get(1).method_7681()) {
				context.method_51434(this.field_22793, List.of(
						class_2561.method_43470("Module de zone").method_27692(class_124.field_1065),
						class_2561.method_43470("Sans module : puits 1×1").method_27692(class_124.field_1080),
						class_2561.method_43470("Modules : 3×3, 5×5, 9×9").method_27692(class_124.field_1080)),
						mouseX, mouseY);
			} else if (this.field_2797.bloques() > 0 && this.method_2378(30, 36, 138, 12, mouseX, mouseY)) {
				context.method_51434(this.field_22793, List.of(
						class_2561.method_43470("Blocs laissés en place").method_27692(class_124.field_1065),
						class_2561.method_43470("Le propriétaire n'a pas le niveau (mod Métiers)")
								.method_27692(class_124.field_1080),
						class_2561.method_43470("pour miner ces blocs.").method_27692(class_124.field_1080)),
						mouseX, mouseY);
			}
		}
		this.method_2380(context, mouseX, mouseY);
	}
}
