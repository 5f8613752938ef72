/*
 * Tests the seasons: the server's year day built from the world day plus a stored offset, the
 * /saison command, and the title, subtitle, chat message and SaisonInfo packet sent when a season
 * turns. It also checks the client's CouleursSaison state, which fades the grass colour over a
 * season's last two days and tints leaves in six-block tiles in autumn. CouleursSaison is static
 * and outlives the server, so teardown puts it back to its first state. A final test reads
 * monde.mixins.json and each listed mixin's source to check that every injected method exists with
 * the exact descriptor.
 */
package fr.pelmeto.monde;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.pelmeto.monde.Saisons.Saison;
import fr.pelmeto.monde.client.CouleursSaison;

import java.io.InputStreamReader;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2596;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_8710;

class SaisonsTest {
    /**
     * Input colour given to herbe and feuillage; ecart measures how far a result has moved from
     * it.
     */
    private static final int BASE = 0x91BD59;

    @BeforeEach
    void demarrer() throws Exception {
        Hote.demarrer();
    }

    @AfterEach
    void arreter() throws Exception {
        Hote.arreter();
        // Back to CouleursSaison's first state: summer, no fade, inactive, nothing applied yet.
        CouleursSaison.recevoir(7, 7, false);
        CouleursSaison.reinitialiser();
    }

    /**
     * Walks the delivered payloads from last to first, so it returns the most recent SaisonInfo,
     * or null if none was sent.
     */
    private static Reseau.SaisonInfo derniereInfo() {
        List<class_8710> l = ServerPlayNetworking.livrees();
        for (int i = l.size() - 1; i >= 0; i--) if (l.get(i) instanceof Reseau.SaisonInfo s) return s;
        return null;
    }

    @Test
    void passerLaFinDeLHiverAnnonceLePrintempsEtLeClientRecoitLeJour() throws Exception {
        class_3222 alice = Hote.serveur.connecter("Alice");
        class_310 client = class_310.method_1551();
        client.attacher(alice);
        // Winter is the fourth season, index 3; its day 7 of 7 is year day 3 × 7 + 6 = 27. The 1
        // is the command's success result.
        assertEquals(1, Hote.console("/saison admin definir hiver 7"));
        assertEquals(new Reseau.SaisonInfo(27, 7, true), derniereInfo());
        assertEquals(3, CouleursSaison.saison());
        // Clearing now means the asserts below see only what the day change sends.
        alice.field_13987.paquets().clear();
        alice.messages().clear();

        Hote.serveur.attendre(24000 + 19); // the day turns at tick 24000, checked once a second

        List<class_2596<?>> p = alice.field_13987.paquets();
        // Exactly one class_5905 packet, with these three values, must go out with the turn.
        assertEquals(List.of(new class_5905(15, 70, 25)), p.stream().filter(x -> x instanceof class_5905).toList());
        List<String> titres = p.stream().filter(x -> x instanceof class_5904).map(x -> ((class_5904) x).texte().getString()).toList();
        assertEquals(List.of("🌸 Printemps 🌸"), titres);
        assertTrue(p.stream().anyMatch(x -> x instanceof class_5903 s && s.texte().getString().equals("Les arbres reverdissent.")), p.toString());
        assertEquals("C'est le printemps ! Les arbres reverdissent. (7 jours)", Hote.dernier(alice));
        // Year day 27 + 1 wraps to 0 because the year has 4 × 7 = 28 days, so a new spring begins.
        assertEquals(new Reseau.SaisonInfo(0, 7, true), derniereInfo());
        assertEquals(0, CouleursSaison.saison());
        assertTrue(CouleursSaison.actif());

        // The world's day and the offset both survive a restart: spring goes on.
        Hote.redemarrer();
        class_3222 bob = Hote.serveur.connecter("Bob");
        // Bob joins only after the restart, so his first message can only come from the restored
        // day and offset.
        assertTrue(Hote.dernier(bob).startsWith("🌸 Printemps — jour 1/7"), Hote.dernier(bob));
    }

    @Test
    void saisonSansLesSaisonsRendZeroEtLeDit() {
        Monde.config.saisons = false;
        class_3222 alice = Hote.serveur.connecter("Alice");
        // The command returns 0 rather than failing on another path, and it still tells the player
        // why.
        assertEquals(0, Hote.cmd(alice, "/saison"));
        assertEquals("Les saisons sont désactivées.", Hote.dernier(alice));
    }

