/*
 * An item that stores a link to one terminal block and opens that terminal's storage from a
 * distance. Using it on a Registre.TERMINAL block writes the dimension id and block coordinates
 * into the stack's custom data under CLE. Using it in the air reads them back through lien, checks
 * the dimension, the configured range and that the block is still a terminal, then hands off to
 * Terminaux.ouvrir. The tooltip and the glint also depend only on whether lien finds a link.
 */
package fr.pelmeto.monde.stockage;

import fr.pelmeto.monde.Monde;
import fr.pelmeto.monde.Registre;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Télécommande du terminal : clic-droit pour ouvrir le stockage même loin du bloc (même
 * dimension, dans la portée configurée). Se relie par un clic droit sur un bloc terminal.
 */
public class Telecommande extends class_1792 {
    /**
     * Key of the link compound in the custom-data component; written by method_7884 and read only
     * through lien.
     */
    private static final String CLE = "monde_terminal";

    public Telecommande(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 uc) {
        class_1937 w = uc.method_8045();
        class_2338 pos = uc.method_8037();
        if (!w.method_8320(pos).method_27852(Registre.TERMINAL)) return class_1269.field_5811;
        // The link is written only on the server, so the change to the stack comes from the server
        // side.
        if (w.method_8608()) return class_1269.field_5812; // SUCCESS → le client envoie le paquet au serveur
        class_2487 tag = new class_2487();
        // The dimension is saved as its identifier string, which method_7836 compares string to
        // string with the current world.
        tag.method_10582("dim", w.method_27983().method_29177().toString());
        tag.method_10569("x", pos.method_10263());
        tag.method_10569("y", pos.method_10264());
        tag.method_10569("z", pos.method_10260());
        // Putting the compound under CLE replaces any earlier link, so using the remote on another
        // terminal retargets it.
        class_9279.method_57452(class_9334.field_49628, uc.method_8041(), c -> c.method_10566(CLE, tag));
        // The context may carry no player; the link is then still stored but no message is sent.
        if (uc.method_8036() != null)
            uc.method_8036().method_7353(class_2561.method_43470(
                    "📡 Télécommande reliée au terminal en "
                    + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260() + ".")
                    .method_27692(class_124.field_1065), true);
        return class_1269.field_5812;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 w, class_1657 p, class_1268 h) {
        class_1799 stack = p.method_5998(h);
        if (w.method_8608()) return class_1271.method_22427(stack);
        class_2487 tag = lien(stack);
        // lien returns null for a stack with no custom data, no CLE entry, or an entry lacking
        // "dim".
        if (tag == null) {
            p.method_7353(class_2561.method_43470("Relie-la d'abord : accroupi + clic droit sur un terminal.")
                    .method_27692(class_124.field_1061), true);
            return class_1271.method_22431(stack);
        }
        if (!w.method_27983().method_29177().toString().equals(tag.method_10558("dim"))) {
            p.method_7353(class_2561.method_43470("Le terminal est dans une autre dimension.")
                    .method_27692(class_124.field_1061), true);
            return class_1271.method_22431(stack);
        }
        class_2338 cible = new class_2338(tag.method_10550("x"), tag.method_10550("y"), tag.method_10550("z"));
        int portee = Monde.config.porteeTelecommande;
        // A range of zero or less disables this check. Otherwise the squared distance to the block
        // centre is compared with portee squared, computed in double to avoid int overflow. With
        // portee 64 the limit is 4096, so a player 70 blocks away (4900) is refused.
        if (portee > 0 && p.method_5707(cible.method_46558()) > (double) portee * portee) {
            p.method_7353(class_2561.method_43470("Trop loin du terminal (portée : " + portee + " blocs).")
                    .method_27692(class_124.field_1061), true);
            return class_1271.method_22431(stack);
        }
        // Block coordinates are shifted right by 4 to get chunk coordinates, rounding negatives
        // down: x = -1 gives chunk -1 and x = 35 gives chunk 2. If the world or the player is not
        // of the server type, the use passes.
        if (w instanceof class_3218 sw && p instanceof class_3222 sp) {
            // charge le chunk du terminal avant de vérifier le bloc
            sw.method_8497(cible.method_10263() >> 4, cible.method_10260() >> 4);
            // A terminal broken after linking is caught here; the stale link stays on the stack
            // and can be replaced by linking again.
            if (!sw.method_8320(cible).method_27852(Registre.TERMINAL)) {
                p.method_7353(class_2561.method_43470("Le terminal relié n'existe plus.")
                        .method_27692(class_124.field_1061), true);
                return class_1271.method_22431(stack);
            }
            // The true flag marks a remote opening; TerminalBlock's own use passes false.
            Terminaux.ouvrir(sp, sw, cible, true);
            return class_1271.method_22427(stack);
        }
        return class_1271.method_22430(stack);
    }

    private static class_2487 lien(class_1799 stack) {
        class_9279 data = stack.method_57824(class_9334.field_49628);
        if (data == null || !data.method_57450(CLE)) return null;
        class_2487 tag = data.method_57461().method_10562(CLE);
        // A compound without "dim" counts as no link; the coordinates are not checked.
        return tag.method_10545("dim") ? tag : null;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 ctx, List<class_2561> tooltip, class_1836 flag) {
        class_2487 tag = lien(stack);
        if (tag == null) {
            tooltip.add(class_2561.method_43470("Pas encore reliée.").method_27692(class_124.field_1080));
            tooltip.add(class_2561.method_43470("Accroupi + clic droit sur un terminal pour la relier.")
                    .method_27692(class_124.field_1063));
        } else {
            tooltip.add(class_2561.method_43470("Reliée au terminal en "
                    + tag.method_10550("x") + " " + tag.method_10550("y") + " " + tag.method_10550("z"))
                    .method_27692(class_124.field_1065));
            tooltip.add(class_2561.method_43470("Clic droit pour ouvrir le stockage.")
                    .method_27692(class_124.field_1080));
        }
    }

    @Override
    // brille une fois reliée
    public boolean method_7886(class_1799 stack) {
        return lien(stack) != null;
    }
}
