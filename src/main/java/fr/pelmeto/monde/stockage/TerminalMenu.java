package fr.pelmeto.monde.stockage;

import fr.pelmeto.monde.Monde;
import fr.pelmeto.monde.Registre;
import fr.pelmeto.monde.Reseau;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1715;
import net.minecraft.class_1731;
import net.minecraft.class_1734;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2653;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3230;
import net.minecraft.class_3955;
import net.minecraft.class_3956;
import net.minecraft.class_8786;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9694;

/**
 * Terminal de stockage central — la synchro du stock se fait <b>par paquets</b>, pas par slots.
 *
 * <p>Le terminal expose tous les coffres autour de lui (rayon {@code Monde.config.rayonTerminal})
 * et peut aussi être ouvert à distance avec la télécommande.</p>
 *
 * <p>Le contenu bouge en permanence : le terminal envoie donc, à ~2×/seconde, un paquet avec le
 * stock combiné et le nombre de coffres reliés, ainsi qu'un paquet avec le contenu du sac à dos
 * du joueur. Il n'envoie que si ça a changé.</p>
 *
 * <p>Le stock n'existe pas « en tant qu'objet » : on l'<b>extrait</b> des coffres au moment du
 * retrait, donc rien ne se duplique. Au retrait, le butin va au curseur (une pile, la moitié ou
 * un seul) ou directement dans l'inventaire.</p>
 *
 * <p>Grille de craft = mêmes slots et même slot de résultat que la table de craft vanilla.</p>
 *
 * <p>Le serveur tient en mémoire les coffres trouvés — il est autoritaire, le client n'envoie que
 * des demandes.</p>
 */
public class TerminalMenu extends class_1703
{
	/** Garde chargé le chunk du terminal tant qu'il est ouvert à distance. */
	public static final class_3230<class_1923> TICKET = class_3230.method_20628(
			"monde_terminal",
			Comparator.comparingLong(class_1923::method_8324),
			100);

	/** Données envoyées à l'ouverture côté client : d'où on part et si c'est la télécommande. */
	public record Ouverture(class_2338 pos, boolean distance)
	{
		public static final class_9139<class_9129, Ouverture> CODEC = class_9139
				.method_56435(class_2338.field_48404, Ouverture::pos, class_9135.field_48547, Ouverture::distance,
						Ouverture::new);
	}

	/**
	 * Panel size of the terminal screen, in pixels. The slot positions below are laid out inside
	 * this box.
	 */
	public static final int LARGEUR = 248, HAUTEUR = 214;

	/**
	 * Geometry of the stock grid: 9 columns by 5 rows, with cells 18 px apart from (8, 30).
	 */
	public static final int GRILLE_X = 8, GRILLE_Y = 30, COLONNES = 9, LIGNES = 5;
	public static final int CRAFT_X = 186, CRAFT_Y = 30;       // grille de craft 3×3
	public static final int RESULTAT_X = 204, RESULTAT_Y = 94; // sous la grille de craft
	public static final int Y_INVENTAIRE = 132;                // inventaire joueur

	/**
	 * Menu slot indices follow the order the constructor adds slots: result 0, craft 1..9, then
	 * the player inventory from 10. DEBUT_JOUEUR is where the shift-click targets begin.
	 */
	public static final int RESULTAT = 0, DEBUT_CRAFT = 1, DEBUT_JOUEUR = 10;

	public final Ouverture ouverture;

	public final class_1657 joueur;
	private final class_3218 monde;

	public final class_1715 grille = new class_1715(this, 3, 3);
	public final class_1731 resultat = new class_1731();

	/** Coffres reliés, rafraîchis toutes les 2 secondes — les paquets contenu se servent de ça. */
	private List<Coffres.Relie> coffres = new ArrayList<>();
	/**
	 * Server tick counter since opening; the modulos in tickServeur pace the periodic work from
	 * it.
	 */
	private int ticks = 0;
	/**
	 * Hash of the last stock packet sent. A 0 before the first send does no harm, since
	 * forcerEnvoi starts true.
	 */
	private int dernierHash = 0;
	/**
	 * Starts true so the first server tick sends both packets whatever the hashes are.
	 */
	private boolean forcerEnvoi = true;