    @Test
    void aLaConnexionLeClientRecoitLaSaisonEtLaBarreDActionLaDecrit() {
        // With the second argument true, the connection reaches CouleursSaison with no attacher
        // call, and the last message is sent to the action bar.
        class_3222 alice = Hote.serveur.connecter("Alice", true);
        assertEquals(new Reseau.SaisonInfo(0, 7, true), derniereInfo());
        assertTrue(CouleursSaison.actif());
        assertEquals(0, CouleursSaison.saison());
        class_3222.Message m = alice.messages().get(alice.messages().size() - 1);
        assertTrue(m.barreAction());
        assertEquals("🌸 Printemps — jour 1/7 (encore 6 jours avant l'été)", m.texte().getString());
    }

    @Test
    void deconnecterLeClientRemetLesCouleursAZero() {
        class_3222 alice = Hote.serveur.connecter("Alice", true);
        assertTrue(CouleursSaison.actif());
        Hote.serveur.deconnecter(alice);
        assertFalse(CouleursSaison.actif());
    }

    // ---- Rules ----

    @Test
    void jourAnneeAvecUnJourDuMondeNegatifEtUnDecalage() {
        Saisons.definir(Hote.serveur, Saison.ETE, 3); // year day 9 at world day 0: offset -9
        Hote.serveur.method_30002().definirHeure(-1); // world day -1
        // Year day = world day + 9: world day −1 gives 8.
        assertEquals(8, Saisons.jourAnnee(Hote.serveur));
        Hote.serveur.method_30002().definirHeure(-24000L * 20); // world day -20
        // −20 + 9 = −11, which must wrap to 17 and not stay negative; day 17 is index 2 (autumn)
        // and 17 − 14 + 1 = day 4 of the season.
        assertEquals(17, Saisons.jourAnnee(Hote.serveur));
        assertEquals(Saison.AUTOMNE, Saisons.actuelle(Hote.serveur));
        assertEquals(4, Saisons.jourDansSaison(Hote.serveur));
    }

    @Test
    void parNomIgnoreAccentsEtCasse() {
        for (String nom : List.of("Été", "ÉTÉ", "ete", "Ete", "été")) assertEquals(Saison.ETE, Saison.parNom(nom), nom);
        assertEquals(Saison.HIVER, Saison.parNom("HIVER"));
        assertEquals(Saison.AUTOMNE, Saison.parNom("Automne"));
        assertNull(Saison.parNom("summer"));
        assertEquals(0, Hote.console("/saison admin definir summer"));
    }

    @Test
    void definirRameneLeJourDansLaSaison() {
        // Day 365 is clamped to the season's last day, 7; day 0 below is raised to day 1.
        assertEquals(1, Hote.console("/saison admin definir automne 365"));
        assertEquals(Saison.AUTOMNE, Saisons.actuelle(Hote.serveur));
        assertEquals(7, Saisons.jourDansSaison(Hote.serveur));
        Saisons.definir(Hote.serveur, Saison.HIVER, 0);
        assertEquals(Saison.HIVER, Saisons.actuelle(Hote.serveur));
        assertEquals(1, Saisons.jourDansSaison(Hote.serveur));
    }

    @Test
    void lesCouleursFondentLesDeuxDerniersJoursEtNeRedessinentQuAuChangement() {
        class_310 client = class_310.method_1551();
        client.attacher(Hote.serveur.connecter("Alice"));
        // Baseline for the renderer's reload count, since attaching and connecting may already
        // have caused reloads.
        int rendus = client.field_1769.rechargements;
        int[] herbe = new int[8];
        for (int j = 0; j <= 7; j++) {
            // Year days 0 to 6 are spring and day 7 is summer, so days 5 and 6 are the two fading
            // days.
            CouleursSaison.recevoir(j, 7, true);
            herbe[j] = CouleursSaison.herbe(BASE, null);
        }
        CouleursSaison.recevoir(7, 7, true);
        // Redrawn at the first state, at both fade steps and at summer; days 1-4 and the repeat change nothing.
        assertEquals(4, client.field_1687.rechargementsCouleurs());
        assertEquals(4, client.field_1769.rechargements - rendus);
        for (int j = 1; j <= 4; j++) assertEquals(herbe[0], herbe[j]);
        assertEquals(BASE, herbe[7]);
        // The distance from BASE must shrink strictly from day 4 to day 6 and reach zero only in
        // summer.
        assertTrue(ecart(herbe[4]) > ecart(herbe[5]) && ecart(herbe[5]) > ecart(herbe[6]) && ecart(herbe[6]) > 0);
    }

