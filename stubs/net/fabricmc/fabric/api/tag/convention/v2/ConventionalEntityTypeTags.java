// Stand-in for Fabric API's ConventionalEntityTypeTags (ConventionalEntityTypeTags): the shared bosses tag.
package net.fabricmc.fabric.api.tag.convention.v2;

import net.minecraft.class_1299;
import net.minecraft.class_6862;

public final class ConventionalEntityTypeTags {
    public static final class_6862<class_1299<?>> BOSSES = new class_6862<>("c:bosses");

    private ConventionalEntityTypeTags() {
    }
}
