/*
 * Registers the mod's chat commands through the Fabric command callback and implements each one as
 * a static handler. init hooks enregistrer into the callback, and enregistrer builds the /argent,
 * /payer, /saison, /afk and /monde trees. Each leaf calls a handler that reads its arguments from
 * the context, reads or changes Banque, Saisons, Afk or Monde, and replies with styled text.
 * Handlers return a positive value when they act and 0 when they refuse, and Brigadier reports
 * that value as the command result. Admin branches need the source to pass method_9259(2).
 */
package fr.pelmeto.monde;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

/**
 * /argent, /payer, /saison, /afk, /monde.
 */
public final class Commandes {

    /**
     * Completion offers the names that Banque.nomsConnus returns for this server, but the word
     * argument accepts any text; handlers resolve it later with Banque.trouver and reply "Joueur
     * inconnu" when that fails.
     */
    private static final SuggestionProvider<class_2168> JOUEURS = (ctx, b) ->
            class_2172.method_9265(Banque.nomsConnus(ctx.getSource().method_9211()), b);

    /**
     * These are suggestions only; the name is actually parsed by Saisons.Saison.parNom in
     * definirSaison, so this list and the error text there should match what parNom accepts.
     */
    private static final SuggestionProvider<class_2168> SAISONS = (ctx, b) ->
            class_2172.method_9265(List.of("printemps", "ete", "automne", "hiver"), b);

    private Commandes() {}

