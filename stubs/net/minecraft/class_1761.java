// Stand-in for Minecraft's ItemGroup (ItemGroup): a creative tab with its icon, name and entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public final class class_1761 {
    private final Supplier<class_1799> icone;
    private final class_2561 nom;
    private final class_7914 collecteur;

    private class_1761(Supplier<class_1799> icone, class_2561 nom, class_7914 collecteur) {
        this.icone = icone;
        this.nom = nom;
        this.collecteur = collecteur;
    }

    public class_1799 icone() {
        return icone.get();
    }

    public class_2561 nom() {
        return nom;
    }

    /** The tab's items, in the order the collector adds them. */
    public List<class_1792> entrees() {
        List<class_1792> liste = new ArrayList<>();
        // The collector gets null in place of the game's display context, and the list is built
        // anew on each call, unlike the game, which keeps the built entries.
        if (collecteur != null) collecteur.accept(null, objet -> liste.add(objet.method_8389()));
        return liste;
    }

    public interface class_7704 {
        void method_45421(class_1935 objet);
    }

    @FunctionalInterface
    public interface class_7914 {
        void accept(Object parametres, class_7704 entrees);
    }

    public static final class class_7913 {
        private Supplier<class_1799> icone = () -> class_1799.field_8037;
        private class_2561 nom = class_2561.method_43473();
        private class_7914 collecteur;

        public class_7913 method_47320(Supplier<class_1799> icone) {
            this.icone = icone;
            return this;
        }

        public class_7913 method_47321(class_2561 nom) {
            this.nom = nom;
            return this;
        }

        public class_7913 method_47317(class_7914 collecteur) {
            this.collecteur = collecteur;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(icone, nom, collecteur);
        }
    }
}
