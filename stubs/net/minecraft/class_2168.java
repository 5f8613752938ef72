// Stand-in for Minecraft's ServerCommandSource (ServerCommandSource): who runs a command (a player or the console, level 4) and where its output goes.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private final MinecraftServer serveur;
    private final class_3222 joueur;
    private final int niveau;

    public class_2168(MinecraftServer serveur, class_3222 joueur, int niveau) {
        this.serveur = serveur;
        this.joueur = joueur;
        this.niveau = niveau;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (joueur == null) throw new CommandSyntaxException("Un joueur est nécessaire pour lancer cette commande ici");
        return joueur;
    }

    public MinecraftServer method_9211() {
        return serveur;
    }

    @Override
    public boolean method_9259(int niveau) {
        return this.niveau >= niveau;
    }

    public void method_9213(class_2561 message) {
        envoyer(message.method_27661().method_27692(class_124.field_1061));
    }

    /** Sends the feedback; with diffuser, the other operators see it too. */
    public void method_9226(Supplier<class_2561> message, boolean diffuser) {
        class_2561 texte = message.get();
        envoyer(texte);
        // Unlike Minecraft, no game rule such as sendCommandFeedback or logAdminCommands is
        // checked here, and the note is plain text rather than a translatable message.
        if (!diffuser) return;
        String nom = joueur == null ? "Serveur" : joueur.method_7334().getName();
        for (class_3222 op : serveur.method_3760().method_14571())
            if (op != joueur && op.method_5687(2))
                op.method_7353(class_2561.method_43470("[" + nom + ": " + texte.getString() + "]").method_27695(class_124.field_1080, class_124.field_1056), false);
    }

    private void envoyer(class_2561 texte) {
        if (joueur != null) joueur.method_7353(texte, false);
        else serveur.afficher(texte.getString());
    }
}
