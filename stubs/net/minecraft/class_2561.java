// Stand-in for Minecraft's Text (Text): a chat text with a style and children.
package net.minecraft;

public interface class_2561 extends class_5348 {
    class_2583 method_10866();

    class_5250 method_27661();

    static class_5250 method_43470(String texte) {
        return new class_5250(texte);
    }

    static class_5250 method_43473() {
        return new class_5250("");
    }
}
