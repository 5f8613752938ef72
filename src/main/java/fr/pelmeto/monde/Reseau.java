/*
 * Declares the mod's network payloads as records, each pairing a channel identifier in the mod's
 * namespace with a codec that writes and reads its components in a fixed order. Four payloads go
 * from server to client (season data, terminal contents, backpack contents, shop info) and three
 * from client to server (shop settings, shop purchase, terminal action). init must register every
 * one of them with Fabric's payload registry before any is sent or received. envoyer then delivers
 * a server-built payload to one player, but only when that player's client accepts its channel.
 * Entree is the list element shared by the terminal and backpack payloads.
 */
package fr.pelmeto.monde;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_8824;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Canal réseau du mod : données saisons, terminal, sac, boutiques.
 */
public final class Reseau {

    private Reseau() {
    }

    /**
     * Builds a channel identifier from the mod's ID and a path; the type parameter lets each
     * record's ID field take its own payload type without a cast. Paths must differ between
     * payloads, since the identifier is what registration and canSend key on.
     */
    private static <T extends class_8710> class_8710.class_9154<T> id(String chemin) {
        return new class_8710.class_9154<>(class_2960.method_60655(Monde.ID, chemin));
    }

    // ---------- Données saison (serveur -> client) ----------

    public record SaisonInfo(int jourAnnee, int duree, boolean couleurs) implements class_8710 {
        public static final class_8710.class_9154<SaisonInfo> ID = id("saison");
        /**
         * The codec reads and writes components in the order listed, so reordering or changing a
         * component's codec changes the wire layout for both client and server.
         */
        public static final class_9139<class_9129, SaisonInfo> CODEC = class_9139.method_56436(
                class_9135.field_48550, SaisonInfo::jourAnnee,
                class_9135.field_48550, SaisonInfo::duree,
                class_9135.field_48547, SaisonInfo::couleurs,
                SaisonInfo::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            // Returning the shared ID links each instance to its registered channel, which envoyer
            // checks with canSend before sending.
            return ID;
        }
    }

    // ---------- Terminal (serveur -> client) ----------

    public record Entree(class_1799 stack, long nombre) {
        /**
         * Each entry is written as its stack followed by its count; the count is a long, so totals
         * above int range survive the trip.
         */
        public static final class_9139<class_9129, Entree> CODEC = class_9139.method_56435(
                class_1799.field_48349, Entree::stack,
                class_9135.field_48551, Entree::nombre,
                Entree::new);
    }

