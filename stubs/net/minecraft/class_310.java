// Stand-in for Minecraft's MinecraftClient (MinecraftClient): one client, attachable to a connected player, showing its menus as screens.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_636 field_1761 = new class_636();
    public final class_761 field_1769 = new class_761();
    public class_437 ecran;
    private class_3222 joueurServeur;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_3222 joueurServeur() {
        return joueurServeur;
    }

    public void execute(Runnable tache) {
        // The task runs at once on the calling thread, while Minecraft's client queues tasks from
        // other threads to its render thread.
        tache.run();
    }

    /** Attaches the client to a connected player: its world copy and player copy, with the block entities' data. */
    public void attacher(class_3222 joueur) {
        detacher();
        joueurServeur = joueur;
        field_1687 = new class_638(joueur.method_37908());
        field_1724 = new class_746(field_1687, joueur);
        for (class_2586 be : joueur.method_37908().entitesBlocChargees()) {
            class_2596<?> paquet = be.method_38235();
            if (paquet instanceof class_2622 maj) field_1687.recevoir(maj);
        }
    }

    /** Leaves the game: the screen closes and DISCONNECT fires. */
    public void detacher() {
        if (joueurServeur == null) return;
        if (ecran != null) fermerEcran();
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, this);
        joueurServeur = null;
        field_1687 = null;
        field_1724 = null;
    }

    /** Builds the client menu from the type's codec and factory, then its screen from the registered provider. */
    void ouvrirMenu(class_1703 serveur, class_2561 titre, Object donnees) {
        if (ecran != null) fermerEcranSeul();
        class_1703 copie = serveur.type().creerClient(serveur.field_7763, field_1724.method_31548(), donnees);
        field_1724.field_7512 = copie;
        class_437 nouvel = class_3929.creer(copie, field_1724.method_31548(), titre);
        if (nouvel != null) ouvrirEcran(nouvel);
    }

    public void ouvrirEcran(class_437 nouvel) {
        ecran = nouvel;
        // The size is fixed at 400x300, while Minecraft uses the scaled window size.
        nouvel.method_25423(this, 400, 300);
    }

    /** One client tick: the open screen ticks. */
    public void tick() {
        if (ecran != null) ecran.method_25393();
    }

    /** Closes the screen as the player does (Escape): the screen is removed and the server menu closes. */
    public void fermerEcran() {
        fermerEcranSeul();
        if (joueurServeur != null) joueurServeur.fermerMenu();
    }

    private void fermerEcranSeul() {
        class_437 ancien = ecran;
        ecran = null;
        if (ancien != null) ancien.method_25432();
        if (field_1724 != null) field_1724.field_7512 = null;
    }

    /** The server closed the menu: the client's screen for it goes too. */
    void menuFerme(int syncId) {
        if (field_1724 != null && field_1724.field_7512 != null && field_1724.field_7512.field_7763 == syncId) fermerEcranSeul();
    }
}