	/**
	 * Client side: the last stock received by packet, shown in the grid.
	 */
	public List<Reseau.Entree> contenu = new ArrayList<>();
	public int nbCoffres = 0;

	/** Le sac à dos du joueur, reçu par paquet : s'il est présent et ce qu'il contient. */
	public boolean sacPresent = false;
	public List<Reseau.Entree> sac = new ArrayList<>();

	// === Côté serveur ===
	private int dernierHashSac = 0;
	private boolean dernierSacPresent = false;

	/** Constructeur client (données reçues depuis le serveur). */
	public TerminalMenu(int id, class_1661 inventaire, Ouverture ouverture)
	{
		// With no level the menu stays client-side: the slots are created but there is no scan and
		// no server logic.
		this(id, inventaire, ouverture, null);
	}

	/** Constructeur serveur ({@code monde} réel) : crée les slots et balaie les coffres. */
	public TerminalMenu(int id, class_1661 inventaire, Ouverture ouverture, class_3218 monde)
	{
		super(Registre.MENU_TERMINAL, id);
		this.ouverture = ouverture;
		this.joueur = inventaire.field_7546;
		this.monde = monde;

		// The result slot is added first so that it gets index RESULTAT = 0.
		method_7621(new ResultatSlot(inventaire.field_7546, grille, resultat, RESULTAT,
				RESULTAT_X, RESULTAT_Y));

		// Craft slots 1..9, grid index x + y*3, spaced 18 px apart.
		for (int y = 0; y < 3; y++)
			for (int x = 0; x < 3; x++)
				method_7621(new class_1735(grille, x + y * 3, CRAFT_X + x * 18, CRAFT_Y + y * 18));

		// Player slots 9..35 of the inventory (main inventory) become menu slots 10..36; e.g. x=0,
		// y=0 maps to slot 9 at (8, 132).
		for (int y = 0; y < 3; y++)
			for (int x = 0; x < 9; x++)
				method_7621(new class_1735(inventaire, x + y * 9 + 9,
						8 + x * 18, Y_INVENTAIRE + y * 18));
		// Hotbar (inventory 0..8) becomes menu slots 37..45, at a fixed y of 190.
		for (int x = 0; x < 9; x++)
			method_7621(new class_1735(inventaire, x, 8 + x * 18, 190));

		if (monde != null)
			scanner();
	}

	// === Coffres (serveur) ===

	private void scanner()
	{
		if (monde == null) return;
		coffres = Coffres.autour(monde, ouverture.pos(), Monde.config.rayonTerminal);
	}

	/** Serveur : rafraîchit les coffres toutes les 2 s et réexpédie le sac + le stock ~2×/s. */
	public void tickServeur()
	{
		// Only the server with a real player runs this; the client constructor leaves monde null.
		if (monde == null || !(joueur instanceof class_3222 sj))
			return;

		ticks++;

		// Télécommande : le serveur garde le chunk du terminal chargé tant que le menu est ouvert.
		if (ouverture.distance() && (ticks % 20 == 1))
		{
			class_1923 chunk = new class_1923(ouverture.pos());
			monde.method_14178().method_17297(TICKET, chunk, 2, chunk);
		}

		// Full rescan every 40 ticks (2 s at 20 ticks/s); between rescans the packets reuse the
		// cached list.
		if (ticks % 40 == 0)
			scanner();
		if (forcerEnvoi || ticks % 10 == 0) // ~2×/s
		{
			// Le sac d'abord, puis le stock.
			envoyerSac(sj, forcerEnvoi);
			// envoyerSac reads forcerEnvoi before envoyerContenu clears it, which is why the bag
			// is sent first.
			envoyerContenu(sj, forcerEnvoi);
		}
	}