    public record ContenuTerminal(int syncId, int coffres, List<Entree> entrees) implements class_8710 {
        public static final class_8710.class_9154<ContenuTerminal> ID = id("contenu_terminal");
        /**
         * The entry list goes through Entree.CODEC wrapped for a collection, so each element keeps
         * the stack-then-count layout; syncId and coffres come first.
         */
        public static final class_9139<class_9129, ContenuTerminal> CODEC = class_9139.method_56436(
                class_9135.field_48550, ContenuTerminal::syncId,
                class_9135.field_48550, ContenuTerminal::coffres,
                Entree.CODEC.method_56433(class_9135.method_56363()), ContenuTerminal::entrees,
                ContenuTerminal::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    // ---------- Sac à dos (serveur -> client) ----------

    /**
     * Contenu du sac à dos, envoyé par le serveur comme celui du terminal.
     */
    public record ContenuSac(int syncId, boolean present, List<Entree> entrees) implements class_8710 {
        public static final class_8710.class_9154<ContenuSac> ID = id("contenu_sac");
        /**
         * Same layout as ContenuTerminal except that the boolean present takes the place of the
         * coffres count, so the two payloads are not interchangeable on the wire.
         */
        public static final class_9139<class_9129, ContenuSac> CODEC = class_9139.method_56436(
                class_9135.field_48550, ContenuSac::syncId,
                class_9135.field_48547, ContenuSac::present,
                Entree.CODEC.method_56433(class_9135.method_56363()), ContenuSac::entrees,
                ContenuSac::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    // ---------- Infos boutique (serveur -> client) ----------

    /**
     * Infos d'une boutique : propriétaire, sens, modèle, quantité, prix, lots, fortune et message.
     */
    public record InfoBoutique(class_2338 pos, String proprio, boolean achat, class_1799 modele,
                               int quantite, long prix, int lots, long fortune, class_2561 message) implements class_8710 {
        public static final class_8710.class_9154<InfoBoutique> ID = id("info_boutique");
        /**
         * Written by hand because of its nine components; the decoder's constructor arguments must
         * mirror the writes exactly: pos, owner, achat, model, quantity, price, lots, fortune,
         * message.
         */
        public static final class_9139<class_9129, InfoBoutique> CODEC = class_9139.method_56438(
                (v, buf) -> {
                    class_2338.field_48404.encode(buf, v.pos());
                    class_9135.field_48554.encode(buf, v.proprio());
                    buf.writeBoolean(v.achat());
                    class_1799.field_49268.encode(buf, v.modele());
                    // quantite and lots use the int writer and prix and fortune the long writer;
                    // decoding reads them back with the matching readers at the same positions, so
                    // swapping one side alone corrupts every field after it.
                    buf.method_10804(v.quantite());
                    buf.method_10791(v.prix());
                    buf.method_10804(v.lots());
                    buf.method_10791(v.fortune());
                    class_8824.field_48540.encode(buf, v.message());
                },
                buf -> new InfoBoutique(class_2338.field_48404.decode(buf), class_9135.field_48554.decode(buf),
                        buf.readBoolean(), class_1799.field_49268.decode(buf), buf.method_10816(), buf.method_10792(),
                        buf.method_10816(), buf.method_10792(), class_8824.field_48540.decode(buf)));

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            // Ties each shop-info instance to the info_boutique channel registered in init.
            return ID;
        }
    }

    // ---------- Boutique : réglage (client -> serveur) ----------

    public record ReglerBoutique(class_2338 pos, boolean achat, int quantite, long prix) implements class_8710 {
        public static final class_8710.class_9154<ReglerBoutique> ID = id("regler_boutique");
        /**
         * Takes four component pairs, against the three-pair factory used by the other records,
         * matching pos, achat, quantite and prix.
         */
        public static final class_9139<class_9129, ReglerBoutique> CODEC = class_9139.method_56905(
                class_2338.field_48404, ReglerBoutique::pos,
                class_9135.field_48547, ReglerBoutique::achat,
                class_9135.field_48550, ReglerBoutique::quantite,
                class_9135.field_48551, ReglerBoutique::prix,
                ReglerBoutique::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    // ---------- Boutique : achat (client -> serveur) ----------

    public record AchatBoutique(class_2338 pos, int lots) implements class_8710 {
        public static final class_8710.class_9154<AchatBoutique> ID = id("achat_boutique");
        /**
         * Two components only: the shop position and the number of lots to buy.
         */
        public static final class_9139<class_9129, AchatBoutique> CODEC = class_9139.method_56435(
                class_2338.field_48404, AchatBoutique::pos,
                class_9135.field_48550, AchatBoutique::lots,
                AchatBoutique::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    // ---------- Terminal : action (client -> serveur) ----------

    public record ActionTerminal(int action, class_1799 modele, int option) implements class_8710 {
        /**
         * Values carried in the action component; the codec sends the raw int, so a value outside
         * these four still decodes and the receiver has to check it.
         */
        public static final int PRENDRE = 0;
        public static final int DEPOSER_CURSEUR = 1;
        public static final int RANGER = 2;
        public static final int RANGER_SAC = 3;

        public static final class_8710.class_9154<ActionTerminal> ID = id("action_terminal");
        /**
         * The model uses the same stack codec as InfoBoutique, not the one inside Entree, so the
         * two encodings should not be swapped.
         */
        public static final class_9139<class_9129, ActionTerminal> CODEC = class_9139.method_56436(
                class_9135.field_48550, ActionTerminal::action,
                class_1799.field_49268, ActionTerminal::modele,
                class_9135.field_48550, ActionTerminal::option,
                ActionTerminal::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    // ---------- Enregistrement ----------

    public static void init() {
        // Server-to-client types go to playS2C; a payload must be registered in the direction it
        // is sent or Fabric cannot encode it.
        PayloadTypeRegistry.playS2C().register(SaisonInfo.ID, SaisonInfo.CODEC);
        PayloadTypeRegistry.playS2C().register(ContenuTerminal.ID, ContenuTerminal.CODEC);
        PayloadTypeRegistry.playS2C().register(ContenuSac.ID, ContenuSac.CODEC);
        PayloadTypeRegistry.playS2C().register(InfoBoutique.ID, InfoBoutique.CODEC);
        // The three client-to-server payloads are registered with playC2S.
        PayloadTypeRegistry.playC2S().register(ReglerBoutique.ID, ReglerBoutique.CODEC);
        PayloadTypeRegistry.playC2S().register(AchatBoutique.ID, AchatBoutique.CODEC);
        PayloadTypeRegistry.playC2S().register(ActionTerminal.ID, ActionTerminal.CODEC);
    }

    /** Envoie une charge à un joueur s'il peut la recevoir. */
    public static void envoyer(class_3222 joueur, class_8710 charge) {
        // Returns silently when there is no player or its connection field is null, so callers
        // need no checks of their own.
        if (joueur == null || joueur.field_13987 == null) {
            return;
        }
        // canSend is false when the client has not announced this channel, for example a client
        // without the mod, so such players are skipped instead of receiving an unknown payload.
        if (!ServerPlayNetworking.canSend(joueur, charge.method_56479())) {
            return;
        }
        ServerPlayNetworking.send(joueur, charge);
    }

    /** Nouvelle liste d'entrées. */
    public static List<Entree> liste() {
        // Gives callers a fresh, mutable list to fill before building ContenuTerminal or
        // ContenuSac.
        return new ArrayList<>();
    }
}
