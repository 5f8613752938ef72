/*
 * Holds every game setting as public fields with defaults, loads them from monde.json in the
 * config directory and writes the file back. charger builds a default instance. It then either
 * reads the parsed JSON through lireJson, which clamps each value into its range, or, when the
 * file's version is below VERSION, copies the old file aside and keeps the defaults. It always
 * ends by writing versJson, so a missing file is created, missing keys are filled in, out-of-range
 * values are saved already clamped and keys it does not know are dropped. lireJson and versJson
 * share the same section names, key names and size order.
 */
package fr.pelmeto.monde;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Tous les réglages du jeu, centralisés dans UN SEUL fichier : config/monde.json.
 *
 *  - Modifiable en éditant le fichier (+ /monde recharger, ou relancer le serveur).
 *  - Réécrit à chaque chargement : les réglages manquants y sont ajoutés avec leur valeur par défaut.
 *  - Fichier d'une version plus ancienne ? Il est gardé à côté (monde.json.v*-ancienne)
 *    et un fichier neuf (avec les valeurs par défaut) le remplace.
 */
public final class MondeConfig {
	/**
	 * Compared with the file's "version" key: a file reading below this number is set aside and
	 * replaced by defaults, so raising it resets every edited setting on the next load.
	 */
	public static final int VERSION = 1;

	// ---- Saisons ----
	public boolean saisons = true;
	/**
	 * lireJson keeps this between 1 and 365, e.g. 0 becomes 1 and 1000 becomes 365.
	 */
	public int joursParSaison = 7;          // 1 jour Minecraft = 20 min de jeu
	public boolean couleurs = true;
	public boolean annonces = true;

	// ---- Temps AFK ----
	public boolean afk = true;
	/**
	 * Raised to at least 1 on load, so 0 or a negative value in the file becomes 1.
	 */
	public int afkMinutes = 5;
	public boolean afkImmortel = true;
	public boolean afkIgnoreSommeil = true;
	public boolean afkMessages = true;
	/**
	 * Negative values from the file become 0.
	 */
	public int afkCombatSecondes = 10; // combat pris ou donné il y a moins de X secondes => /afk refusé

	// ---- Pièces d'or ----
	public long soldeDeDepart = 0;
	/**
	 * Pieces.mort drops coins for an ordinary monster only when its random draw is below this
	 * value, so 0 never drops and 1 always does; clamp01 keeps it in that range.
	 */
	public double chanceMonstre = 0.30;
	/**
	 * Both bounds are passed to Pieces.entre, which returns min whenever max is not above it.
	 */
	public int monstreMin = 1, monstreMax = 3;
	/**
	 * Used for every kill that Pieces.estBoss accepts, with no chance roll.
	 */
	public int bossMin = 20, bossMax = 50;
	/**
	 * Pieces.init adds no coin pool at all when this is 0 or below.
	 */
	public double chanceCoffre = 0.50;      // coffres des structures naturelles (et modées via chests/)
	/**
	 * Pieces.init raises both bounds to at least 1 before building the chest pool, so coffreMax 0
	 * disables chests while coffreMin 0 still gives at least one coin.
	 */
	public int coffreMin = 2, coffreMax = 12;

	// ---- Foreuse automatisée ----
	public double[] blocsParSeconde = { 5.0, 10.0, 20.0, 40.0 };    // vitesse pour chaque taille : 1x1, 3x3, 5x5, 9x9
	/**
	 * Negative values from the file become 0.
	 */
	public int[] carburantParBloc = { 16, 20, 30, 50 };             // carburant consommé par bloc selon la taille
	/**
	 * Kept as a mutable ArrayList because lireJson clears and refills it in place.
	 */
	public List<String> objetsJetes = new ArrayList<>(List.of("minecraft:cobblestone", "minecraft:cobbled_deepslate",
			"minecraft:stone", "minecraft:deepslate", "minecraft:dirt", "minecraft:gravel", "minecraft:sand",
			"minecraft:red_sand", "minecraft:tuff", "minecraft:granite", "minecraft:diorite", "minecraft:andesite",
			"minecraft:calcite", "minecraft:netherrack", "minecraft:blackstone", "minecraft:basalt",
			"minecraft:smooth_basalt", "minecraft:end_stone", "minecraft:dripstone_block", "minecraft:soul_sand",
			"minecraft:soul_soil"));

	// ---- Stockage central & télécommande ----
	public int rayonTerminal = 16;       // rayon du terminal, en blocs
	/**
	 * Negative values from the file become 0, which counts as unlimited.
	 */
	public int porteeTelecommande = 0;   // 0 = sans limite (même dimension)

