// Stand-in for Minecraft's PlayerListS2CPacket (PlayerListS2CPacket): a tab list update with the listed name.
package net.minecraft;

public final class class_2703 implements class_2596<class_2602> {
    private final class_5893 action;
    private final class_3222 joueur;
    private final class_2561 nomAffiche;

    public class_2703(class_5893 action, class_3222 joueur) {
        this.action = action;
        this.joueur = joueur;
        this.nomAffiche = joueur.method_14206();
    }

    public class_5893 action() {
        return action;
    }

    public class_3222 joueur() {
        return joueur;
    }

    /** The listed name; null means the client shows the plain name. */
    public class_2561 nomAffiche() {
        return nomAffiche;
    }

    public enum class_5893 {
        field_29136, field_29139
    }
}
