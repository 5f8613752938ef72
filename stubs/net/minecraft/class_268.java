// Stand-in for Minecraft's Team (Team): a scoreboard team whose prefix decorates names.
package net.minecraft;

public class class_268 {
    private final String prefixe;

    public class_268(String prefixe) {
        this.prefixe = prefixe;
    }

    public static class_5250 method_1142(class_268 equipe, class_2561 nom) {
        if (equipe == null) return nom.method_27661();
        return class_2561.method_43470(equipe.prefixe).method_10852(nom);
    }
}
