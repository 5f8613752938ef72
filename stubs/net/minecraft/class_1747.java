// Stand-in for Minecraft's BlockItem (BlockItem): an item that places its block.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;

public class class_1747 extends class_1792 {
    /** Block to its item, so a block can give back the item that places it. */
    static final Map<class_2248, class_1747> PAR_BLOC = new IdentityHashMap<>();

    private final class_2248 bloc;

    public class_1747(class_2248 bloc, class_1793 reglages) {
        super(reglages);
        this.bloc = bloc;
        PAR_BLOC.putIfAbsent(bloc, this);
    }

    /** A block item is named by its block: block.<namespace>.<path>. */
    @Override
    public String method_7876() {
        return cle("block", class_7923.field_41175.method_10221(bloc));
    }

    /** Places the block on the clicked face, through the block's placement state and onPlaced. */
    @Override
    public class_1269 method_7884(class_1838 contexte) {
        class_1750 pose = new class_1750(contexte);
        class_1937 monde = pose.method_8045();
        class_2338 pos = pose.method_8037();
        // Fails on any non-air position; the game checks whether the block can stand there and
        // that nothing collides.
        if (!monde.method_8320(pos).method_26215()) return class_1269.field_5814;
        class_2680 etat = bloc.method_9605(pose);
        if (etat == null) return class_1269.field_5814;
        monde.method_8652(pos, etat, 3);
        class_1799 pile = contexte.method_8041();
        bloc.method_9567(monde, pos, etat, contexte.method_8036(), pile);
        if (contexte.method_8036() == null || !contexte.method_8036().method_7337()) pile.method_7934(1);
        return class_1269.field_5812;
    }
}
