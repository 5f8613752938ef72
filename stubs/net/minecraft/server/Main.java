// Stand-in for Minecraft's dedicated server start (Main): loads the mod, starts the server in run/ and reads console lines.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.class_3222;

/**
 * Console lines: "/cmd" runs as the console, "Name: /cmd" as player Name (connected on first use),
 * "attendre N" runs N ticks, "stop" or the end of input stops the server.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer.sortie = System.out::println;
        MinecraftServer serveur = MinecraftServer.demarrer(Path.of("run"));
        System.out.println("Serveur prêt. Commandes : /cmd, Nom: /cmd, attendre N, stop");
        BufferedReader lecteur = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String ligne; (ligne = lecteur.readLine()) != null; ) {
            ligne = ligne.trim();
            if (ligne.isEmpty()) continue;
            if (ligne.equals("stop")) break;
            System.out.println("> " + ligne);
            if (ligne.startsWith("attendre ")) {
                serveur.attendre(Integer.parseInt(ligne.substring(9).trim()));
            } else if (ligne.startsWith("/")) {
                serveur.executer(serveur.console(), ligne);
            } else if (ligne.matches("[A-Za-z0-9_]+:\\s*/.*")) {
                int deuxPoints = ligne.indexOf(':');
                class_3222 joueur = serveur.connecter(ligne.substring(0, deuxPoints));
                serveur.executer(serveur.source(joueur), ligne.substring(deuxPoints + 1).trim());
            } else {
                System.out.println("Ligne inconnue : " + ligne);
            }
        }
        serveur.arreter();
        System.out.println("Serveur arrêté.");
    }
}
