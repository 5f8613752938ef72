// Stand-in for Minecraft's ItemUsageContext (ItemUsageContext): who uses which stack on which block face.
package net.minecraft;

public class class_1838 {
    private final class_1937 monde;
    private final class_1657 joueur;
    private final class_1268 main;
    private final class_1799 pile;
    private final class_3965 impact;

    public class_1838(class_1937 monde, class_1657 joueur, class_1268 main, class_1799 pile, class_3965 impact) {
        this.monde = monde;
        this.joueur = joueur;
        this.main = main;
        this.pile = pile;
        this.impact = impact;
    }

    protected class_1838(class_1838 autre) {
        this(autre.monde, autre.joueur, autre.main, autre.pile, autre.impact);
    }

    public class_1937 method_8045() {
        return monde;
    }

    public class_1657 method_8036() {
        return joueur;
    }

    public class_1799 method_8041() {
        return pile;
    }

    public class_2338 method_8037() {
        return impact.pos();
    }

    public class_3965 impact() {
        return impact;
    }

    public class_2350 method_8042() {
        return joueur == null ? class_2350.field_11043 : class_2350.depuisLacet(joueur.method_36454());
    }
}
