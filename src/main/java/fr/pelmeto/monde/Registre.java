/*
 * Registers the mod's objects, blocks, block entity types, menus and creative tab into the game
 * registries and keeps each result in a static field. Every field stays null until init runs, and
 * other code reads them directly, as Pieces does with PIECE_OR for drops and chest loot. init has
 * to go in order: blocks are created before the block entity types that name them. The helpers id,
 * item and bloc put every entry under the Monde.ID namespace.
 */
package fr.pelmeto.monde;

import fr.pelmeto.monde.boutique.AchatMenu;
import fr.pelmeto.monde.boutique.BoutiqueBlock;
import fr.pelmeto.monde.boutique.BoutiqueEntite;
import fr.pelmeto.monde.boutique.BoutiqueMenu;
import fr.pelmeto.monde.foreuse.ForeuseBlock;
import fr.pelmeto.monde.foreuse.ForeuseEntite;
import fr.pelmeto.monde.foreuse.ForeuseMenu;
import fr.pelmeto.monde.foreuse.ModuleForage;
import fr.pelmeto.monde.stockage.Telecommande;
import fr.pelmeto.monde.stockage.TerminalBlock;
import fr.pelmeto.monde.stockage.TerminalMenu;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/** Inscription de tous les blocs, objets, menus, entités et de l'onglet créatif de Monde & Économie. */
public final class Registre {
	/**
	 * Set by init and read by Pieces both for monster drops and for the coin pool added to chest
	 * loot tables.
	 */
	public static class_1792 PIECE_OR;
	public static class_1792 TELECOMMANDE;
	public static ModuleForage MODULE_3X3;
	public static ModuleForage MODULE_5X5;
	public static ModuleForage MODULE_9X9;
	public static BoutiqueBlock COFFRE_BOUTIQUE;
	public static ForeuseBlock FOREUSE;
	public static TerminalBlock TERMINAL;
	/**
	 * Each block entity type is bound to its block, so it is only built after that block exists.
	 */
	public static class_2591<BoutiqueEntite> BOUTIQUE_BE;
	public static class_2591<ForeuseEntite> FOREUSE_BE;
	/**
	 * The second type parameter is the data sent when the menu opens, decoded on the client with
	 * the codec passed at registration.
	 */
	public static ExtendedScreenHandlerType<BoutiqueMenu, class_2338> MENU_BOUTIQUE;
	public static ExtendedScreenHandlerType<AchatMenu, Reseau.InfoBoutique> MENU_ACHAT;
	public static ExtendedScreenHandlerType<ForeuseMenu, ForeuseMenu.Ouverture> MENU_FOREUSE;
	public static ExtendedScreenHandlerType<TerminalMenu, TerminalMenu.Ouverture> MENU_TERMINAL;

	/**
	 * Never instantiated; only the static members are used.
	 */
	private Registre() {
	}

	/**
	 * The same path can appear in several registries, e.g. "foreuse" names a block, its object and
	 * a menu, with no clash between them.
	 */
	private static class_2960 id(String chemin) {
		return class_2960.method_60655(Monde.ID, chemin);
	}

	/**
	 * Returns the registered value typed as the caller's subclass, so fields like MODULE_3X3 keep
	 * the ModuleForage type.
	 */
	private static <T extends class_1792> T item(String chemin, T item) {
		return class_2378.method_10230(class_7923.field_41178, id(chemin), item);
	}

	/**
	 * Registers the block, then a class_1747 wrapping it under the same id in the registry used by
	 * item, so each block also gets a matching object.
	 */
	private static <T extends class_2248> T bloc(String chemin, T bloc) {
		class_2378.method_10230(class_7923.field_41175, id(chemin), bloc);
		class_2378.method_10230(class_7923.field_41178, id(chemin), new class_1747(bloc, new class_1792.class_1793()));
		// The block itself is returned, not the wrapping entry, so fields like FOREUSE keep their
		// subclass.
		return bloc;
	}

