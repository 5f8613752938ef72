// Stand-in for Minecraft's ClientPlayerEntity (ClientPlayerEntity): the client's copy of its player, with its own menu.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    private final class_3222 serveur;

    public class_746(class_638 monde, class_3222 serveur) {
        super(monde, new GameProfile(serveur.method_5667(), serveur.method_7334().getName()));
        this.serveur = serveur;
    }

    @Override
    public double method_5707(class_243 point) {
        return serveur.method_5707(point);
    }

    /**
     * Drops the message; Minecraft shows it in chat.
     */
    @Override
    public void method_7353(class_2561 message, boolean barreAction) {
    }
}
