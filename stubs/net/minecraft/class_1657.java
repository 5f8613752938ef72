// Stand-in for Minecraft's PlayerEntity (PlayerEntity): inventory, open menu, profile, game mode and messages.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;

public abstract class class_1657 extends class_1309 {
    protected final class_1661 inventaire = new class_1661(this);
    private final GameProfile profil;
    private final class_1656 capacites = new class_1656();
    protected boolean creatif, spectateur, dort;
    public class_1703 field_7512;

    protected class_1657(class_1937 monde, GameProfile profil) {
        super(class_1299.field_6097, monde);
        this.profil = profil;
        this.uuid = profil.getId();
    }

    public class_1661 method_31548() {
        return inventaire;
    }

    public class_1656 method_31549() {
        return capacites;
    }

    public GameProfile method_7334() {
        return profil;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(profil.getName());
    }

    public boolean method_7337() {
        return creatif;
    }

    @Override
    public boolean method_7325() {
        return spectateur;
    }

    public boolean dort() {
        return dort;
    }

    public void mode(boolean creatif, boolean spectateur) {
        this.creatif = creatif;
        this.spectateur = spectateur;
    }

    public void dormir(boolean dort) {
        this.dort = dort;
    }

    @Override
    public class_1799 method_5998(class_1268 main) {
        return main == class_1268.field_5808 ? inventaire.enMain() : inventaire.field_7544.get(0);
    }

    @Override
    public class_1799 method_6118(class_1304 emplacement) {
        return switch (emplacement) {
            case field_6173 -> inventaire.enMain();
            case field_6171 -> inventaire.field_7544.get(0);
            case field_6166 -> inventaire.field_7548.get(0);
            case field_6172 -> inventaire.field_7548.get(1);
            case field_6174 -> inventaire.field_7548.get(2);
            case field_6169 -> inventaire.field_7548.get(3);
        };
    }

    public abstract void method_7353(class_2561 message, boolean barreAction);

    public OptionalInt method_17355(class_3908 fabrique) {
        // This stub always gives empty and opens nothing, unlike the game, which opens the menu
        // and gives its sync id.
        return OptionalInt.empty();
    }

    public class_1542 method_7328(class_1799 pile, boolean garder) {
        // The second argument is ignored here, while the game uses it to set the player as the
        // item's thrower.
        return method_5775(pile);
    }

    /** Attacks an entity: AttackEntityCallback may stop it, else the target takes the hit. */
    public boolean attaquer(class_1297 cible, float degats) {
        if (this instanceof class_3222 joueur) joueur.agir();
        if (AttackEntityCallback.EVENT.invoker().interact(this, monde, class_1268.field_5808, cible, null) != class_1269.field_5811) return false;
        return cible instanceof class_1309 vivant && vivant.blesser(class_1282.par(this), degats);
    }
}
