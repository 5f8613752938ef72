// Stand-in for the text codecs (TextCodecs): the packet codec of texts.
package net.minecraft;

public final class class_8824 {
    private class_8824() {
    }

    public static final class_9139<class_9129, class_2561> field_48540 = CodecsObjets.TEXTE;
}