	private void envoyerContenu(class_3222 sj, boolean force)
	{
		// Cleared before the early return, so a forced send happens only once.
		forcerEnvoi = false;
		Map<ItemVariant, Long> contenu = Coffres.contenu(coffres);
		// Le hash couvre la composition du stock et le nombre de coffres reliés.
		int hash = contenu.hashCode() * 31 + coffres.size();
		// Equal hashes skip the send. A collision between two different stocks would hide a change
		// until the next difference.
		if (!force && hash == dernierHash)
			return;
		dernierHash = hash;

		List<Reseau.Entree> entrees = new ArrayList<>(contenu.size());
		for (Map.Entry<ItemVariant, Long> e : contenu.entrySet())
			entrees.add(new Reseau.Entree(e.getKey().toStack(1), e.getValue()));
		Reseau.envoyer(sj, new Reseau.ContenuTerminal(this.field_7763, coffres.size(), entrees));
	}

	/** Cherche le sac à dos du joueur et envoie sa présence et son <b>contenu</b> au client.
	 *  Sans effet si les sacs ne sont pas actifs. */
	private void envoyerSac(class_3222 sj, boolean force)
	{
		if (!Sacs.ACTIF) return;
		class_1799 sac = Sacs.trouver(sj);
		boolean present = !sac.method_7960();
		// Sans sac, on envoie un contenu vide avec present = false : le client apprend ainsi
		// qu'un sac a disparu ou qu'il est revenu.
		Map<ItemVariant, Long> contenu = present ? Sacs.contenu(sac) : Map.of();
		int hash = contenu.hashCode();
		// Presence is compared on its own because an absent bag and an empty bag both give the
		// hash of an empty map.
		if (!force && present == dernierSacPresent && hash == dernierHashSac)
			return;
		dernierSacPresent = present;
		dernierHashSac = hash;

		List<Reseau.Entree> entrees = new ArrayList<>(contenu.size());
		for (Map.Entry<ItemVariant, Long> e : contenu.entrySet())
			entrees.add(new Reseau.Entree(e.getKey().toStack(1), e.getValue()));
		Reseau.envoyer(sj, new Reseau.ContenuSac(this.field_7763, present, entrees));
	}

	/** Les coffres reliés. */
	public List<Coffres.Relie> coffres()
	{
		return coffres;
	}

	// === Échanges (serveur) ===

	/**
	 * Traite une demande de retrait / dépôt / rangement de l'inventaire ou du sac du client.
	 */
	public void action(class_3222 sj, Reseau.ActionTerminal action)
	{
		// On the client monde is null, so action still falls through to the resync and forcerEnvoi
		// below, which are harmless there.
		if (monde == null) return; // côté client : rien à traiter
		// Action codes: 0 take, 1 drop the cursor, 2 store the inventory, 3 store the bag. option
		// 1 means "everything" (Shift) for 2 and 3.
		switch (action.action())
		{
			case Reseau.ActionTerminal.PRENDRE -> prendre(sj, action.modele(), action.option());
			case Reseau.ActionTerminal.DEPOSER_CURSEUR -> deposerCurseur(action.option());
			case Reseau.ActionTerminal.RANGER -> ranger(sj, action.option() == 1);
			case Reseau.ActionTerminal.RANGER_SAC -> rangerSac(sj, action.option() == 1);
			default -> { }
		}
		method_7623();              // resynchronise l'inventaire (et le curseur) dans la foulée
		forcerEnvoi = true;         // et renvoie vite le stock à jour
	}

