// Stand-in for the optional backpack mod's BackpackItem (BackpackItem): the item of a bag that holds items.
package net.p3pp3rf1y.sophisticatedbackpacks.backpack;

import net.minecraft.class_1792;

/**
 * Bare item; the mod's backpack opens on use.
 */
public class BackpackItem extends class_1792 {
    public BackpackItem(class_1792.class_1793 reglages) {
        super(reglages);
    }
}
