// Stand-in for Minecraft's barrel, shulker box, hopper and ender chest blocks: a block whose entity the given type builds.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

public class BlocConteneur extends class_2237 {
    private final Supplier<class_2591<?>> type;

    public BlocConteneur(class_4970.class_2251 reglages, Supplier<class_2591<?>> type) {
        super(reglages);
        this.type = type;
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return method_54094(r -> new BlocConteneur(r, type));
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 etat) {
        return type.get().creer(pos, etat);
    }

    @Override
    protected void method_9536(class_2680 etat, class_1937 monde, class_2338 pos, class_2680 nouvelEtat, boolean deplace) {
        // Here any block entity that is an Inventory spills on replacement, shulker box included,
        // where the game keeps a shulker box's contents in its dropped item.
        if (!nouvelEtat.method_27852(this) && monde.method_8321(pos) instanceof class_1263 inv) class_1264.method_5451(monde, pos, inv);
        super.method_9536(etat, monde, pos, nouvelEtat, deplace);
    }
}