	/**
	 * Used both for reading and writing, and as the base for the backup's sibling name.
	 */
	public static Path chemin() {
		return FabricLoader.getInstance().getConfigDir().resolve("monde.json");
	}

	/**
	 * A default instance is filled first, so any setting the file lacks keeps its default value.
	 */
	public static MondeConfig charger() {
		MondeConfig config = new MondeConfig();
		Path chemin = chemin();
		JsonObject json = Fichiers.lire(chemin);

		// When lire yields null, only the defaults are written below.
		if (json != null) {
			if (Fichiers.entier(json, "version", 0) < VERSION) {
				// Nouvelle version des réglages : on garde l'ancien fichier à côté, le nouveau le remplace.
				try {
					// The backup name carries the old version, e.g. version 0 gives
					// monde.json.v0-ancienne; REPLACE_EXISTING overwrites an earlier backup of
					// that version, and copy errors are ignored so loading still finishes with
					// defaults.
					Files.copy(chemin, chemin.resolveSibling("monde.json.v" + Fichiers.entier(json, "version", 0) + "-ancienne"),
							StandardCopyOption.REPLACE_EXISTING);
				} catch (Exception ignored) {
				}
				Monde.LOGGER.info("[Monde] Nouvelle version des réglages : l'ancien fichier est gardé à côté (monde.json.v*-ancienne).");
			} else {
				// Files of this version or a newer one are read as they are.
				config.lireJson(json);
			}
		}

		// Création si absent ; complétion si des réglages manquent.
		Fichiers.ecrire(chemin, config.versJson());
		return config;
	}

	/**
	 * Each read passes the field's current value as the fallback, then clamps the result.
	 */
	private void lireJson(JsonObject json) {
		JsonObject s = Fichiers.objet(json, "saisons");
		saisons = Fichiers.bool(s, "actives", saisons);
		// Capped at 365 and raised to 1; see the field for examples.
		joursParSaison = Math.max(1, Math.min(365, Fichiers.entier(s, "jours_par_saison", joursParSaison)));
		couleurs = Fichiers.bool(s, "couleurs", couleurs);
		annonces = Fichiers.bool(s, "annonces", annonces);

		JsonObject a = Fichiers.objet(json, "afk");
		afk = Fichiers.bool(a, "actif", afk);
		afkMinutes = Math.max(1, Fichiers.entier(a, "minutes", afkMinutes));
		afkImmortel = Fichiers.bool(a, "immortel", afkImmortel);
		afkIgnoreSommeil = Fichiers.bool(a, "ignore_pour_dormir", afkIgnoreSommeil);
		afkMessages = Fichiers.bool(a, "messages_chat", afkMessages);
		afkCombatSecondes = Math.max(0, Fichiers.entier(a, "combat_secondes", afkCombatSecondes));

		JsonObject p = Fichiers.objet(json, "pieces");
		soldeDeDepart = Math.max(0, Fichiers.lng(p, "solde_de_depart", soldeDeDepart));
		chanceMonstre = clamp01(Fichiers.dbl(p, "chance_monstre", chanceMonstre));
		monstreMin = Math.max(0, Fichiers.entier(p, "monstre_min", monstreMin));
		// The maximum is read after the minimum and raised to it, e.g. monstre_min 5 with
		// monstre_max 2 gives 5 and 5, so entre always returns 5.
		monstreMax = Math.max(monstreMin, Fichiers.entier(p, "monstre_max", monstreMax));
		bossMin = Math.max(0, Fichiers.entier(p, "boss_min", bossMin));
		bossMax = Math.max(bossMin, Fichiers.entier(p, "boss_max", bossMax));
		chanceCoffre = clamp01(Fichiers.dbl(p, "chance_coffre", chanceCoffre));
		coffreMin = Math.max(0, Fichiers.entier(p, "coffre_min", coffreMin));
		coffreMax = Math.max(coffreMin, Fichiers.entier(p, "coffre_max", coffreMax));

		JsonObject f = Fichiers.objet(json, "foreuse");
		String[] tailles = { "1x1", "3x3", "5x5", "9x9" };
		JsonObject bps = Fichiers.objet(f, "blocs_par_seconde");
		JsonObject car = Fichiers.objet(f, "carburant_par_bloc");
		// Reads the four sizes in tailles order; speeds stay between 0.1 and 400 blocks per
		// second, e.g. 0 becomes 0.1.
		for (int i = 0; i < 4; i++) {
			blocsParSeconde[i] = Math.max(0.1, Math.min(400, Fichiers.dbl(bps, tailles[i], blocsParSeconde[i])));
			carburantParBloc[i] = Math.max(0, Fichiers.entier(car, tailles[i], carburantParBloc[i]));
		}
		// The list is replaced only when the key holds an array; an empty array leaves it empty,
		// while a missing key or a non-array keeps the current list.
		if (f.has("objets_jetes_si_option") && f.get("objets_jetes_si_option").isJsonArray()) {
			objetsJetes.clear();
			for (JsonElement el : f.getAsJsonArray("objets_jetes_si_option")) {
				// Elements that getAsString rejects, such as nested objects, are skipped instead
				// of stopping the load.
				try { objetsJetes.add(el.getAsString()); } catch (Exception ignored) { }
			}
		}

		JsonObject st = Fichiers.objet(json, "stockage_central");
		// The terminal radius is kept between 2 and 48 blocks.
		rayonTerminal = Math.max(2, Math.min(48, Fichiers.entier(st, "rayon", rayonTerminal)));
		porteeTelecommande = Math.max(0, Fichiers.entier(st, "portee_telecommande", porteeTelecommande));
	}

