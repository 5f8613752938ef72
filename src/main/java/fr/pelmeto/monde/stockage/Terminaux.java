package fr.pelmeto.monde.stockage;

import fr.pelmeto.monde.Monde;
import fr.pelmeto.monde.Reseau;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Stockage central — le terminal, accessible sur place ou via la télécommande (à distance).
 * Ce fichier câble seulement les paquets et ouvre le bon menu ; tout le comportement vit dans
 * {@link TerminalMenu}.
 */
public final class Terminaux
{
	public static void init()
	{
		ServerPlayNetworking.registerGlobalReceiver(
				Reseau.ActionTerminal.ID,
				(action, ctx) ->
				{
					// The packet comes from the client: the menu is revalidated with method_7597
					// (distance, block) before any action.
					class_3222 sj = ctx.player();
					// N'agit que si le joueur a toujours un terminal ouvert et encore valide.
					if (sj.field_7512 instanceof TerminalMenu menu && menu.method_7597(sj))
						menu.action(sj, action);
				});
	}

	/**
	 * Ouvre le terminal situé en {@code centre}. En télécommande ({@code distance}), on pose aussi
	 * un ticket sur son chunk et on charge les chunks du rayon du terminal.
	 */
	public static void ouvrir(class_3222 sj, class_3218 monde, class_2338 centre, boolean distance)
	{
		if (distance)
		{
			int r = Monde.config.rayonTerminal;
			// Ticket sur le chunk du terminal, puis chargement de tous les chunks du rayon pour
			// que les coffres soient trouvés dès l'ouverture.
			class_1923 chunk = new class_1923(centre);
			// The same ticket as tickServeur, posted right away so the center chunk holds between
			// now and the first tick.
			monde.method_14178().method_17297(TerminalMenu.TICKET, chunk, 2, chunk);
			// >> 4 turns block coordinates into chunk coordinates (floor, also for negatives);
			// e.g. x=-5, r=16 gives chunks -2..0.
			for (int cx = (centre.method_10263() - r) >> 4; cx <= (centre.method_10263() + r) >> 4; cx++)
				for (int cz = (centre.method_10260() - r) >> 4; cz <= (centre.method_10260() + r) >> 4; cz++)
					monde.method_8497(cx, cz); // charge le chunk s'il ne l'est pas
		}
		TerminalMenu.Ouverture data = new TerminalMenu.Ouverture(centre, distance);
		sj.method_17355(new ExtendedScreenHandlerFactory<TerminalMenu.Ouverture>()
		{
			@Override
			public TerminalMenu.Ouverture getScreenOpeningData(class_3222 p)
			{
				return data;
			}

			@Override
			public class_2561 method_5476()
			{
				return class_2561.method_43470("Stockage central");
			}

			@Override
			public class_1703 createMenu(int sync, class_1661 inv,
													   class_1657 joueur)
			{
				// The server passes the level, so the menu scans the chests as soon as it is
				// built.
				return new TerminalMenu(sync, inv, data, monde);
			}
		});
	}

	/** À chaque tick serveur : fait tourner les terminaux ouverts. */
	public static void tick(MinecraftServer serveur)
	{
		// Only players whose open menu is a terminal are ticked; closed terminals cost nothing.
		for (class_3222 sj : serveur.method_3760().method_14571())
			if (sj.field_7512 instanceof TerminalMenu menu)
				menu.tickServeur();
	}

	private Terminaux() {}
}
