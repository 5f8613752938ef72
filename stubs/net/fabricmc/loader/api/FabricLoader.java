// Stand-in for Fabric Loader (FabricLoader): config folder, which mods are present, and the entrypoints read from fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.Vanille;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    /**
     * Fixed path here; Fabric uses the config folder of the game directory.
     */
    private Path dossierConfig = Path.of("run", "config");
    private final Set<String> mods = new HashSet<>(Set.of("minecraft", "fabricloader", "fabric-api"));
    /** Optional mods said present; the system property monde.mods lists them, comma-separated. */
    private final Set<String> optionnels = new HashSet<>();
    private final List<JsonObject> descriptions = new ArrayList<>();
    private boolean charge;

    private FabricLoader() {
        for (String id : System.getProperty("monde.mods", "").split(",")) if (!id.isBlank()) optionnels.add(id.trim());
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return dossierConfig;
    }

    public void definirConfig(Path dossier) {
        this.dossierConfig = dossier;
    }

    public boolean isModLoaded(String id) {
        // Ids from monde.mods count as loaded with no mod behind them, unlike Fabric.
        return mods.contains(id) || optionnels.contains(id);
    }

    public List<JsonObject> descriptions() {
        return descriptions;
    }

    /**
     * Loads every mod found through fabric.mod.json on the class path: fills the vanilla registries, then runs the
     * main entrypoints, then the client ones. Only once per JVM, as registries are filled once.
     */
    public synchronized void charger() throws Exception {
        if (charge) return;
        charge = true;
        Vanille.init();
        Enumeration<URL> fichiers = FabricLoader.class.getClassLoader().getResources("fabric.mod.json");
        while (fichiers.hasMoreElements()) {
            try (var lecteur = new InputStreamReader(fichiers.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(lecteur).getAsJsonObject();
                descriptions.add(json);
                mods.add(json.get("id").getAsString());
            }
        }
        for (JsonObject json : descriptions)
            for (Object e : entrees(json, "main")) ((ModInitializer) e).onInitialize();
        for (JsonObject json : descriptions)
            for (Object e : entrees(json, "client")) ((ClientModInitializer) e).onInitializeClient();
    }

    private static List<Object> entrees(JsonObject json, String cote) throws Exception {
        List<Object> liste = new ArrayList<>();
        JsonObject points = json.getAsJsonObject("entrypoints");
        if (points == null || !points.has(cote)) return liste;
        for (JsonElement nom : points.getAsJsonArray(cote))
            liste.add(Class.forName(nom.getAsString()).getDeclaredConstructor().newInstance());
        return liste;
    }
}
