// Stand-in for Minecraft's Chunk (Chunk): a 16x16 column of block states.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_2791 {
    final Map<class_2338, class_2680> etats = new HashMap<>();

    public class_2680 etat(class_2338 pos) {
        class_2680 e = etats.get(pos);
        return e == null ? Vanille.AIR.method_9564() : e;
    }
}