	public static void init() {
		// ---- Objets ----
		PIECE_OR = item("piece_or", new class_1792(new class_1792.class_1793().method_7889(64).method_7894(class_1814.field_8907)));
		// Stack size 1, unlike the coin registered just above with 64.
		TELECOMMANDE = item("telecommande", new Telecommande(new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8907)));
		// The number passed to ModuleForage matches the size named in the id.
		MODULE_3X3 = item("module_3x3", new ModuleForage(3, new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8907)));
		MODULE_5X5 = item("module_5x5", new ModuleForage(5, new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8903)));
		MODULE_9X9 = item("module_9x9", new ModuleForage(9,
				new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904).method_24359()));

		// ---- Coffre-boutique ----
		COFFRE_BOUTIQUE = bloc("coffre_boutique", new BoutiqueBlock(class_4970.class_2251.method_9637()
				.method_31710(class_3620.field_15996).method_9629(2.5F, 3_600_000F).method_9626(class_2498.field_11547).method_50012(class_3619.field_15972)));

		// ---- Foreuse automatisée ----
		FOREUSE = bloc("foreuse", new ForeuseBlock(class_4970.class_2251.method_9637()
				.method_31710(class_3620.field_16005).method_9629(3.5F, 6F).method_9626(class_2498.field_11533).method_50012(class_3619.field_15972)));

		// ---- Terminal de stockage central ----
		TERMINAL = bloc("terminal", new TerminalBlock(class_4970.class_2251.method_9637()
				.method_31710(class_3620.field_16005).method_9629(3.0F, 6F).method_9626(class_2498.field_11533)
				.method_9631(etat -> 7)));

		// ---- Entités de bloc ----
		BOUTIQUE_BE = class_2378.method_10230(class_7923.field_41181, id("coffre_boutique"),
				class_2591.class_2592.method_20528(BoutiqueEntite::new, COFFRE_BOUTIQUE).method_11034(null));
		// Relies on FOREUSE having been set by bloc above; run earlier, this would bind the type
		// to null.
		FOREUSE_BE = class_2378.method_10230(class_7923.field_41181, id("foreuse"),
				class_2591.class_2592.method_20528(ForeuseEntite::new, FOREUSE).method_11034(null));

		// ---- Menus ----
		MENU_BOUTIQUE = class_2378.method_10230(class_7923.field_41187, id("boutique"), new ExtendedScreenHandlerType<>(
				(syncId, inventory, pos) -> new BoutiqueMenu(syncId, inventory, pos),
				class_2338.field_48404));
		// The factory receives the InfoBoutique value that Reseau.InfoBoutique.CODEC decoded from
		// the opening packet.
		MENU_ACHAT = class_2378.method_10230(class_7923.field_41187, id("achat"), new ExtendedScreenHandlerType<>(
				(syncId, inventory, info) -> new AchatMenu(syncId, inventory, info),
				Reseau.InfoBoutique.CODEC));
		// Opened with a ForeuseMenu.Ouverture decoded by its own CODEC.
		MENU_FOREUSE = class_2378.method_10230(class_7923.field_41187, id("foreuse"), new ExtendedScreenHandlerType<>(
				(syncId, inventory, ouverture) -> new ForeuseMenu(syncId, inventory, ouverture),
				ForeuseMenu.Ouverture.CODEC));
		// Opened with a TerminalMenu.Ouverture decoded by its own CODEC.
		MENU_TERMINAL = class_2378.method_10230(class_7923.field_41187, id("terminal"), new ExtendedScreenHandlerType<>(
				(syncId, inventory, ouverture) -> new TerminalMenu(syncId, inventory, ouverture),
				TerminalMenu.Ouverture.CODEC));

		// ---- Onglet créatif ----
		class_1761 onglet = FabricItemGroup.builder()
				.method_47320(() -> new class_1799(FOREUSE))
				.method_47321(class_2561.method_43470("Monde & Économie"))
				.method_47317((parametres, entrees) -> {
					// The order of these calls is the order shown in the tab, and the lambda only
					// reads the fields when the tab's contents are built.
					entrees.method_45421(PIECE_OR);
					entrees.method_45421(COFFRE_BOUTIQUE);
					entrees.method_45421(FOREUSE);
					entrees.method_45421(MODULE_3X3);
					entrees.method_45421(MODULE_5X5);
					entrees.method_45421(MODULE_9X9);
					entrees.method_45421(TERMINAL);
					entrees.method_45421(TELECOMMANDE);
				})
				.method_47324();
		// The tab is registered last, under the "groupe" id, after every entry it lists exists.
		class_2378.method_10230(class_7923.field_44687, id("groupe"), onglet);
	}
}
