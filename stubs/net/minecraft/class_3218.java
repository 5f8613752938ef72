// Stand-in for Minecraft's ServerWorld (ServerWorld): a dimension of the server, ticking its block entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer serveur;
    private final class_3215 chunks = new class_3215(this);
    private final class_5838 sommeil = new class_5838();

    public class_3218(MinecraftServer serveur, class_5321<class_1937> cle) {
        super(cle);
        this.serveur = serveur;
    }

    @Override
    public boolean method_8608() {
        return false;
    }

    public MinecraftServer serveur() {
        return serveur;
    }

    public class_3215 method_14178() {
        return chunks;
    }

    public class_5838 sommeil() {
        return sommeil;
    }

    @Override
    public void decharger(int cx, int cz) {
        if (!chunks.aTicket(cx, cz)) super.decharger(cx, cz);
    }

    public List<class_3222> method_18456() {
        List<class_3222> liste = new ArrayList<>();
        for (class_3222 j : serveur.method_3760().method_14571()) if (j.method_37908() == this) liste.add(j);
        return liste;
    }

    public void method_8448() {
        sommeil.method_33814(method_18456());
    }

    /** One tick: time moves on and the tickers of the loaded chunks' block entities run. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void tick() {
        temps++;
        heure++;
        for (class_2586 be : entitesBlocChargees()) {
            if (be.method_11015()) continue;
            class_2680 etat = be.method_11010();
            if (!(etat.method_26204() instanceof class_2343 fournisseur)) continue;
            // Unlike Minecraft, the ticker is looked up again on each tick and runs without
            // checking that the block entity type supports the state.
            class_5558 ticker = fournisseur.method_31645(this, etat, (class_2591) be.method_11017());
            if (ticker != null) ticker.method_31703(this, be.method_11016(), etat, be);
        }
    }
}
