/*
 * Listens for horse interactions on the dedicated server. When the held item is the provision
 * tool, it opens the provision item menu for that horse and cancels the event.
 */
package com.sydalix.mod.provision;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.mod.client.item.ProvisionTool;
import com.sydalix.mod.horse.PlayerInteractHorseEvent;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class ProvisionListener {

    @Service
    private static ProvisionService provisionService;

    @SubscribeEvent
    public static void horseHorseFeedToolUse(PlayerInteractHorseEvent event) {
        final ItemStack item = event.getItemInHand();
        if(item.m_41720_() instanceof ProvisionTool) {
            // The menu work runs as an async task rather than inside the handler, while the event
            // itself is cancelled straight away.
            TaskScheduler.executeAsyncTask(() -> {
                // require converts the event's player into the OnlinePlayer that the service
                // method takes.
                provisionService.showProvisionItemsMenuToPlayer(event.getPlayer().require(OnlinePlayer.class), event.getHorse());
            });
            event.setCanceled(true);
        }
    }

    private ProvisionListener() {
        // utility class
    }
}
