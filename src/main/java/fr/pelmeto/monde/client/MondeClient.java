/*
 * Client start-up hook that pairs each Registre menu with its screen constructor, attaches
 * RenduBoutique to BOUTIQUE_BE and registers four payload receivers. The terminal and sac
 * receivers write into the player's open TerminalMenu only when its field_7763 equals the
 * payload's syncId. The shop receiver writes into the open AchatMenu only when its pos equals the
 * payload's pos. A packet meant for a screen that has since been replaced is therefore dropped.
 * SaisonInfo feeds CouleursSaison, which is reset on disconnect.
 */
package fr.pelmeto.monde.client;

import fr.pelmeto.monde.Registre;
import fr.pelmeto.monde.Reseau;
import fr.pelmeto.monde.boutique.AchatMenu;
import fr.pelmeto.monde.stockage.TerminalMenu;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3929;
import net.minecraft.class_5616;

public final class MondeClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        class_3929.method_17542(Registre.MENU_BOUTIQUE, EcranBoutique::new);
        class_3929.method_17542(Registre.MENU_ACHAT, EcranAchat::new);
        class_3929.method_17542(Registre.MENU_FOREUSE, EcranForeuse::new);
        class_3929.method_17542(Registre.MENU_TERMINAL, EcranTerminal::new);
        class_5616.method_32144(Registre.BOUTIQUE_BE, RenduBoutique::new);

        ClientPlayNetworking.registerGlobalReceiver(Reseau.SaisonInfo.ID, (payload, ctx) ->
                CouleursSaison.recevoir(payload.jourAnnee(), payload.duree(), payload.couleurs()));

        ClientPlayNetworking.registerGlobalReceiver(Reseau.ContenuTerminal.ID, (payload, ctx) -> {
            if (ctx.player() != null && ctx.player().field_7512 instanceof TerminalMenu menu
                    && menu.field_7763 == payload.syncId()) {
                // Assigns a new list, so EcranTerminal.majVisibles sees a changed reference and
                // refilters on the next frame.
                menu.contenu = payload.entrees();
                menu.nbCoffres = payload.coffres();
            }
        });

        ClientPlayNetworking.registerGlobalReceiver(Reseau.ContenuSac.ID, (payload, ctx) -> {
            if (ctx.player() != null && ctx.player().field_7512 instanceof TerminalMenu menu
                    && menu.field_7763 == payload.syncId()) {
                menu.sacPresent = payload.present();
                menu.sac = payload.entrees();
            }
        });

        ClientPlayNetworking.registerGlobalReceiver(Reseau.InfoBoutique.ID, (payload, ctx) -> {
            if (ctx.player() != null && ctx.player().field_7512 instanceof AchatMenu menu
                    && menu.pos.equals(payload.pos())) {
                menu.info = payload;
            }
        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> CouleursSaison.reinitialiser());
    }
}
