package fr.pelmeto.monde.client;

import fr.pelmeto.monde.boutique.BoutiqueEntite;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_761;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_898;

import org.joml.Matrix4f;

/**
 * Dessine au-dessus de la boutique : l'objet qui tourne et son texte (achat en
 * bleu clair, quantité, prix en pièces, et mention « épuisé » ou « complet » quand
 * il n'y a plus de lot).
 */
public class RenduBoutique implements class_827<BoutiqueEntite> {

    private final class_5614.class_5615 ctx;

    public RenduBoutique(class_5614.class_5615 ctx) {
        this.ctx = ctx;
    }

    @Override
    public void method_3569(BoutiqueEntite be, float partial, class_4587 pose, class_4597 buffers,
                            int packedLight, int packedOverlay) {
        // Nothing is drawn for an empty model or before the world is attached; every step below
        // reads the world for time and light.
        if (be.modele.method_7960() || be.method_10997() == null) return;
        int light = class_761.method_23794(be.method_10997(), be.method_11016().method_10084());
        // Age in ticks plus the partial tick, folded into 0..360 so the float keeps its precision
        // over a long game; at 3° per unit the item turns once every 120 ticks.
        float age = (be.method_10997().method_8510() + partial) % 360f;

        // Objet qui tourne et flotte au-dessus du comptoir.
        pose.method_22903();
        // The bob is ±0.04 block around a height of 1.25, with a period of 60 ticks, which divides
        // the 360-tick fold so the height goes on smoothly when age wraps.
        pose.method_22904(0.5, 1.25 + Math.sin(age * Math.PI / 30.0) * 0.04, 0.5);
        pose.method_22907(class_7833.field_40716.rotationDegrees(age * 3f));
        pose.method_22905(0.55f, 0.55f, 0.55f);
        ctx.method_43335().method_23178(be.modele, class_811.field_4319, light, packedOverlay,
                pose, buffers, be.method_10997(), 0);
        pose.method_22909();

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;
        // The squared distance is compared with 256, so text is only drawn within 16 blocks.
        if (mc.field_1724.method_5707(be.method_11016().method_46558()) > 256) return; // > 16 blocs

        class_898 dispatcher = ctx.method_43334();
        class_327 font = ctx.method_32143();
        String lignePrincipale = (be.achat ? "Achète " : "") + be.quantite + "× " + be.modele.method_7964().getString();
        // The plural "s" is only added above 1. With no lot left, the suffix says "complet" for a
        // buying shop and "épuisé" for a selling one.
        String prix = be.prix + " pièce" + (be.prix > 1 ? "s" : "")
                + (be.lotsAffiches <= 0 ? (be.achat ? "  (complet)" : "  (épuisé)") : "");

        pose.method_22903();
        pose.method_22904(0.5, 1.75, 0.5);
        pose.method_22907(dispatcher.method_24197());
        // The negative Y scale flips the font's downward Y axis so the text reads upright; 0.022
        // keeps a line of text about a fifth of a block tall.
        pose.method_22905(0.022f, -0.022f, 0.022f);
        Matrix4f m = pose.method_23760().method_23761();
        // The vanilla background opacity at 0.25 is turned into the alpha byte of an ARGB colour
        // with black RGB.
        int fond = (int) (mc.field_1690.method_19343(0.25f) * 255) << 24;
        // The main line sits 10 text units above the price line, which is drawn at 0.
        drawCentre(font, class_2561.method_43470(lignePrincipale), -10, be.achat ? 0x7FD4FF : 0xFFFFFF, m, buffers, fond, light);
        drawCentre(font, class_2561.method_43470(prix), 0,
                be.lotsAffiches <= 0 ? 0xFF7070 : 0xFFD54F, m, buffers, fond, light);
        pose.method_22909();
    }

    private static void drawCentre(class_327 font, class_2561 texte, float y, int couleur, Matrix4f m,
                                   class_4597 buffers, int fond, int light) {
        // Half the text width is taken off so the text is centred on the block's axis.
        float x = -font.method_27525(texte) / 2f;
        font.method_30882(texte, x, y, couleur, false, m, buffers, class_327.class_6415.field_33993, fond, light);
    }

    @Override
    public int method_33893() {
        // The value 48 is returned by the renderer's view-distance method.
        return 48;
    }
}
