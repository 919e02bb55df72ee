/*
 * When a player interacts with an NPC whose functions include bank teller, adds a labelled action
 * that opens the bank main menu for that player through the bank service. The service call sits
 * inside the lambda, so the menu only opens once the action is run.
 */
package com.sydalix.mod.economy;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.npc.NPCFunction;
import com.sydalix.mod.npc.NPCInteractEvent;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class BankListener {

    @Service
    private static BankService bankService;

    @SubscribeEvent
    public static void onBankNpcInteract(NPCInteractEvent event) {
        if (event.getNpc().getNpcFunctions().contains(NPCFunction.BANK_TELLER)) {
            event.addAction(
                    I18n.getLabel("npc.action.bank-teller"),
                    () -> bankService.showBankMainMenuToPlayer(event.getOnlinePlayer())
            );
        }
    }

    private BankListener() {
    }

}
