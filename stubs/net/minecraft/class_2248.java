// Stand-in for Minecraft's Block (Block): its states, default state, placement and the item that places it.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2689<class_2248, class_2680> gestionnaire;
    private class_2680 etatParDefaut;

    public class_2248(class_4970.class_2251 reglages) {
        super(reglages);
        class_2689.class_2690<class_2248, class_2680> constructeur = new class_2689.class_2690<>();
        method_9515(constructeur);
        gestionnaire = constructeur.construire(this, class_2680::new);
        etatParDefaut = gestionnaire.method_11664();
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return method_54094(class_2248::new);
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> constructeur) {
    }

    public class_2689<class_2248, class_2680> method_9595() {
        return gestionnaire;
    }

    public final class_2680 method_9564() {
        return etatParDefaut;
    }

    protected final void method_9590(class_2680 etat) {
        etatParDefaut = etat;
    }

    public class_2680 method_9605(class_1750 contexte) {
        return method_9564();
    }

    public void method_9567(class_1937 monde, class_2338 pos, class_2680 etat, class_1309 placeur, class_1799 pile) {
    }

    @Override
    public class_1792 method_8389() {
        return class_1747.PAR_BLOC.get(this);
    }

    @Override
    public String toString() {
        // This gives only the id, whereas Minecraft wraps it as Block{id}.
        return String.valueOf(class_7923.field_41175.method_10221(this));
    }
}
