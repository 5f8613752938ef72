// Stand-in for Minecraft's PlayerManager (PlayerManager): the connected players, lookups and broadcasts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer serveur;
    private final List<class_3222> joueurs = new ArrayList<>();

    public class_3324(MinecraftServer serveur) {
        this.serveur = serveur;
    }

    public List<class_3222> method_14571() {
        return joueurs;
    }

    public class_3222 method_14566(String nom) {
        for (class_3222 j : joueurs) if (j.method_7334().getName().equalsIgnoreCase(nom)) return j;
        return null;
    }

    public class_3222 method_14602(UUID id) {
        for (class_3222 j : joueurs) if (j.method_5667().equals(id)) return j;
        return null;
    }

    public void method_14581(class_2596<?> paquet) {
        for (class_3222 j : List.copyOf(joueurs)) j.field_13987.method_14364(paquet);
    }

    public void method_43514(class_2561 message, boolean barreAction) {
        // The console line gets a "[Diffusion] " prefix here, which Minecraft's broadcast does not
        // add to its server log.
        serveur.afficher("[Diffusion] " + message.getString());
        for (class_3222 j : List.copyOf(joueurs)) j.messagesSansEcho(message, barreAction);
    }
}
