/*
 * Defines the shop block, whose state holds only FACING and which creates a BoutiqueEntite at its
 * position. Placing it, or opening it while it has no owner, records the player's UUID and name as
 * owner on the server and pushes the change through synchroniser. Using it opens one of two menus:
 * the management menu for an owner for whom method_5715 is false, or the purchase flow in
 * Boutiques.ouvrirAchat for everyone else. Replacing it with a different block scatters the shop's
 * stock at its position.
 */
package fr.pelmeto.monde.boutique;

import com.mojang.serialization.MapCodec;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_124;
import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class BoutiqueBlock extends class_2237 {
    public static final MapCodec<BoutiqueBlock> CODEC = method_54094(BoutiqueBlock::new);
    public static final class_2753 FACING = class_2741.field_12481;

    public BoutiqueBlock(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9595().method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BoutiqueEntite(pos, state);
    }

    @Override
    public void method_9567(class_1937 monde, class_2338 pos, class_2680 etat, class_1309 placeur, class_1799 pile) {
        super.method_9567(monde, pos, etat, placeur, pile);
        // The owner is set only when method_8608 is false, the placer is a player and the block
        // entity exists. Any other placer leaves proprio null, so the first player who opens the
        // shop adopts it in method_55766.
        if (!monde.method_8608() && placeur instanceof class_1657 joueur
                && monde.method_8321(pos) instanceof BoutiqueEntite boutique) {
            boutique.proprio = joueur.method_5667();
            boutique.nomProprio = joueur.method_7334().getName();
            boutique.synchroniser();
            joueur.method_7353(class_2561.method_43470("🛒 Ta boutique est posée ! Clic droit pour la remplir et choisir l'objet, la quantité et le prix.")
                    .method_27692(class_124.field_1065), false);
        }
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 monde, class_2338 pos, class_1657 joueur, class_3965 resultat) {
        // The order of these checks matters. Without a BoutiqueEntite the interaction does
        // nothing. The client side returns early, so only the server changes ownership and opens
        // menus. A player that is not a class_3222 also does nothing.
        if (!(monde.method_8321(pos) instanceof BoutiqueEntite boutique)) {
            return class_1269.field_5811;
        }
        if (monde.method_8608()) {
            return class_1269.field_5812;
        }
        if (!(joueur instanceof class_3222 serveur)) {
            return class_1269.field_5811;
        }
        if (boutique.proprio == null) {
            // boutique sans propriétaire : le premier joueur qui l'ouvre l'adopte
            boutique.proprio = serveur.method_5667();
            boutique.nomProprio = serveur.method_7334().getName();
            boutique.synchroniser();
        }
        // estProprio is true here because an owner was set just above. An owner for whom
        // method_5715 is true still goes to the purchase screen, which receives an empty text.
        if (boutique.estProprio(serveur) && !serveur.method_5715()) {
            ouvrirGestion(serveur, boutique);
        } else {
            Boutiques.ouvrirAchat(serveur, boutique, class_2561.method_43473());
        }
        return class_1269.field_21466;
    }

    /**
     * The position returned by getScreenOpeningData is sent as the opening data for the client,
     * while the server menu is built around the live boutique instance captured here.
     */
    public static void ouvrirGestion(class_3222 joueur, BoutiqueEntite boutique) {
        class_2338 pos = boutique.method_11016();
        joueur.method_17355(new ExtendedScreenHandlerFactory<class_2338>() {
            @Override
            public class_2561 method_5476() {
                return class_2561.method_43470("Ma boutique");
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 inventaire, class_1657 menuJoueur) {
                return new BoutiqueMenu(syncId, inventaire, boutique);
            }

            @Override
            public class_2338 getScreenOpeningData(class_3222 joueurOuvrant) {
                return pos;
            }
        });
    }

    @Override
    protected float method_9594(class_2680 state, class_1657 joueur, class_1922 vue, class_2338 pos) {
        // Seul le propriétaire (ou un joueur en créatif) peut démolir la boutique.
        if (vue.method_8321(pos) instanceof BoutiqueEntite boutique
                && !boutique.estProprio(joueur) && !joueur.method_7337()) {
            // The zero result applies only when a BoutiqueEntite is present, the player fails
            // estProprio and method_7337 is false. Since estProprio is true for anyone while
            // proprio is null, an unowned shop falls through to the default value.
            return 0f;
        }
        return super.method_9594(state, joueur, vue, pos);
    }

    @Override
    protected void method_9536(class_2680 etat, class_1937 monde, class_2338 pos, class_2680 nouvelEtat, boolean deplace) {
        // This runs only when the new state belongs to a different block, so a same-block change
        // such as a FACING rotation keeps the stock in place. The 27 stock stacks are scattered at
        // pos before super runs.
        if (!etat.method_27852(nouvelEtat.method_26204()) && monde.method_8321(pos) instanceof BoutiqueEntite boutique) {
            class_1264.method_17349(monde, pos, boutique.stock);
            monde.method_8455(pos, this);
        }
        super.method_9536(etat, monde, pos, nouvelEtat, deplace);
    }
}
