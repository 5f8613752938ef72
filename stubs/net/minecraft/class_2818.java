// Stand-in for Minecraft's WorldChunk (WorldChunk): a chunk with its block entities.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2818 extends class_2791 {
    private final Map<class_2338, class_2586> entites = new LinkedHashMap<>();

    public Map<class_2338, class_2586> method_12214() {
        return entites;
    }
}
