// Stand-in for Minecraft's vanilla content (Blocks, Items, BlockEntityType): only the blocks, items and recipes that jobs and tests use.
package net.minecraft;

import net.fabricmc.loader.api.FabricLoader;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;

import java.util.ArrayList;
import java.util.List;

public final class Vanille {
    public static class_2248 AIR, STONE, DEEPSLATE, COBBLESTONE, DIRT, BEDROCK, LAVA, WATER, IRON_ORE, COAL_ORE, TORCH,
            CHEST, BARREL, SHULKER_BOX, HOPPER, ENDER_CHEST, OAK_LOG, OAK_PLANKS, COAL_BLOCK;
    public static class_1792 COAL, IRON_INGOT, STICK, BUCKET, LAVA_BUCKET, SAC;
    public static class_2591<class_2595> COFFRE_BE;
    public static class_2591<class_3719> BARIL_BE;
    public static class_2591<class_2627> SHULKER_BE;
    public static class_2591<class_2614> TREMIE_BE;
    public static class_2591<class_2611> COFFRE_ENDER_BE;
    /** The crafting recipes of the recipe manager. */
    public static final List<class_8786<class_3955>> RECETTES = new ArrayList<>();

    private static boolean fait;

    private Vanille() {
    }

    private static class_2960 id(String chemin) {
        return class_2960.method_60655("minecraft", chemin);
    }

    private static class_2248 bloc(String chemin, class_2248 bloc) {
        class_2378.method_10230(class_7923.field_41175, id(chemin), bloc);
        if (!bloc.method_9564().method_26215() && bloc.method_9564().method_26227().method_15769())
            class_2378.method_10230(class_7923.field_41178, id(chemin), new class_1747(bloc, new class_1792.class_1793()));
        return bloc;
    }

    private static class_2248 simple(String chemin, float durete) {
        // Blast resistance equals hardness here, so stone and cobblestone resist far less than the
        // game's value of 6.
        return bloc(chemin, new class_2248(class_4970.class_2251.method_9637().method_9629(durete, durete)));
    }

    private static class_1792 objet(String chemin, int taille) {
        return class_2378.method_10230(class_7923.field_41178, id(chemin), new class_1792(new class_1792.class_1793().method_7889(taille)));
    }

    private static <T extends class_2586> class_2591<T> type(String chemin, class_2591.class_5559<T> fabrique, class_2248 bloc) {
        return class_2378.method_10230(class_7923.field_41181, id(chemin), class_2591.class_2592.method_20528(fabrique, bloc).method_11034(null));
    }

    /** Fills the registries once per JVM, before the mods initialise. */
    public static void init() {
        if (fait) return;
        fait = true;
        AIR = bloc("air", new class_2248(class_4970.class_2251.method_9637().air()));
        STONE = simple("stone", 1.5f);
        DEEPSLATE = simple("deepslate", 3f);
        COBBLESTONE = simple("cobblestone", 2f);
        DIRT = simple("dirt", 0.5f);
        BEDROCK = simple("bedrock", -1f);
        LAVA = bloc("lava", new class_2248(class_4970.class_2251.method_9637().fluide()));
        WATER = bloc("water", new class_2248(class_4970.class_2251.method_9637().fluide()));
        IRON_ORE = simple("iron_ore", 3f);
        COAL_ORE = simple("coal_ore", 3f);
        // The torch is a plain block with no light level and none of the game's placement or
        // support rules.
        TORCH = simple("torch", 0f);
        OAK_LOG = simple("oak_log", 2f);
        OAK_PLANKS = simple("oak_planks", 2f);
        COAL_BLOCK = simple("coal_block", 5f);
        CHEST = bloc("chest", new class_2281(class_4970.class_2251.method_9637().method_9629(2.5f, 2.5f)));
        BARREL = bloc("barrel", new BlocConteneur(class_4970.class_2251.method_9637().method_9629(2.5f, 2.5f), () -> BARIL_BE));
        SHULKER_BOX = bloc("shulker_box", new BlocConteneur(class_4970.class_2251.method_9637().method_9629(2f, 2f), () -> SHULKER_BE));
        HOPPER = bloc("hopper", new BlocConteneur(class_4970.class_2251.method_9637().method_9629(3f, 4.8f), () -> TREMIE_BE));
        ENDER_CHEST = bloc("ender_chest", new BlocConteneur(class_4970.class_2251.method_9637().method_9629(22.5f, 600f), () -> COFFRE_ENDER_BE));
        COAL = objet("coal", 64);
        IRON_INGOT = objet("iron_ingot", 64);
        STICK = objet("stick", 64);
        BUCKET = objet("bucket", 16);
        // A plain item, so unlike the game's bucket item, using it never places lava.
        LAVA_BUCKET = class_2378.method_10230(class_7923.field_41178, id("lava_bucket"), new class_1792(new class_1792.class_1793().method_7889(1).method_7896(BUCKET)));
        if (FabricLoader.getInstance().isModLoaded("sophisticatedbackpacks"))
            SAC = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("sophisticatedbackpacks", "backpack"), new BackpackItem(new class_1792.class_1793().method_7889(1)));
        COFFRE_BE = type("chest", class_2595::new, CHEST);
        BARIL_BE = type("barrel", class_3719::new, BARREL);
        SHULKER_BE = type("shulker_box", class_2627::new, SHULKER_BOX);
        TREMIE_BE = type("hopper", class_2614::new, HOPPER);
        COFFRE_ENDER_BE = type("ender_chest", class_2611::new, ENDER_CHEST);

        class_1792 p = OAK_PLANKS.method_8389();
        // These recipes name single items, where the game's plank, stick and chest recipes take
        // any log or plank from a tag.
        RECETTES.add(new class_8786<>(id("oak_planks"), new RecetteAtelier(new class_1799(p, 4), 1, OAK_LOG.method_8389())));
        RECETTES.add(new class_8786<>(id("stick"), new RecetteAtelier(new class_1799(STICK, 4), 1, p, p)));
        RECETTES.add(new class_8786<>(id("chest"), new RecetteAtelier(new class_1799(CHEST), 3, p, p, p, p, null, p, p, p, p)));
    }
}
