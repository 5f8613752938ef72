// Stand-in for Minecraft's AbstractFurnaceBlockEntity (AbstractFurnaceBlockEntity): only its table of fuel burn times.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_2609 {
    public static Map<class_1792, Integer> method_11196() {
        // Six fuels only; Minecraft's table has many more, with these times.
        Map<class_1792, Integer> table = new LinkedHashMap<>();
        table.put(Vanille.LAVA_BUCKET, 20000);
        table.put(Vanille.COAL_BLOCK.method_8389(), 16000);
        table.put(Vanille.COAL, 1600);
        table.put(Vanille.OAK_LOG.method_8389(), 300);
        table.put(Vanille.OAK_PLANKS.method_8389(), 300);
        table.put(Vanille.STICK, 100);
        return table;
    }
}
