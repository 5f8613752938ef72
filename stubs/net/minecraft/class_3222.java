// Stand-in for Minecraft's ServerPlayerEntity (ServerPlayerEntity): a connected player: permission level, messages, menus.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /** A message received, and whether it went to the action bar. */
    public record Message(class_2561 texte, boolean barreAction) {
    }

    public class_3244 field_13987;
    private final List<Message> messages = new ArrayList<>();
    private int niveau;
    private int prochainSync;
    private long derniereAction = System.currentTimeMillis();

    public class_3222(class_3218 monde, GameProfile profil) {
        super(monde, profil);
        this.field_13987 = new class_3244(this);
    }

    public List<Message> messages() {
        return messages;
    }

    public void niveau(int niveau) {
        this.niveau = niveau;
    }

    public int niveau() {
        return niveau;
    }

    @Override
    public boolean method_5687(int niveau) {
        return this.niveau >= niveau;
    }

    public long method_14219() {
        return derniereAction;
    }

    /** The player did something (used a block, clicked...): the last action time moves on. */
    public void agir() {
        derniereAction = Math.max(derniereAction + 1, System.currentTimeMillis());
    }

    /** The name in the tab list; null means the plain name. */
    public class_2561 method_14206() {
        return null;
    }

    @Override
    public void method_7353(class_2561 message, boolean barreAction) {
        messages.add(new Message(message, barreAction));
        MinecraftServer serveur = method_5682();
        if (serveur != null) serveur.afficher("[" + method_7334().getName() + "] " + (barreAction ? "(barre d'action) " : "") + message.getString());
    }

    /** A message received without echo on the console (broadcasts are printed once). */
    void messagesSansEcho(class_2561 message, boolean barreAction) {
        messages.add(new Message(message, barreAction));
    }

    // ---- Host: what a player does ----

    /** Right click on a block face: the block's onUse (unless sneaking with an item), then the held item's useOnBlock. */
    public class_1269 utiliserBloc(class_2338 pos, class_2350 face) {
        agir();
        class_2680 etat = monde.method_8320(pos);
        class_1799 pile = method_5998(class_1268.field_5808);
        class_3965 impact = new class_3965(pos, face);
        if (!method_5715() || pile.method_7960()) {
            class_1269 r = etat.method_26204().method_55766(etat, monde, pos, this, impact);
            if (r != class_1269.field_5811) return r;
        }
        if (pile.method_7960()) return class_1269.field_5811;
        return pile.method_7909().method_7884(new class_1838(monde, this, class_1268.field_5808, pile, impact));
    }

    /** Right click in the air with the held item. */
    public class_1271<class_1799> utiliserObjet() {
        agir();
        class_1799 pile = method_5998(class_1268.field_5808);
        if (pile.method_7960()) return class_1271.method_22430(pile);
        return pile.method_7909().method_7836(monde, this, class_1268.field_5808);
    }

    /**
     * Breaks a block: refused when this player cannot break it (breaking delta 0 outside creative) or when
     * PlayerBlockBreakEvents.BEFORE says no; otherwise the block goes and, outside creative, drops its item.
     */
    public boolean casserBloc(class_2338 pos) {
        agir();
        class_2680 etat = monde.method_8320(pos);
        if (etat.method_26215()) return false;
        if (!creatif && etat.method_26204().method_9594(etat, this, monde, pos) <= 0) return false;
        // Only BEFORE fires here, while Fabric API also fires CANCELED on refusal and AFTER once
        // the block is gone.
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(monde, this, pos, etat, monde.method_8321(pos))) return false;
        monde.method_8650(pos, false);
        class_1792 objet = etat.method_26204().method_8389();
        // The block's item drops whatever the tool, while Minecraft drops from the loot table and
        // only with a harvesting tool.
        if (!creatif && objet != null) monde.ajouterEntite(new class_1542(monde, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(objet)));
        return true;
    }

    /**
     * Opens the factory's menu: the previous one closes, the menu gets the next sync id, and the client attached to
     * this player opens its own copy with the opening data sent through the menu type's codec.
     */
    @Override
    public OptionalInt method_17355(class_3908 fabrique) {
        if (fabrique == null) return OptionalInt.empty();
        if (field_7512 != null) fermerMenu();
        prochainSync = prochainSync % 100 + 1;
        class_1703 menu = fabrique.createMenu(prochainSync, inventaire, this);
        if (menu == null) return OptionalInt.empty();
        field_7512 = menu;
        menu.lierJoueur(this);
        class_310 client = class_310.method_1551();
        if (client.joueurServeur() == this) {
            Object donnees = fabrique instanceof ExtendedScreenHandlerFactory<?> ext ? ext.getScreenOpeningData(this) : null;
            client.ouvrirMenu(menu, fabrique.method_5476(), donnees);
        }
        menu.method_7623();
        return OptionalInt.of(prochainSync);
    }

    /** Closes the open menu on both sides. */
    public void fermerMenu() {
        class_1703 menu = field_7512;
        if (menu == null) return;
        field_7512 = null;
        menu.method_7595(this);
        class_310 client = class_310.method_1551();
        if (client.joueurServeur() == this) client.menuFerme(menu.field_7763);
    }
}
