// Stand-in for Minecraft's MinecraftServer (MinecraftServer): worlds, players, commands, ticks, start and stop, and saving the world's blocks and time of day.
package net.minecraft.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.TablesButin;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3312;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_7157;
import net.minecraft.class_7923;

public class MinecraftServer {
    /** Where the server prints what players receive; the console start prints it, tests keep it quiet. */
    public static Consumer<String> sortie = s -> {
    };

    private final Path racine;
    private final Path dossierMonde;
    private final class_3218 monde;
    private final class_3218 nether;
    private final class_3324 joueurs = new class_3324(this);
    private final class_3312 cache = new class_3312();
    private final CommandDispatcher<class_2168> commandes = new CommandDispatcher<>();

    private MinecraftServer(Path racine) {
        this.racine = racine;
        this.dossierMonde = racine.resolve("world");
        this.monde = new class_3218(this, class_5321.de(class_2960.method_60655("minecraft", "overworld")));
        this.nether = new class_3218(this, class_5321.de(class_2960.method_60655("minecraft", "the_nether")));
    }

    /**
     * Starts a server in the folder: the mods are loaded (once per JVM), commands registered, loot tables built,
     * the saved world read back, then SERVER_STARTED fires.
     */
    public static MinecraftServer demarrer(Path racine) throws Exception {
        FabricLoader.getInstance().charger();
        MinecraftServer serveur = new MinecraftServer(racine);
        CommandRegistrationCallback.EVENT.invoker().register(serveur.commandes, class_7157.VIDE, class_2170.class_5364.field_25420);
        TablesButin.construire();
        serveur.lire();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(serveur);
        return serveur;
    }

    public void afficher(String ligne) {
        sortie.accept(ligne);
    }

    // ---- MinecraftServer ----

    public Iterable<class_3218> method_3738() {
        // In this stub, only the overworld and the nether are given, and in that order.
        // Minecraft's server also lists the End and any other loaded dimension here, so code that
        // loops over these worlds never sees the End in this stub.
        return List.of(monde, nether);
    }

    public class_3218 method_30002() {
        return monde;
    }

    public class_3218 nether() {
        return nether;
    }

    public class_3324 method_3760() {
        return joueurs;
    }

    public class_3312 method_3793() {
        return cache;
    }

    public Path method_27050(class_5218 chemin) {
        return dossierMonde.resolve(chemin.chemin()).normalize();
    }

    public CommandDispatcher<class_2168> commandes() {
        return commandes;
    }

    // ---- Host: ticks, players, commands ----

    public void tick() {
        for (class_3218 w : method_3738()) w.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        // Each player's tick closes a menu that can no longer be used, then sends the open one's changes to the client.
        for (class_3222 j : joueurs.method_14571()) {
            if (j.field_7512 != null && !j.field_7512.method_7597(j)) j.fermerMenu();
            if (j.field_7512 != null) j.field_7512.method_7623();
        }
        class_310.method_1551().tick();
    }