    private static int ecart(int c) {
        // Sum of the absolute differences of the three 8-bit channels (bits 16–23, 8–15 and 0–7).
        return Math.abs((c >> 16 & 255) - (BASE >> 16 & 255)) + Math.abs((c >> 8 & 255) - (BASE >> 8 & 255)) + Math.abs((c & 255) - (BASE & 255));
    }

    @Test
    void lAutomneColoreLesFeuillesParTuilesDeSixBlocs() {
        // Year day 14 is the first day of autumn. (0, 0) and (5, 5) share a tile whatever the
        // height, and −1 and −6 fall in the same tile, so negative coordinates are floored in
        // steps of six.
        CouleursSaison.recevoir(14, 7, true);
        assertEquals(CouleursSaison.feuillage(BASE, new class_2338(0, 64, 0)), CouleursSaison.feuillage(BASE, new class_2338(5, 90, 5)));
        assertEquals(CouleursSaison.feuillage(BASE, new class_2338(-1, 64, -6)), CouleursSaison.feuillage(BASE, new class_2338(-6, 64, -1)));
        Set<Integer> couleurs = new HashSet<>();
        // 400 tiles must give between two and five colours, none of them the untinted BASE.
        for (int x = -10; x < 10; x++) for (int z = -10; z < 10; z++) couleurs.add(CouleursSaison.feuillage(BASE, new class_2338(x * 6, 64, z * 6)));
        assertTrue(couleurs.size() > 1 && couleurs.size() <= 5 && !couleurs.contains(BASE), couleurs.toString());
        CouleursSaison.recevoir(0, 7, true); // spring: one colour everywhere
        assertEquals(CouleursSaison.feuillage(BASE, new class_2338(0, 64, 0)), CouleursSaison.feuillage(BASE, new class_2338(37, 64, -41)));
    }

    @Test
    void lesMixinsListesCiblentDesMethodesDuStandIn() throws Exception {
        JsonObject cfg;
        // The mixin config is read from the classpath; the server list "mixins" comes first, then
        // "client", and the exact order is asserted.
        try (var in = new InputStreamReader(SaisonsTest.class.getResourceAsStream("/monde.mixins.json"), StandardCharsets.UTF_8)) {
            cfg = JsonParser.parseReader(in).getAsJsonObject();
        }
        String paquet = cfg.get("package").getAsString();
        List<String> noms = new ArrayList<>();
        for (String cote : List.of("mixins", "client")) for (JsonElement e : cfg.getAsJsonArray(cote)) noms.add(e.getAsString());
        assertEquals(List.of("ServerPlayerEntityMixin", "SleepManagerMixin", "client.BiomeColorsMixin", "client.FoliageColorsMixin"), noms);
        int cibles = 0;
        for (String nom : noms) {
            // The mixin class must load; its source is then read from src/main/java relative to
            // the working directory.
            Class.forName(paquet + "." + nom);
            String source = Files.readString(Path.of("src/main/java", (paquet + "." + nom).replace('.', '/') + ".java"));
            // Takes the first @Mixin(class_N.class) target in the source and loads it from
            // net.minecraft.
            Matcher cible = Pattern.compile("@Mixin\\((class_\\d+)\\.class\\)").matcher(source);
            assertTrue(cible.find(), nom);
            Class<?> classe = Class.forName("net.minecraft." + cible.group(1));
            // Group 2 starts at the opening parenthesis of each method = "method_N(...)" string;
            // it must equal the JVM descriptor built from a declared method's return and parameter
            // types.
            Matcher m = Pattern.compile("method = \"(method_\\d+)(\\([^\"]*)\"").matcher(source);
            while (m.find()) {
                cibles++;
                boolean trouvee = false;
                for (Method methode : classe.getDeclaredMethods())
                    trouvee |= methode.getName().equals(m.group(1))
                            && MethodType.methodType(methode.getReturnType(), methode.getParameterTypes()).toMethodDescriptorString().equals(m.group(2));
                assertTrue(trouvee, classe.getSimpleName() + "." + m.group(1) + m.group(2));
            }
        }
        // Five method targets are expected across the four mixins, so a dropped injection also
        // fails the test.
        assertEquals(5, cibles);
    }
}
