package fr.pelmeto.monde;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Shared fixture: the mod is loaded once per JVM through fabric.mod.json (registries fill only once); each test
 * gets a fresh server, worlds and players in a new folder, with default settings.
 */
public final class Hote {
    public static MinecraftServer serveur;
    public static Path dossier;

    private Hote() {
    }

    /** A new server in a new folder, the client detached, settings back to their defaults. */
    public static MinecraftServer demarrer() throws Exception {
        // Stops any server a previous test left running, so demarrer works whether or not arreter
        // was called.
        arreter();
        dossier = Files.createTempDirectory("monde");
        // The config folder is set inside the new, empty folder before loading, so no file left by
        // another test can change the defaults.
        FabricLoader.getInstance().definirConfig(dossier.resolve("config"));
        FabricLoader.getInstance().charger();
        // Replaced on each start, so changes a test makes to Monde.config last only until the next
        // demarrer.
        Monde.config = MondeConfig.charger();
        serveur = MinecraftServer.demarrer(dossier);
        return serveur;
    }

    /** Stops the server and starts a new one on the same folder. */
    public static MinecraftServer redemarrer() throws Exception {
        // Monde.config and the folder are kept, so settings changed during a test are in force on
        // the restarted server.
        serveur.arreter();
        serveur = MinecraftServer.demarrer(dossier);
        return serveur;
    }

    public static void arreter() throws Exception {
        class_310.method_1551().detacher();
        if (serveur != null) serveur.arreter();
        serveur = null;
    }

    /** Runs a command as this player; returns the command's result (0 on an error). */
    public static int cmd(class_3222 joueur, String commande) {
        return serveur.executer(serveur.source(joueur), commande);
    }

    /** Runs a command as the console (level 4). */
    public static int console(String commande) {
        return serveur.executer(serveur.console(), commande);
    }

    /** The last message this player received, as plain text. */
    public static String dernier(class_3222 joueur) {
        var m = joueur.messages();
        // An empty string when nothing was received, never an exception.
        return m.isEmpty() ? "" : m.get(m.size() - 1).texte().getString();
    }

    /**
     * Looks at every message received, not just the last one.
     */
    public static boolean aRecu(class_3222 joueur, String morceau) {
        return joueur.messages().stream().map(m -> m.texte().getString()).anyMatch(t -> t.contains(morceau));
    }

    /**
     * Sums the counts of every stack of this item across all inventory slots.
     */
    public static int compter(class_3222 joueur, net.minecraft.class_1792 objet) {
        int n = 0;
        for (int i = 0; i < joueur.method_31548().method_5439(); i++) {
            class_1799 p = joueur.method_31548().method_5438(i);
            if (p.method_31574(objet)) n += p.method_7947();
        }
        return n;
    }

    public static String texte(class_2561 t) {
        // A null text gives null.
        return t == null ? null : t.getString();
    }
}
