package fr.pelmeto.monde.stockage;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.TrinketComponent;
import dev.emi.trinkets.api.TrinketsApi;

import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3545;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;

/**
 * Le pont vers Trinkets et Sophisticated Backpacks, isolé dans sa propre classe : trouve un sac à
 * dos Sophisticated Backpacks porté dans un emplacement Trinkets.
 */
final class TrinketsLien
{
	private TrinketsLien() {}

	/** Le sac à dos porté dans un emplacement Trinkets, ou une pile vide. */
	static class_1799 trouver(class_1657 joueur)
	{
		// The Trinkets component can be missing for some players; no component means no bag.
		Optional<TrinketComponent> composant = TrinketsApi.getTrinketComponent(joueur);
		if (composant.isEmpty())
			return class_1799.field_8037;
		// Returns the first Sophisticated Backpacks bag found in iteration order if several are
		// worn. The returned stack is the live equipped stack, not a copy.
		for (class_3545<SlotReference, class_1799> entree : composant.get().getAllEquipped())
			if (entree.method_15441().method_7909() instanceof BackpackItem)
				return entree.method_15441();
		return class_1799.field_8037;
	}
}
