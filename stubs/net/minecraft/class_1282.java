// Stand-in for Minecraft's DamageSource (DamageSource): who caused the damage and the damage type's tags.
package net.minecraft;

import java.util.Set;

public class class_1282 {
    private final class_1297 attaquant;
    private final Set<class_6862<?>> etiquettes;

    public class_1282(class_1297 attaquant, Set<class_6862<?>> etiquettes) {
        this.attaquant = attaquant;
        this.etiquettes = etiquettes;
    }

    public static class_1282 par(class_1297 attaquant) {
        return new class_1282(attaquant, Set.of());
    }

    public class_1297 method_5529() {
        return attaquant;
    }

    public boolean method_48789(class_6862<?> etiquette) {
        return etiquettes.contains(etiquette);
    }
}
