// Stand-in for the client's interaction manager (ClientPlayerInteractionManager): menu button and slot clicks run on the server menu, then sync.
package net.minecraft;

public class class_636 {
    /**
     * Runs directly on the server menu; Minecraft sends a packet.
     */
    public void method_2900(int syncId, int bouton) {
        class_3222 joueur = class_310.method_1551().joueurServeur();
        class_1703 menu = menuServeur(joueur, syncId);
        if (menu == null) return;
        menu.method_7604(joueur, bouton);
        menu.method_7623();
    }

    /** clickSlot: the slot click runs on the server player's menu. */
    public void method_2906(int syncId, int slot, int bouton, class_1713 action, class_1657 joueurClient) {
        class_3222 joueur = class_310.method_1551().joueurServeur();
        class_1703 menu = menuServeur(joueur, syncId);
        if (menu == null) return;
        menu.method_7593(slot, bouton, action, joueur);
        menu.method_7623();
    }

    private static class_1703 menuServeur(class_3222 joueur, int syncId) {
        class_1703 menu = joueur == null ? null : joueur.field_7512;
        return menu != null && menu.field_7763 == syncId ? menu : null;
    }
}
