// Stand-in for Minecraft's LivingEntity (LivingEntity): health, equipment, last attacker, damage and death with their events.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1304, class_1799> equipement = new EnumMap<>(class_1304.class);
    private class_1309 dernierAttaquant;
    /**
     * Every entity starts at 20 health, where the game uses each type's max health attribute (a
     * cow has 10).
     */
    private float vie = 20f;
    private boolean mort;

    protected class_1309(class_1299<?> type, class_1937 monde) {
        super(type, monde);
    }

    public float vie() {
        return vie;
    }

    public boolean estMort() {
        return mort;
    }

    public class_1309 method_6065() {
        return dernierAttaquant;
    }

    public class_1799 method_6118(class_1304 emplacement) {
        return equipement.getOrDefault(emplacement, class_1799.field_8037);
    }

    public void equiper(class_1304 emplacement, class_1799 pile) {
        equipement.put(emplacement, pile);
    }

    public class_1799 method_5998(class_1268 main) {
        return method_6118(main == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    /**
     * Takes damage: ALLOW_DAMAGE may cancel it; else health drops, AFTER_DAMAGE fires, and at 0 the entity dies.
     */
    public boolean blesser(class_1282 source, float montant) {
        if (mort || monde.method_8608()) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, montant)) return false;
        if (source.method_5529() instanceof class_1309 attaquant) dernierAttaquant = attaquant;
        // The full amount is taken off, with none of the game's armour, resistance or hurt
        // cooldown.
        vie -= montant;
        ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, montant, montant, false);
        if (vie <= 0) mourir(source);
        return true;
    }

    /** Dies: AFTER_DEATH fires and the entity leaves its world. */
    public void mourir(class_1282 source) {
        if (mort) return;
        mort = true;
        vie = 0;
        if (source.method_5529() instanceof class_1309 attaquant && dernierAttaquant == null) dernierAttaquant = attaquant;
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        monde.entites().remove(this);
    }
}
