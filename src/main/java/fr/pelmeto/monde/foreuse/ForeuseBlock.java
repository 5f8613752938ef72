/*
 * Defines the drill block and the direction it digs in. On placement, SENS is chosen from the
 * placer's pitch: down, or one of the four horizontals, with up never allowed. Rotation and
 * mirroring move only the horizontal values. Only the server gets a ticker, which hands each tick
 * to ForeuseEntite.tick. Placing or first opening the block records its owner on the
 * ForeuseEntite, right-click opens that entity's menu, and replacing the block with another one
 * drops the entity's contents.
 */
package fr.pelmeto.monde.foreuse;

import com.mojang.serialization.MapCodec;

import fr.pelmeto.monde.Registre;

import net.minecraft.class_124;
import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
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
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

/**
 * La foreuse : posée en regardant le sol, elle fore sous elle ; posée en
 * regardant devant, elle creuse un tunnel. Place un coffre à côté et du charbon
 * dedans, elle creuse seule en envoyant tout vers le coffre. Clic-droit pour
 * ouvrir son menu.
 */
public class ForeuseBlock extends class_2237 {

    /**
     * Built from the constructor and handed back by method_53969 below.
     */
    public static final MapCodec<ForeuseBlock> CODEC = method_54094(ForeuseBlock::new);

    /** État « active » du bloc. */
    public static final class_2746 ACTIVE = class_2746.method_11825("active");

    /**
     * Sens de la foreuse. {@code DOWN} = elle fore SOUS elle (défaut).
     * N/E/S/O = pose orientée : elle creuse en TUNNEL horizontal droit vers ce
     * sens.
     */
    public static final class_2753 SENS = class_2753.method_11844("sens", d -> d != class_2350.field_11036);

    /** Inclinaison à partir de laquelle (vers le bas) la foreuse pose en mode « fond ». */
    public static final float ANGLE_VERS_LE_BAS = 50f;

    /**
     * The default state is inactive and facing down, so a drill placed without a player still digs
     * beneath itself.
     */
    public ForeuseBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(method_9595().method_11664().method_11657(ACTIVE, false).method_11657(SENS, class_2350.field_11033));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be declared here, or setting them in the constructor's default
        // state and in placement would fail.
        builder.method_11667(ACTIVE, SENS);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1657 p = context.method_8036();
        class_2350 sens;
        // A missing player, or a pitch of at least 50 degrees, gives DOWN. For example, a pitch of
        // 60 is at least 50 and gives DOWN, while a pitch of 20 takes the placer's horizontal
        // facing.
        if (p == null || p.method_36455() >= ANGLE_VERS_LE_BAS) {
            sens = class_2350.field_11033; // regarde le sol (ou pas de joueur) = fond
        } else {
            // Couché/penché vers l'horizontale = tunnel pointé où il regarde
            // (= la direction horizontale du joueur).
            sens = context.method_8042();
        }
        // Only SENS is set here; ACTIVE keeps its default of false.
        return method_9564().method_11657(SENS, sens);
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        class_2350 sens = state.method_11654(SENS);
        // DOWN is returned unchanged, so rotating a structure only turns tunnel drills. A rotated
        // horizontal value stays horizontal, which SENS accepts because it excludes only UP.
        return sens == class_2350.field_11033 ? state : state.method_11657(SENS, rotation.method_10503(sens));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        class_2350 sens = state.method_11654(SENS);
        // As with rotation, a downward drill is left alone and only the horizontal values are
        // mirrored.
        return sens == class_2350.field_11033 ? state : state.method_11657(SENS, mirror.method_10343(sens));
    }

    /** Nom français du sens, tel que le joueur le voit dans son monde. */
    public static String nomDirection(class_2350 d) {
        // Any direction other than the four horizontals, which for SENS means DOWN, reads as "le
        // bas".
        return switch (d) {
            case field_11043 -> "le Nord";
            case field_11034 -> "l'Est";
            case field_11035 -> "le Sud";
            case field_11039 -> "l'Ouest";
            default -> "le bas";
        };
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        // The shape is drawn by the block model rather than by a block entity renderer.
        return class_2464.field_11458; // rendu par le modèle
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ForeuseEntite(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state,
                                                              class_2591<T> type) {
        // The client gets no ticker at all. On the server the ticker is built only when the
        // requested type is Registre.FOREUSE_BE.
        return level.method_8608() ? null
                : method_31618(type, Registre.FOREUSE_BE, (l, p, s, be) -> ForeuseEntite.tick(l, p, s, be));
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state,
                            @javax.annotation.Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // Stops on the client, when the placer is not a player, or when the block entity is not a
        // ForeuseEntite.
        if (level.method_8608() || !(placer instanceof class_1657 p) || !(level.method_8321(pos) instanceof ForeuseEntite be))
            return;
        be.proprio = p.method_5667();
        be.nomProprio = p.method_7334().getName();
        // Marks the entity changed so the new owner fields are saved with it.
        be.method_5431();

        // Explication selon le mode de pose — fond (regarde le sol) ou tunnel.
        class_2350 sens = state.method_11654(SENS);
        // The hint the player gets depends on the mode read back from SENS.
        if (sens == class_2350.field_11033) {
            p.method_7353(class_2561.method_43470(
                            "⛏ Foreuse posée : elle creuse SOUS elle. Mets du charbon dedans (et un module pour une "
                                    + "plus grande zone) et colle un coffre à côté pour récupérer ce qu'elle mine.")
                    .method_27692(class_124.field_1065), false);
            p.method_7353(class_2561.method_43470(
                            "   (Pour creuser un tunnel tout droit, pose-la en regardant devant toi au lieu du sol.)")
                    .method_27692(class_124.field_1080), false);
        } else {
            p.method_7353(class_2561.method_43470(
                            "⛏ Foreuse posée en mode TUNNEL : elle creuse tout droit vers " + nomDirection(sens)
                                    + ". Mets du charbon dedans et colle un coffre derrière ou à côté pour récupérer "
                                    + "ce qu'elle mine.")
                    .method_27692(class_124.field_1065), false);
            p.method_7353(class_2561.method_43470(
                            "   Mets des torches dans ce coffre : elle en pose une tous les 8 blocs. Elle bouche "
                                    + "aussi les trous et la lave du sol avec la pierre minée. (Pour creuser vers le bas, "
                                    + "pose-la en regardant le sol.)")
                    .method_27692(class_124.field_1080), false);
        }
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos,
                                      class_1657 player, class_3965 hit) {
        // The client stops here; ownership and opening the menu happen only on the server.
        if (level.method_8608()) return class_1269.field_5812;
        if (level.method_8321(pos) instanceof ForeuseEntite be) {
            // Ownership is claimed on first use only if placement left it empty, for example after
            // a non-player placement. An existing owner is never replaced, and any player can
            // still open the menu.
            if (be.proprio == null) {
                be.proprio = player.method_5667();
                be.nomProprio = player.method_7334().getName();
                be.method_5431();
            }
            // The entity itself is passed as the menu provider.
            player.method_17355(be);
        }
        return class_1269.field_21466;
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moved) {
        // Contents drop only when the block becomes a different block. A state change of ACTIVE or
        // SENS on the same block keeps the inventory in place.
        if (!state.method_27852(newState.method_26204()) && level.method_8321(pos) instanceof ForeuseEntite be) {
            class_1264.method_5451(level, pos, be);
            // Neighbours are told of the change, since the removed block's contents no longer
            // exist.
            level.method_8455(pos, this);
        }
        // Called after dropping, because the parent removal takes away the block entity the drop
        // reads from.
        super.method_9536(state, level, pos, newState, moved);
    }
}
