// Stand-in for Minecraft's ClientWorld (ClientWorld): the client's view: the server's blocks, its own copies of block entities.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_638 extends class_1937 {
    private final class_1937 serveur;
    private final Map<class_2338, class_2586> copies = new HashMap<>();
    private int rechargementsCouleurs;

    public class_638(class_1937 serveur) {
        super(serveur.method_27983());
        this.serveur = serveur;
    }

    @Override
    public boolean method_8608() {
        return true;
    }

    @Override
    public long method_8510() {
        return serveur.method_8510();
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return serveur.method_8320(pos);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return copies.get(pos);
    }

    /** Applies a block entity update packet: the copy is built if needed, then reads the sent data. */
    public void recevoir(class_2622 paquet) {
        class_2586 copie = copies.get(paquet.pos());
        if (copie == null || copie.method_11017() != paquet.type()) {
            copie = paquet.type().creer(paquet.pos(), serveur.method_8320(paquet.pos()));
            copie.method_31662(this);
            copies.put(paquet.pos(), copie);
        }
        copie.charger(paquet.nbt());
    }

    public void method_23784() {
        rechargementsCouleurs++;
    }

    public int rechargementsCouleurs() {
        return rechargementsCouleurs;
    }
}