    public void attendre(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    public class_3222 connecter(String nom) {
        return connecter(nom, false);
    }

    /** Connects a player by name (offline-mode UUID), loads the chunks around the spawn, fires JOIN; with client, the client logs in as it. */
    public class_3222 connecter(String nom, boolean client) {
        class_3222 present = joueurs.method_14566(nom);
        if (present != null) return present;
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + nom).getBytes(StandardCharsets.UTF_8));
        class_3222 joueur = new class_3222(monde, new GameProfile(id, nom));
        joueur.placer(0.5, 64, 0.5);
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) monde.method_8497(x, z);
        cache.ajouter(joueur.method_7334());
        joueurs.method_14571().add(joueur);
        if (client) class_310.method_1551().attacher(joueur);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(joueur.field_13987, new PacketSender() {
        }, this);
        return joueur;
    }

    public void deconnecter(class_3222 joueur) {
        if (class_310.method_1551().joueurServeur() == joueur) class_310.method_1551().detacher();
        joueur.fermerMenu();
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(joueur.field_13987, this);
        joueurs.method_14571().remove(joueur);
    }

    public class_2168 console() {
        return new class_2168(this, null, 4);
    }

    public class_2168 source(class_3222 joueur) {
        return new class_2168(this, joueur, joueur.niveau());
    }

    /** Runs a command (with or without its slash); a syntax error goes to the source as an error. */
    public int executer(class_2168 source, String commande) {
        try {
            return commandes.execute(commande.startsWith("/") ? commande.substring(1) : commande, source);
        } catch (CommandSyntaxException erreur) {
            source.method_9213(class_2561.method_43470(erreur.getMessage()));
            return 0;
        }
    }

    /** Stops: SERVER_STOPPING fires, players leave, the blocks and block entities are written. */
    public void arreter() throws IOException {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 j : List.copyOf(joueurs.method_14571())) deconnecter(j);
        ecrire();
    }

    // ---- Saving: block states and block entities (method_11007 / method_11014), and the profiles seen ----

    private Path fichierBlocs() {
        return dossierMonde.resolve("blocs.dat");
    }

    private void ecrire() throws IOException {
        class_2487 racineNbt = new class_2487();
        for (class_3218 w : method_3738()) {
            class_2499 blocs = new class_2499();
            for (Map.Entry<class_2338, class_2680> e : w.etatsPoses().entrySet()) {
                class_2487 b = position(e.getKey());
                b.method_10582("bloc", String.valueOf(class_7923.field_41175.method_10221(e.getValue().method_26204())));
                class_2487 proprietes = new class_2487();
                for (Map.Entry<class_2769<?>, Comparable<?>> p : e.getValue().valeurs().entrySet())
                    proprietes.method_10582(p.getKey().nom(), p.getValue().toString());
                b.method_10566("proprietes", proprietes);
                class_2586 be = w.method_8321(e.getKey());
                if (be != null) b.method_10566("entite", be.sauvegarder());
                blocs.add(b);
            }
            racineNbt.method_10566(w.method_27983().method_29177().toString(), blocs);
        }
        racineNbt.method_10544("heure", monde.method_8532());
        Files.createDirectories(dossierMonde);
        Files.write(fichierBlocs(), racineNbt.enOctets());
        JsonArray profils = new JsonArray();
        for (GameProfile p : cache.profils()) {
            JsonObject o = new JsonObject();
            o.addProperty("uuid", p.getId().toString());
            o.addProperty("name", p.getName());
            profils.add(o);
        }
        Files.writeString(racine.resolve("usercache.json"), profils.toString());
    }

    private void lire() throws IOException {
        Path profils = racine.resolve("usercache.json");
        if (Files.exists(profils))
            for (JsonElement e : JsonParser.parseString(Files.readString(profils)).getAsJsonArray())
                cache.ajouter(new GameProfile(UUID.fromString(e.getAsJsonObject().get("uuid").getAsString()), e.getAsJsonObject().get("name").getAsString()));
        if (!Files.exists(fichierBlocs())) return;
        class_2487 racineNbt = class_2487.depuisOctets(Files.readAllBytes(fichierBlocs()));
        monde.definirHeure(racineNbt.method_10537("heure"));
        for (class_3218 w : method_3738())
            for (class_2520 element : racineNbt.liste(w.method_27983().method_29177().toString())) {
                class_2487 b = (class_2487) element;
                class_2248 bloc = class_7923.field_41175.method_10223(class_2960.depuis(b.method_10558("bloc")));
                if (bloc == null) continue;
                class_2680 etat = bloc.method_9564();
                class_2487 proprietes = b.method_10562("proprietes");
                for (class_2680 candidat : bloc.method_9595().etats()) {
                    boolean pareil = true;
                    for (Map.Entry<class_2769<?>, Comparable<?>> p : candidat.valeurs().entrySet())
                        pareil &= p.getValue().toString().equals(proprietes.method_10558(p.getKey().nom()));
                    if (pareil) etat = candidat;
                }
                class_2338 pos = new class_2338(b.method_10550("x"), b.method_10550("y"), b.method_10550("z"));
                w.poserSansEffet(pos, etat);
                if (b.method_10545("entite") && bloc instanceof class_2343 fournisseur) {
                    class_2586 be = fournisseur.method_10123(pos, etat);
                    be.charger(b.method_10562("entite"));
                    w.ajouterEntiteBloc(be);
                }
            }
    }

    private static class_2487 position(class_2338 pos) {
        class_2487 nbt = new class_2487();
        nbt.method_10569("x", pos.method_10263());
        nbt.method_10569("y", pos.method_10264());
        nbt.method_10569("z", pos.method_10260());
        return nbt;
    }
}