	/**
	 * Retire des items du stock vers le curseur ou l'inventaire — c'est le serveur qui dose la
	 * quantité (pile pleine / moitié / un seul), pas le client.
	 */
	private void prendre(class_3222 sj, class_1799 modele, int mode)
	{
		// modele only picks the variant and the max stack size; its own count is ignored.
		if (modele.method_7960()) return;
		ItemVariant variante = ItemVariant.of(modele);
		int max = modele.method_7914();

		// mode 2 : le butin va droit dans l'inventaire
		if (mode == 2)
		{
			long extrait = Coffres.extraire(coffres, variante, max);
			if (extrait <= 0) return;
			// extrait never exceeds max (the stack size), so the int cast cannot overflow.
			class_1799 butin = variante.toStack((int) extrait);
			sj.method_31548().method_7394(butin);
			// method_7394 decrements butin by whatever fits; what stays is the overflow.
			if (!butin.method_7960())  // inventaire plein : le surplus retourne dans les coffres
				butin.method_7934((int) Coffres.inserer(coffres, variante, butin.method_7947(), false));
			if (!butin.method_7960())
				sj.method_7328(butin, false);  // coffres pleins aussi : ça part au sol
			return;
		}

		class_1799 curseur = method_34255();
		// Taking something else would overwrite the held stack, so the request is dropped.
		if (!curseur.method_7960() && !variante.matches(curseur))
			return; // le curseur tient autre chose déjà

		long enStock = Coffres.compter(coffres, variante);
		int voulu = switch (mode)
		{
			case 3 -> 1;                                        // un seul
			// Half rounded up out of what is really available; e.g. enStock 5, max 64 gives
			// (5+1)/2 = 3, and a stock of 1 still gives 1.
			case 1 -> (int) Math.max(1, (Math.min(enStock, max) + 1) / 2); // la moitié
			default -> max;                                     // une pile pleine
		};
		// Limits by the cursor's free room; e.g. 60 held, max 64, full-stack mode asks for 4.
		int demande = Math.min(voulu, curseur.method_7960() ? max : max - curseur.method_7947());
		if (demande <= 0) return;

		long extrait = Coffres.extraire(coffres, variante, demande);
		if (extrait <= 0) return;
		if (curseur.method_7960())
			method_34254(variante.toStack((int) extrait));
		else
			curseur.method_7933((int) extrait);
	}

	/** Dépose le curseur dans le stock : un seul objet (mode 1) ou toute la pile. Ce qui ne
	 *  trouve pas de place reste au curseur. */
	private void deposerCurseur(int mode)
	{
		class_1799 curseur = method_34255();
		if (curseur.method_7960()) return;
		int quantite = (mode == 1) ? 1 : curseur.method_7947(); // 1 = un seul, sinon tout
		// inserer returns how many went in; only that amount leaves the cursor, so the rest stays
		// held.
		curseur.method_7934((int) Coffres.inserer(coffres, ItemVariant.of(curseur), quantite, false));
		// The emptied stack is replaced by the shared empty stack so the cursor is not left
		// holding a 0-count pile.
		if (curseur.method_7960())
			method_34254(class_1799.field_8037);
	}

	/** Range l'inventaire du joueur dans les coffres — uniquement dans la place déjà occupée
	 *  par ces mêmes objets (sauf Maj = tout). */
	private void ranger(class_3222 sj, boolean tout)
	{
		class_1661 inv = sj.method_31548();
		int range = 0;
		// Indices 9..35 skip the hotbar 0..8 and also the armour and off-hand slots.
		for (int s = 9; s < 36; s++) // inventaire principal, sans la barre d'action
		{
			class_1799 pile = inv.field_7547.get(s);
			if (pile.method_7960()) continue;
			// The last argument asks inserer for existing places only, unless Shift is held.
			long entre = Coffres.inserer(coffres, ItemVariant.of(pile), pile.method_7947(), !tout);
			if (entre > 0)
			{
				pile.method_7934((int) entre);
				range += entre;
			}
		}
		// Marks the inventory dirty after changing the stacks directly.
		inv.method_5431();
		sj.method_7353(class_2561.method_43470(range > 0
						? "📦 " + range + " objet" + (range > 1 ? "s rangés" : " rangé") + " dans les coffres."
						: (tout ? "📦 Rien à ranger (ou plus de place)."
						: "📦 Rien à ranger : aucun coffre n'a déjà ces objets (Maj + clic pour tout ranger)."))
				.method_27692(class_124.field_1065), true);
	}