	private JsonObject versJson() {
		JsonObject racine = new JsonObject();
		racine.addProperty("version", VERSION);
		// Keys starting with an underscore are help text for whoever edits the file; lireJson
		// never reads them.
		racine.addProperty("_aide", "Après une modification : /monde recharger (ou relancer le serveur). Les pièces des coffres changent au prochain démarrage.");

		JsonObject s = new JsonObject();
		s.addProperty("actives", saisons);
		s.addProperty("_aide_jours", "1 jour Minecraft = 20 minutes de jeu. Les 4 saisons font donc 4 × jours_par_saison jours.");
		s.addProperty("jours_par_saison", joursParSaison);
		s.addProperty("couleurs", couleurs);
		s.addProperty("annonces", annonces);
		racine.add("saisons", s);

		JsonObject a = new JsonObject();
		a.addProperty("actif", afk);
		a.addProperty("minutes", afkMinutes);
		a.addProperty("immortel", afkImmortel);
		a.addProperty("ignore_pour_dormir", afkIgnoreSommeil);
		a.addProperty("messages_chat", afkMessages);
		a.addProperty("_aide_combat", "On ne peut pas faire /afk pendant ce nombre de secondes après avoir pris ou donné un coup.");
		a.addProperty("combat_secondes", afkCombatSecondes);
		racine.add("afk", a);

		JsonObject p = new JsonObject();
		p.addProperty("solde_de_depart", soldeDeDepart);
		p.addProperty("_aide_monstres", "Chance (0 à 1) qu'un monstre tué par un joueur lâche des pièces. Les boss en lâchent toujours.");
		p.addProperty("chance_monstre", chanceMonstre);
		p.addProperty("monstre_min", monstreMin);
		p.addProperty("monstre_max", monstreMax);
		p.addProperty("boss_min", bossMin);
		p.addProperty("boss_max", bossMax);
		p.addProperty("_aide_coffres", "Chance qu'un coffre de structure (donjons, temples, villages, structures de mods...) contienne des pièces.");
		p.addProperty("chance_coffre", chanceCoffre);
		p.addProperty("coffre_min", coffreMin);
		p.addProperty("coffre_max", coffreMax);
		racine.add("pieces", p);

		JsonObject f = new JsonObject();
		String[] tailles = { "1x1", "3x3", "5x5", "9x9" };
		JsonObject bps = new JsonObject();
		JsonObject car = new JsonObject();
		// Written in the same tailles order that lireJson reads, so values round-trip to the same
		// sizes.
		for (int i = 0; i < 4; i++) {
			bps.addProperty(tailles[i], blocsParSeconde[i]);
			car.addProperty(tailles[i], carburantParBloc[i]);
		}
		f.add("blocs_par_seconde", bps);
		f.addProperty("_aide_carburant", "Carburant brûlé par bloc creusé (1 charbon = 1600, 1 bloc de charbon = 16000, 1 seau de lave = 20000).");
		f.add("carburant_par_bloc", car);
		JsonArray jetes = new JsonArray();
		for (String id : objetsJetes) jetes.add(id);
		f.addProperty("_aide_jetes", "Objets jetés quand l'option « Jeter la pierre » est activée dans la foreuse.");
		f.add("objets_jetes_si_option", jetes);
		racine.add("foreuse", f);

		JsonObject st = new JsonObject();
		st.addProperty("rayon", rayonTerminal);
		st.addProperty("_aide_portee", "Distance max de la télécommande en blocs (0 = sans limite, dans la même dimension).");
		st.addProperty("portee_telecommande", porteeTelecommande);
		racine.add("stockage_central", st);

		return racine;
	}

	/**
	 * Limits a chance to the range 0 to 1, e.g. 1.5 gives 1 and -0.2 gives 0.
	 */
	private static double clamp01(double v) {
		return Math.max(0, Math.min(1, v));
	}
}
