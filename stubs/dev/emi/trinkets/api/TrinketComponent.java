// Stand-in for the optional trinket mod's TrinketComponent (TrinketComponent): the stacks an entity wears in trinket slots.
package dev.emi.trinkets.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_3545;

public final class TrinketComponent {
    private final Map<SlotReference, class_1799> portes = new LinkedHashMap<>();

    TrinketComponent() {
    }

    /** Puts a stack in a slot (an empty stack clears it). */
    public void equiper(SlotReference emplacement, class_1799 pile) {
        if (pile.method_7960()) portes.remove(emplacement);
        else portes.put(emplacement, pile);
    }

    public List<class_3545<SlotReference, class_1799>> getAllEquipped() {
        List<class_3545<SlotReference, class_1799>> liste = new ArrayList<>();
        portes.forEach((ref, pile) -> {
            if (!pile.method_7960()) liste.add(new class_3545<>(ref, pile));
        });
        return liste;
    }
}