    /**
     * Called from Monde.onInitialize; the tree is built later, each time the callback fires with a
     * dispatcher.
     */
    public static void init() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> enregistrer(dispatcher));
    }

    /**
     * Bare "deposer" passes Long.MAX_VALUE as its quantity, so the deposit is bounded only by the
     * coins Banque.enleverPieces finds; "retirer" has no such default. Quantities and amounts have
     * a minimum of 1, so Brigadier rejects 0 or negative values before any handler runs. Only
     * "definir" accepts 0, which empties an account. The admin leaves pass the action codes 0, 1
     * and 2 to admin().
     */
    private static void enregistrer(CommandDispatcher<class_2168> dispatcher) {
        // ---------- /argent ----------
        dispatcher.register(class_2170.method_9247("argent")
                .executes(ctx -> solde(ctx.getSource()))
                .then(class_2170.method_9247("deposer")
                        .executes(ctx -> deposer(ctx.getSource(), Long.MAX_VALUE))
                        .then(class_2170.method_9244("quantite", LongArgumentType.longArg(1))
                                .executes(ctx -> deposer(ctx.getSource(), LongArgumentType.getLong(ctx, "quantite")))))
                .then(class_2170.method_9247("retirer")
                        .then(class_2170.method_9244("quantite", LongArgumentType.longArg(1))
                                .executes(ctx -> retirer(ctx.getSource(), LongArgumentType.getLong(ctx, "quantite")))))
                .then(class_2170.method_9247("top")
                        .executes(ctx -> top(ctx.getSource())))
                .then(class_2170.method_9247("voir").requires(s -> s.method_9259(2))
                        .then(class_2170.method_9244("joueur", StringArgumentType.word()).suggests(JOUEURS)
                                .executes(ctx -> voir(ctx))))
                // Administration
                .then(class_2170.method_9247("admin").requires(s -> s.method_9259(2))
                        .then(class_2170.method_9247("donner")
                                .then(class_2170.method_9244("joueur", StringArgumentType.word()).suggests(JOUEURS)
                                        .then(class_2170.method_9244("montant", LongArgumentType.longArg(1))
                                                .executes(ctx -> admin(ctx, 0)))))
                        .then(class_2170.method_9247("retirer")
                                .then(class_2170.method_9244("joueur", StringArgumentType.word()).suggests(JOUEURS)
                                        .then(class_2170.method_9244("montant", LongArgumentType.longArg(1))
                                                .executes(ctx -> admin(ctx, 1)))))
                        .then(class_2170.method_9247("definir")
                                .then(class_2170.method_9244("joueur", StringArgumentType.word()).suggests(JOUEURS)
                                        .then(class_2170.method_9244("montant", LongArgumentType.longArg(0))
                                                .executes(ctx -> admin(ctx, 2)))))));

        // ---------- /payer ----------
        dispatcher.register(class_2170.method_9247("payer")
                .then(class_2170.method_9244("joueur", StringArgumentType.word()).suggests(JOUEURS)
                        .then(class_2170.method_9244("montant", LongArgumentType.longArg(1))
                                .executes(Commandes::payer))));

        // ---------- /saison ----------
        dispatcher.register(class_2170.method_9247("saison")
                .executes(ctx -> {
                    // With seasons disabled in the config, the command replies and returns 0, so
                    // it counts as failed.
                    if (!Monde.config.saisons) {
                        ctx.getSource().method_9226(() -> class_2561.method_43470("Les saisons sont désactivées.")
                                .method_27692(class_124.field_1080), false);
                        return 0;
                    }
                    // The description is built once, outside the supplier, so the lambda only
                    // returns an already computed text.
                    class_5250 desc = Saisons.description(ctx.getSource().method_9211());
                    ctx.getSource().method_9226(() -> desc, false);
                    return 1;
                })
                .then(class_2170.method_9247("admin").requires(s -> s.method_9259(2))
                        .then(class_2170.method_9247("definir")
                                .then(class_2170.method_9244("saison", StringArgumentType.word()).suggests(SAISONS)
                                        .executes(ctx -> definirSaison(ctx, 1))
                                        .then(class_2170.method_9244("jour", IntegerArgumentType.integer(1, 365))
                                                .executes(ctx -> definirSaison(ctx, IntegerArgumentType.getInteger(ctx, "jour"))))))));

        // ---------- /afk ----------
        dispatcher.register(class_2170.method_9247("afk").executes(ctx -> {
            // A non-null text from Afk.commande is shown and the command returns 0. A null result
            // returns 1 with no message from here.
            class_2561 txt = Afk.commande(ctx.getSource().method_9207());
            if (txt != null) {
                ctx.getSource().method_9226(() -> txt, false);
                return 0;
            }
            return 1;
        }));

        // ---------- /monde ----------
        dispatcher.register(class_2170.method_9247("monde").requires(s -> s.method_9259(2))
                .then(class_2170.method_9247("recharger").executes(ctx -> {
                    // The reload runs first, so the confirmation is sent only after
                    // MondeConfig.charger has returned. Unlike the player replies, it passes true
                    // as its second argument.
                    Monde.recharger();
                    ctx.getSource().method_9226(() -> class_2561.method_43470("Réglages de Monde & Économie rechargés.")
                            .method_27692(class_124.field_1060), true);
                    return 1;
                })));
    }

    // =================================================================
    // /argent
    // =================================================================

    private static int solde(class_2168 source) throws CommandSyntaxException {
        // Getting the player may throw CommandSyntaxException, which this method declares and
        // leaves to Brigadier, so the command needs a player as its source.
        class_3222 joueur = source.method_9207();
        long solde = Banque.solde(joueur.method_5667());
        // The bank balance is a long and the coins carried are an int; both go through
        // Banque.format on a single line, followed by a usage reminder.
        int surSoi = Banque.piecesSurSoi(joueur);

        source.method_9226(() -> class_2561.method_43470("💰 Compte : ").method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470(Banque.format(solde) + " pièces").method_27692(class_124.field_1054))
                .method_10852(class_2561.method_43470("  •  sur toi : " + Banque.format(surSoi)).method_27692(class_124.field_1080)), false);
        source.method_9226(() -> class_2561.method_43470("/argent deposer [n]  •  /argent retirer <n>  •  /payer <joueur> <n>  •  /argent top")
                .method_27692(class_124.field_1063), false);
        return 1;
    }

    private static int deposer(class_2168 source, long quantite) throws CommandSyntaxException {
        class_3222 joueur = source.method_9207();
        // Coins come out of the inventory first, and only the count actually returned is credited.
        // A result of 0 or less means nothing is credited and the command fails.
        int deposes = Banque.enleverPieces(joueur, quantite);
        if (deposes <= 0) {
            source.method_9226(() -> class_2561.method_43470("Tu n'as pas de pièces d'or sur toi.").method_27692(class_124.field_1061), false);
            return 0;
        }
        Banque.ajouter(joueur.method_5667(), deposes);
        source.method_9226(() -> class_2561.method_43470("💰 " + Banque.format(deposes) + " pièces déposées. Compte : "
                + Banque.format(Banque.solde(joueur.method_5667())) + ".").method_27692(class_124.field_1065), false);
        // The return value is the number of coins deposited, not 1; depositing 37 coins makes the
        // command result 37.
        return deposes;
    }

    private static int retirer(class_2168 source, long quantite) throws CommandSyntaxException {
        class_3222 joueur = source.method_9207();
        // The limit is checked before the account is touched, so a request for 3000 changes
        // nothing and returns 0.
        if (quantite > 2304L) {
            source.method_9226(() -> class_2561.method_43470("Maximum 2304 pièces à la fois.")
                    .method_27692(class_124.field_1061), false);
            return 0;
        }
        // Banque.retirer reports refusal with false; on that path no coins are given and the
        // message shows the unchanged balance. For example, a balance of 100 and a request of 150
        // prints "Pas assez sur ton compte (100)".
        if (!Banque.retirer(joueur.method_5667(), quantite)) {
            source.method_9226(() -> class_2561.method_43470("Pas assez sur ton compte ("
                    + Banque.format(Banque.solde(joueur.method_5667())) + ").").method_27692(class_124.field_1061), false);
            return 0;
        }
        // Coins are handed over only after the debit succeeded, so a refused withdrawal can never
        // create coins.
        Banque.donnerPieces(joueur, quantite);
        source.method_9226(() -> class_2561.method_43470("💰 " + Banque.format(quantite) + " pièces retirées. Compte : "
                + Banque.format(Banque.solde(joueur.method_5667())) + ".").method_27692(class_124.field_1065), false);
        return 1;
    }

    private static int top(class_2168 source) {
        // Entries are shown in the order Banque.classement yields them; each has a UUID key and a
        // value carrying solde.
        var classement = Banque.classement();
        source.method_9226(() -> class_2561.method_43470("🏆 Les plus riches").method_27695(class_124.field_1065, class_124.field_1067), false);
        int rang = 0;
        for (var entree : classement) {
            // The pre-increment makes the first entry rank 1 and stops before an 11th line, so at
            // most ten entries are printed.
            if (++rang > 10) break;
            // The lambda needs an effectively final copy of the changing counter.
            final int r = rang;
            source.method_9226(() -> class_2561.method_43470(r + ". ").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(Banque.nom(entree.getKey())).method_27692(class_124.field_1068))
                    .method_10852(class_2561.method_43470(" — " + Banque.format(entree.getValue().solde) + " pièces").method_27692(class_124.field_1054)), false);
        }
        // An empty ranking still prints the header, followed by this notice.
        if (classement.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("Personne n'a encore de compte.").method_27692(class_124.field_1080), false);
        }
        return 1;
    }

    private static int voir(CommandContext<class_2168> ctx) {
        String nom = StringArgumentType.getString(ctx, "joueur");
        // The name is resolved through the server; an unknown name produces an error message and a
        // result of 0.
        UUID uuid = Banque.trouver(ctx.getSource().method_9211(), nom);
        if (uuid == null) {
            ctx.getSource().method_9213(class_2561.method_43470("Joueur inconnu : " + nom));
            return 0;
        }
        ctx.getSource().method_9226(() -> class_2561.method_43470(Banque.nom(uuid) + " : "
                + Banque.format(Banque.solde(uuid)) + " pièces.").method_27692(class_124.field_1065), false);
        return 1;
    }

    // =================================================================
    // /payer
    // =================================================================

    private static int payer(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        // The steps run in a fixed order: resolve the target, refuse self-payment, debit the
        // payer, credit the target, then notify. If the debit fails, both accounts stay untouched.
        class_3222 payeur = ctx.getSource().method_9207();
        String nom = StringArgumentType.getString(ctx, "joueur");
        long montant = LongArgumentType.getLong(ctx, "montant");

        UUID cible = Banque.trouver(ctx.getSource().method_9211(), nom);
        if (cible == null) {
            ctx.getSource().method_9213(class_2561.method_43470("Joueur inconnu : " + nom));
            return 0;
        }
        // The check compares UUIDs, so any name that resolves to the payer's own account is
        // refused.
        if (cible.equals(payeur.method_5667())) {
            ctx.getSource().method_9213(class_2561.method_43470("Tu ne peux pas te payer toi-même."));
            return 0;
        }
        if (!Banque.retirer(payeur.method_5667(), montant)) {
            ctx.getSource().method_9213(class_2561.method_43470("Pas assez sur ton compte ("
                    + Banque.format(Banque.solde(payeur.method_5667())) + "). Dépose d'abord tes pièces : /argent deposer"));
            return 0;
        }
        // The credit follows a successful debit, so the total across accounts stays constant. For
        // example, 50 leaves the payer and reaches the target.
        Banque.ajouter(cible, montant);
        String nomCible = Banque.nom(cible);

        ctx.getSource().method_9226(() -> class_2561.method_43470("💰 Tu as payé " + Banque.format(montant) + " pièces à " + nomCible + ".")
                .method_27692(class_124.field_1065), false);

        // The target is looked up by UUID; a non-null result gets a chat message. When the lookup
        // gives null, the amount goes to Banque.noterGainAbsent instead.
        class_3222 presente = ctx.getSource().method_9211().method_3760().method_14602(cible);
        if (presente != null) {
            presente.method_7353(class_2561.method_43470("💰 " + payeur.method_7334().getName()
                    + " t'a payé " + Banque.format(montant) + " pièces.").method_27692(class_124.field_1065), false);
        } else {
            Banque.noterGainAbsent(cible, montant);
        }
        return 1;
    }

    // =================================================================
    // /argent admin
    // =================================================================

    private static int admin(CommandContext<class_2168> ctx, int action) {
        // Action 0 adds the amount, 1 removes it, and any other code sets the balance to it.
        String nom = StringArgumentType.getString(ctx, "joueur");
        long montant = LongArgumentType.getLong(ctx, "montant");
        UUID cible = Banque.trouver(ctx.getSource().method_9211(), nom);
        if (cible == null) {
            ctx.getSource().method_9213(class_2561.method_43470("Joueur inconnu : " + nom));
            return 0;
        }

        switch (action) {
            case 0 -> Banque.ajouter(cible, montant);
            // Clamping to the current balance keeps the removal within the account. For example, a
            // balance of 40 with montant 100 withdraws 40 and leaves 0. The boolean result of
            // retirer is ignored.
            case 1 -> Banque.retirer(cible, Math.min(montant, Banque.solde(cible)));
            default -> Banque.definir(cible, montant);
        }
        // The reported balance is read back from Banque after the change, so it shows the real
        // result, including a clamped removal.
        ctx.getSource().method_9226(() -> class_2561.method_43470(Banque.nom(cible) + " a maintenant "
                + Banque.format(Banque.solde(cible)) + " pièces.").method_27692(class_124.field_1065), true);
        return 1;
    }

    // =================================================================
    // /saison admin
    // =================================================================

    private static int definirSaison(CommandContext<class_2168> ctx, int jour) {
        String nom = StringArgumentType.getString(ctx, "saison");
        // parNom gives null for an unknown name, which produces an error and a result of 0 before
        // Saisons.definir is called. Without a "jour" argument, the day is 1.
        Saisons.Saison saison = Saisons.Saison.parNom(nom);
        if (saison == null) {
            ctx.getSource().method_9213(class_2561.method_43470("Saison inconnue (printemps, ete, automne, hiver)."));
            return 0;
        }
        Saisons.definir(ctx.getSource().method_9211(), saison, jour);
        ctx.getSource().method_9226(() -> class_2561.method_43470("Saison réglée : ")
                .method_10852(Saisons.description(ctx.getSource().method_9211())), true);
        return 1;
    }
}
