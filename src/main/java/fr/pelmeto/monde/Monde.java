/*
 * Entry point of the mod. onInitialize loads the configuration, runs each subsystem's init, then
 * registers Fabric event handlers. Those handlers cover server start and stop for Banque, Saisons
 * and Afk, player join and leave, AFK damage protection and combat tracking, coin drops on death,
 * and a per-tick callback. config is a shared static field that charger replaces at startup and on
 * reload. tick spreads periodic work over a single tick counter.
 */
package fr.pelmeto.monde;

import fr.pelmeto.monde.boutique.Boutiques;
import fr.pelmeto.monde.foreuse.ForeuseEntite;
import fr.pelmeto.monde.stockage.Terminaux;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MONDE & ÉCONOMIE — point d'entrée du mod : saisons, AFK, pièces d'or, boutiques, foreuse et stockage central.
 *
 * `/monde recharger` relit les réglages sans redémarrer.
 */
public final class Monde implements ModInitializer {

    public static final String ID = "monde";
    public static final Logger LOGGER = LoggerFactory.getLogger(ID);

    /**
     * A default instance exists before onInitialize replaces it, so an early read of config is
     * never null.
     */
    public static MondeConfig config = new MondeConfig();

    /**
     * Counts ticks since initialization; the modulo checks in tick depend on it.
     */
    private static int ticks = 0;

    @Override
    public void onInitialize() {
        // Loaded before any init call, so each one starts with the configuration read from disk.
        config = MondeConfig.charger();

        Reseau.init();
        Registre.init();
        Pieces.init();
        Boutiques.init();
        Terminaux.init();
        Commandes.init();

        // --- Cycle du serveur ---
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            Banque.demarrage(server);
            Saisons.demarrage(server);
            // Afk.vider runs at both start and stop, so AFK state from a previous server run in
            // the same process does not carry over.
            Afk.vider();
        });
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            Banque.arret();
            Saisons.arret();
            Afk.vider();
        });
        ServerTickEvents.END_SERVER_TICK.register(Monde::tick);

        // --- Connexion / déconnexion ---
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 joueur = handler.method_32311();
            Banque.connexion(joueur);
            Afk.connexion(joueur);
            Saisons.connexion(joueur);
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                Afk.deconnexion(handler.method_32311()));

        // --- Dégâts ---
        // Un joueur AFK protégé ne subit pas les dégâts.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, montant) ->
                !(entity instanceof class_3222 joueur && Afk.protege(joueur, source)));

        // Subir ou infliger des dégâts compte comme un combat.
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, degatsBase, degatsSubis, bloque) -> {
            // Both the victim and the attacker are marked as fighting after any damage, including
            // damage between two players.
            if (entity instanceof class_1657 joueur) Afk.combat(joueur.method_5667());
            if (source.method_5529() instanceof class_1657 attaquant) Afk.combat(attaquant.method_5667());
        });

        // --- Pièces ---
        ServerLivingEntityEvents.AFTER_DEATH.register(Pieces::mort);

        AttackEntityCallback.EVENT.register((joueur, monde, main, entite, resultat) -> {
            // Combat is recorded only when method_8608() is false for the world. The same constant
            // is returned for every attack.
            if (!monde.method_8608()) Afk.combat(joueur.method_5667());
            return class_1269.field_5811;
        });

        LOGGER.info("[Monde] Monde & Économie prêt : saisons, AFK, pièces d'or, boutiques, foreuse, stockage central.");
    }

    private static void tick(MinecraftServer server) {
        ticks++;
        Terminaux.tick(server);

        // Terminaux runs every tick, seasons and AFK every 20th tick, and the bank save every
        // 600th tick. Since 600 is a multiple of 20, every save tick also runs the once-per-second
        // work.
        if (ticks % 20 == 0) { // 1× / seconde
            Saisons.chaqueSeconde(server);
            Afk.chaqueSeconde(server);
        }
        if (ticks % 600 == 0) { // 1× / 30 s
            Banque.sauverSiModifie();
        }
    }

    /** Rechargement à chaud des réglages (/monde recharger). */
    public static void recharger() {
        // The new configuration is in place before ForeuseEntite.oublierJetes runs.
        config = MondeConfig.charger();
        ForeuseEntite.oublierJetes();
    }
}
