/*
 * Checks what is in place once the host has started: registry entries, the creative tab,
 * translations, block loot tables, the default config file and command parsing. Names and loot
 * tables are compared with the JSON resources on the test classpath.
 */
package fr.pelmeto.monde;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

class DemarrageTest {
    @BeforeEach
    void demarrer() throws Exception {
        Hote.demarrer();
    }

    @AfterEach
    void arreter() throws Exception {
        Hote.arreter();
    }

    @Test
    void leModChargeParFabricModJsonInscritSonContenuEtRepondAuxCommandes() throws Exception {
        class_1761 onglet = class_7923.field_44687.method_10223(class_2960.method_60655("monde", "groupe"));
        List<String> ids = onglet.entrees().stream().map(o -> class_7923.field_41178.method_10221(o).method_12832()).toList();
        // The tab lists these eight items in this order; the blocks and menus are then looked up
        // by id.
        assertEquals(List.of("piece_or", "coffre_boutique", "foreuse", "module_3x3", "module_5x5", "module_9x9", "terminal", "telecommande"), ids);
        for (String bloc : List.of("coffre_boutique", "foreuse", "terminal"))
            assertTrue(class_7923.field_41175.method_10223(class_2960.method_60655("monde", bloc)) != null, bloc);
        for (String menu : List.of("boutique", "achat", "foreuse", "terminal"))
            assertTrue(class_7923.field_41187.method_10223(class_2960.method_60655("monde", menu)) != null, menu);

        StringBuilder console = new StringBuilder();
        net.minecraft.server.MinecraftServer.sortie = l -> console.append(l).append('\n');
        // The finally puts the no-op sink back even if the command throws.
        try {
            assertEquals(1, Hote.console("/saison"));
        } finally {
            net.minecraft.server.MinecraftServer.sortie = l -> { };
        }
        // A new world starts in spring, day 1 of 7.
        assertTrue(console.toString().contains("Printemps — jour 1/7"), console.toString());
        assertTrue(Files.readString(Hote.dossier.resolve("config/monde.json")).contains("\"portee_telecommande\""));
    }

    static JsonObject json(String chemin) throws Exception {
        // Reads a classpath resource as UTF-8 JSON, closing the reader once parsed.
        try (var lecteur = new InputStreamReader(DemarrageTest.class.getClassLoader().getResourceAsStream(chemin), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(lecteur).getAsJsonObject();
        }
    }

    @Test
    void objetsEtBlocsOntLeurNomEtLesBlocsLeurTableDeButin() throws Exception {
        JsonObject noms = json("assets/monde/lang/en_us.json");
        List<class_1792> objets = class_7923.field_41178.valeurs().stream().filter(o -> class_7923.field_41178.method_10221(o).method_12836().equals("monde")).toList();
        // Eight items in the monde namespace, the same count as the creative tab.
        assertEquals(8, objets.size());
        for (class_1792 o : objets)
            assertEquals(noms.get(o.method_7876()).getAsString(), new net.minecraft.class_1799(o).method_7964().getString(), o.method_7876());
        for (class_2248 bloc : class_7923.field_41175.valeurs()) {
            class_2960 id = class_7923.field_41175.method_10221(bloc);
            if (!id.method_12836().equals("monde")) continue;
            assertEquals(noms.get("block.monde." + id.method_12832()).getAsString(), bloc.method_8389().method_7848().getString());
            // Each block's loot table names the block itself in the first entry of its first pool.
            JsonObject pool = json("data/monde/loot_table/blocks/" + id.method_12832() + ".json").getAsJsonArray("pools").get(0).getAsJsonObject();
            assertEquals(id.toString(), pool.getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString());
        }
    }

    @Test
    void uneCommandeIncompleteEstUneErreur() {
        class_3222 alice = Hote.serveur.connecter("Alice");
        // retirer without an amount returns 0, and the reply contains "incomplete".
        assertEquals(0, Hote.cmd(alice, "/argent retirer"));
        assertTrue(Hote.dernier(alice).contains("incomplete"), Hote.dernier(alice));
    }
}
