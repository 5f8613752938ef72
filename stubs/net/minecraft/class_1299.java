// Stand-in for Minecraft's EntityType (EntityType): an entity kind, its spawn group and tags.
package net.minecraft;

import java.util.Set;

import net.fabricmc.fabric.api.tag.convention.v2.ConventionalEntityTypeTags;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1308> field_6116 = new class_1299<>("ender_dragon", class_1311.field_6302, ConventionalEntityTypeTags.BOSSES);
    public static final class_1299<class_1308> field_6119 = new class_1299<>("wither", class_1311.field_6302, ConventionalEntityTypeTags.BOSSES);
    public static final class_1299<class_1308> field_38095 = new class_1299<>("warden", class_1311.field_6302);
    public static final class_1299<class_1308> field_6086 = new class_1299<>("elder_guardian", class_1311.field_6302);
    public static final class_1299<class_1642> field_6051 = new class_1299<>("zombie", class_1311.field_6302);
    public static final class_1299<class_1308> field_6085 = new class_1299<>("cow", class_1311.field_6294);
    public static final class_1299<class_1493> field_6055 = new class_1299<>("wolf", class_1311.field_6294);
    public static final class_1299<class_1657> field_6097 = new class_1299<>("player", class_1311.field_17715);
    public static final class_1299<class_1542> field_6052 = new class_1299<>("item", class_1311.field_17715);

    private final String id;
    private final class_1311 groupe;
    private final Set<class_6862<?>> etiquettes;

    public class_1299(String id, class_1311 groupe, class_6862<?>... etiquettes) {
        this.id = id;
        this.groupe = groupe;
        this.etiquettes = Set.of(etiquettes);
    }

    public class_1311 method_5891() {
        return groupe;
    }

    /**
     * Checks only the tags passed to the constructor, where the game reads a type's tags from
     * loaded tag data.
     */
    public boolean method_20210(class_6862<class_1299<?>> etiquette) {
        return etiquettes.contains(etiquette);
    }

    @Override
    public String toString() {
        return id;
    }
}