	/** Range dans les coffres ce que contient le sac à dos du joueur — mêmes règles que le
	 *  rangement de l'inventaire. */
	private void rangerSac(class_3222 sj, boolean tout)
	{
		class_1799 sac = Sacs.trouver(sj);
		if (sac.method_7960())
		{
			sj.method_7353(class_2561.method_43470("🎒 Tu ne portes pas de sac à dos.")
					.method_27692(class_124.field_1061), true);
			return;
		}
		long range = Sacs.ranger(sac, coffres, tout);
		sj.method_7353(class_2561.method_43470(range > 0
						? "🎒 " + range + " objet" + (range > 1 ? "s rangés" : " rangé") + " du sac dans les coffres."
						: (tout ? "🎒 Rien à ranger (ou plus de place)."
						: "🎒 Rien à ranger : aucun coffre n'a déjà ces objets (Maj + clic pour tout ranger)."))
				.method_27692(class_124.field_1065), true);
	}

	// === Craft (serveur) ===

	@Override
	public void method_7609(class_1263 conteneur)
	{
		// Only changes to the craft grid recompute the result; slot changes in the inventory do
		// not.
		if (conteneur == grille)
			majResultat();
	}

	private void majResultat()
	{
		if (monde == null || !(joueur instanceof class_3222 sj))
			return;

		class_9694 entree = grille.method_59961();
		class_1799 sortie = class_1799.field_8037;

		Optional<class_8786<class_3955>> trouvee = monde.method_8433()
				.method_8132(class_3956.field_17545, entree, monde);
		if (trouvee.isPresent())
		{
			class_8786<class_3955> r = trouvee.get();
			// Checks whether the result container accepts this recipe for this player; otherwise
			// the output stays empty.
			if (resultat.method_7665(monde, sj, r))
			{
				class_1799 c = r.comp_1933().method_8116(entree, monde.method_30349());
				// Drops the result if the item is not enabled by the level's feature flags.
				if (c.method_45435(monde.method_45162()))
					sortie = c;
			}
		}
		resultat.method_5447(RESULTAT, sortie);
		// Updates the remote copy too, so the packet just below is not resent by the next sync.
		method_34245(RESULTAT, sortie);        // miroir client
		sj.field_13987.method_14364(           // envoie le résultat au client
				new class_2653(field_7763, method_37422(), RESULTAT, sortie));
	}

	/**
	 * Slot de sortie du craft : après la prise du résultat, chaque case de la grille vidée est
	 * réapprovisionnée d'un objet depuis les coffres.
	 */
	private final class ResultatSlot extends class_1734
	{
		ResultatSlot(class_1657 j, class_1715 g, class_1263 r, int i, int x, int y)
		{
			super(j, g, r, i, x, y);
		}

		@Override
		public void method_7667(class_1657 j, class_1799 pile)
		{
			// Photographie de la grille AVANT la consommation vanilla des ingrédients...
			class_1799[] avant = new class_1799[9];
			for (int i = 0; i < 9; i++)
				avant[i] = grille.method_5438(i).method_7972();

			super.method_7667(j, pile);

			if (monde == null) return;

			// ...puis réapprovisionnement : chaque case vidée reçoit un objet du même type tiré
			// des coffres, s'il en reste.
			for (int i = 0; i < 9; i++)
				if (!avant[i].method_7960() && grille.method_5438(i).method_7960())
				{
					ItemVariant variante = ItemVariant.of(avant[i]);
					// Refilled only when exactly one item was extracted; otherwise the cell stays
					// empty.
					if (Coffres.extraire(coffres, variante, 1) == 1)
						grille.method_5447(i, variante.toStack(1));
				}
			// The stock changed, so the next tick sends it without waiting for a hash check.
			forcerEnvoi = true;
		}
	}

	// === Shift+clic ===

