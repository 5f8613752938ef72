// Stand-in for Minecraft's Entity (Entity): position, look, ground and water state, and what it drops.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private final class_1299<?> type;
    protected class_1937 monde;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float lacet, tangage;
    private boolean auSol = true, dansEau, monture, accroupi;
    public float field_6017;

    protected class_1297(class_1299<?> type, class_1937 monde) {
        this.type = type;
        this.monde = monde;
    }

    // ---- Host: moving and posing ----

    public void placer(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void tourner(float lacet, float tangage) {
        this.lacet = lacet;
        this.tangage = tangage;
    }

    public void changerMonde(class_1937 monde) {
        this.monde = monde;
    }

    public void etat(boolean auSol, boolean dansEau, boolean monture) {
        this.auSol = auSol;
        this.dansEau = dansEau;
        this.monture = monture;
    }

    public void accroupir(boolean accroupi) {
        this.accroupi = accroupi;
    }

    public double y() {
        return y;
    }

    // ---- Entity ----

    public UUID method_5667() {
        return uuid;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return monde;
    }

    public MinecraftServer method_5682() {
        return monde instanceof class_3218 s ? s.serveur() : null;
    }

    public boolean method_5687(int niveau) {
        // Always false, even for level 0, which the game's base entity grants because its
        // permission level is 0.
        return false;
    }

    public double method_23317() {
        return x;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return lacet;
    }

    public float method_36455() {
        return tangage;
    }

    public boolean method_24828() {
        return auSol;
    }

    public boolean method_5799() {
        return dansEau;
    }

    public boolean method_5765() {
        return monture;
    }

    public boolean method_5715() {
        return accroupi;
    }

    public boolean method_7325() {
        return false;
    }

    public double method_5707(class_243 point) {
        return new class_243(x, y, z).distanceCarree(point);
    }

    public class_268 method_5781() {
        // Always null, where the game looks up the entity's scoreboard team.
        return null;
    }

    public class_2561 method_5477() {
        // A literal of the type id, where the game gives the custom name or the type's translated
        // name.
        return class_2561.method_43470(type.toString());
    }

    public class_2561 method_5476() {
        return class_268.method_1142(method_5781(), method_5477());
    }

    public class_1542 method_5775(class_1799 pile) {
        if (pile.method_7960() || monde.method_8608()) return null;
        class_1542 objet = new class_1542(monde, x, y, z, pile);
        monde.ajouterEntite(objet);
        return objet;
    }
}
