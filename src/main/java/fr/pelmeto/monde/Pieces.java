package fr.pelmeto.monde;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.tag.convention.v2.ConventionalEntityTypeTags;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1321;
import net.minecraft.class_141;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_219;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_5662;
import net.minecraft.class_5819;
import net.minecraft.class_77;

/** Économie en pièces d'or : les monstres (et boss) tués par un JOUEUR en lâchent, et les coffres de structures en génèrent. */
public final class Pieces {
	/**
	 * Shared random source for both monster drop chance and amounts.
	 */
	private static final class_5819 RANDOM = class_5819.method_43047();

	/** Compteur cumulé de pièces lâchées par les monstres. */
	public static int lachees = 0;

	private Pieces() {
	}

	public static void init() {
		// Ajoute des pièces d'or potentielles à toutes les tables de butin de coffres (chemin « chests/... »).
		LootTableEvents.MODIFY.register((key, builder, source, registries) -> {
			// Only loot tables whose path starts with "chests/" get coins, which includes modded
			// structure chests.
			if (!key.method_29177().method_12832().startsWith("chests/")) {
				return;
			}
			MondeConfig config = Monde.config;
			// Read when loot tables are built, so chest settings change only on the next start, as
			// the file's help text says.
			if (config.chanceCoffre <= 0 || config.coffreMax <= 0) {
				return;
			}
			// One extra roll added per chest table: it passes with chanceCoffre and gives between
			// coffreMin and coffreMax coins, each at least 1.
			builder.method_336(class_55.method_347().method_352(class_44.method_32448(1.0F))
					.method_356(class_219.method_932((float) config.chanceCoffre))
					.method_351(class_77.method_411(Registre.PIECE_OR)
							.method_438(class_141.method_621(class_5662.method_32462(
									Math.max(1, config.coffreMin), Math.max(1, config.coffreMax))))));
		});
	}

	public static boolean estBoss(class_1309 entite) {
		class_1299<?> type = entite.method_5864();
		return type == class_1299.field_6116 || type == class_1299.field_6119 || type == class_1299.field_38095
				|| type == class_1299.field_6086 || type.method_20210(ConventionalEntityTypeTags.BOSSES);
	}

	/** Appelé quand une entité meurt : lâche des pièces si le tueur (ou le maître de l'animal) est un joueur. */
	public static void mort(class_1309 entite, class_1282 source) {
		// Players never drop coins, and client-side worlds are skipped so coins are only spawned
		// on the server.
		if (entite instanceof class_1657 || entite.method_37908().method_8608()) {
			return;
		}

		class_1657 joueur = null;
		class_1297 tueur = source.method_5529();
		if (tueur instanceof class_1657 p) {
			joueur = p;
		} else if (tueur instanceof class_1321 pet && pet.method_35057() instanceof class_1657 owner) {
			joueur = owner;
		} else if (entite.method_6065() instanceof class_1657 credit) {
			joueur = credit;
		}
		if (joueur == null || joueur.method_7325()) {
			return; // pas de pièces pour un joueur spectateur
		}

		MondeConfig config = Monde.config;
		int montant;
		// Bosses skip the chance roll and always drop bossMin..bossMax coins.
		if (estBoss(entite)) {
			montant = entre(config.bossMin, config.bossMax);
		} else if (entite instanceof class_1569 || entite.method_5864().method_5891() == class_1311.field_6302) {
			if (RANDOM.method_43058() >= config.chanceMonstre) {
				return;
			}
			montant = entre(config.monstreMin, config.monstreMax);
		} else {
			return;
		}
		// A range of 0..0 in the settings yields no drop.
		if (montant <= 0) {
			return;
		}

		lachees += montant;
		// Dropped in stacks of at most 64, matching the coin's max stack size; e.g. 150 gives 64,
		// 64, 22.
		while (montant > 0) {
			int paquet = Math.min(64, montant);
			entite.method_5775(new class_1799(Registre.PIECE_OR, paquet));
			montant -= paquet;
		}
	}

	private static int entre(int min, int max) {
		// Inclusive on both ends; example: 1..3 gives 1, 2 or 3. If max <= min, min is returned.
		return max <= min ? min : min + RANDOM.method_43048(max - min + 1);
	}
}