	@Override
	public class_1799 method_7601(class_1657 j, int slot)
	{
		class_1735 s = this.field_7761.get(slot);
		if (!s.method_7681()) return class_1799.field_8037;
		class_1799 pile = s.method_7677();
		class_1799 avant = pile.method_7972();

		if (slot == RESULTAT)
		{
			// La sortie va dans l'inventaire du joueur, comme à la table de craft vanilla.
			pile.method_7909().method_54465(pile, j.method_37908(), j);
			// The true argument fills the inventory from the end, as the vanilla table does.
			if (!this.method_7616(pile, DEBUT_JOUEUR, this.field_7761.size(), true))
				return class_1799.field_8037;
			s.method_7670(pile, avant);
			if (pile.method_7960())
				s.method_53512(class_1799.field_8037);
			else
				s.method_7668();
			// Nothing moved (inventory full): returning empty stops the shift-click loop.
			if (pile.method_7947() == avant.method_7947())
				return class_1799.field_8037;
			s.method_7667(j, pile);
			// The take callback has already run. What is left of the result is dropped so it does
			// not stay in the slot after it was handled as taken.
			j.method_7328(pile, false);          // le reste part au sol
			return avant;
		}

		// Indices 1..9 are the craft grid; index 0 was handled above.
		if (slot < DEBUT_JOUEUR) // grille de craft → inventaire, sinon le débordement
		{                        // part dans les coffres
			if (!this.method_7616(pile, DEBUT_JOUEUR, this.field_7761.size(), false)
					&& monde != null)
				pile.method_7934((int) Coffres.inserer(coffres, ItemVariant.of(pile),
						pile.method_7947(), false));
		}
		else // inventaire → coffres (rien ne bouge si coffres pleins)
		{
			// The client does not guess the move; the server's answer brings the slot back into
			// sync.
			if (monde == null)
				return class_1799.field_8037;
			long entre = Coffres.inserer(coffres, ItemVariant.of(pile), pile.method_7947(), false);
			if (entre <= 0)
				return class_1799.field_8037;
			pile.method_7934((int) entre);
			forcerEnvoi = true;
		}

		if (pile.method_7960())
			s.method_53512(class_1799.field_8037);
		else
			s.method_7668();
		return class_1799.field_8037;
	}

	@Override
	public boolean method_7613(class_1799 pile, class_1735 slot)
	{
		// Refuses double-click collection from the result slot, so that gathering never takes a
		// crafted result.
		return slot.field_7871 != resultat && super.method_7613(pile, slot);
	}

	// === Cycle de vie ===

	@Override
	public boolean method_7597(class_1657 j)
	{
		if (monde == null) return true; // côté client : pas de contrôle
		if (j.method_37908() != monde) return false;                  // le joueur a changé de dimension
		if (!monde.method_8320(ouverture.pos()).method_27852(Registre.TERMINAL))
			return false;                                             // le bloc n'y est plus
		// Local use: range of 8 blocks (squared distance 64) to the block's center.
		if (!ouverture.distance())
			return j.method_5707(ouverture.pos().method_46558()) <= 64;
		int portee = Monde.config.porteeTelecommande;
		// A range of 0 or less means unlimited for the remote.
		return portee <= 0 || j.method_5707(ouverture.pos().method_46558()) <= (double) portee * portee;
	}

	/** Fermeture : les ingrédients laissés dans la grille de craft ne doivent pas mourir avec le
	 *  menu, ils retournent dans le réseau. */
	@Override
	public void method_7595(class_1657 j)
	{
		// super runs first; this class keeps the grid in its own container, so it is emptied below
		// rather than by vanilla.
		super.method_7595(j);
		if (monde == null) return; // côté client : pas de réseau local

		// The result is only a preview of the grid; it is emptied without being given back.
		resultat.method_5448();    // vide la sortie

		for (int i = 0; i < 9; i++)
		{
			// method_5441 takes the stack out of the grid, so nothing stays in it after closing.
			class_1799 pile = grille.method_5441(i);
			if (!pile.method_7960())
			{
				pile.method_7934((int) Coffres.inserer(coffres, ItemVariant.of(pile),
						pile.method_7947(), false));
				if (!pile.method_7960())
					j.method_31548().method_7398(pile); // coffres pleins : dans l'inventaire
			}
		}
	}
}
