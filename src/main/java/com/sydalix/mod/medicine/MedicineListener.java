/*
 * On a dedicated server, catches a player interacting with a horse while holding the medicine
 * tool, opens the medicine menu for that horse, and stops the normal interaction.
 */
package com.sydalix.mod.medicine;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.mod.client.item.MedicineTool;
import com.sydalix.mod.horse.PlayerInteractHorseEvent;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class MedicineListener {

    @Service
    private static MedicineService medicineService;

    @SubscribeEvent
    public static void giveMedicineTool(PlayerInteractHorseEvent event) {
        ItemStack item = event.getItemInHand();
        if (item.m_41720_() instanceof MedicineTool) {
            // The menu is shown through the scheduler's async task rather than inline in the event
            // handler, and the event's player is resolved to its online form first.
            TaskScheduler.executeAsyncTask(() -> medicineService.showPlayersMedicineMenu(event.getPlayer().require(OnlinePlayer.class), event.getHorse()));
            // Cancelling keeps the default horse interaction from running as well, even though the
            // menu is shown separately.
            event.setCanceled(true);
        }
    }

    private MedicineListener() {
        // Utility Class
    }

}
