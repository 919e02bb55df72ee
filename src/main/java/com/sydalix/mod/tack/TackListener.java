/*
 * When a player interacts with a horse while holding a TackTool, this opens the tack menu for that
 * horse on an async task and cancels the event.
 */
package com.sydalix.mod.tack;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.mod.client.item.TackTool;
import com.sydalix.mod.horse.PlayerInteractHorseEvent;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Listener for tack events.
 */
@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class TackListener {

    @Service
    private static TackService tackService;


    @SubscribeEvent
    public static void horseTackToolUse(PlayerInteractHorseEvent event) {
        ItemStack item = event.getItemInHand();
        // Any other held item leaves the event untouched.
        if (item.m_41720_() instanceof TackTool) {
            // The player and horse id are read from the event inside the task, when it runs, and
            // the default first page is shown.
            TaskScheduler.executeAsyncTask(
                    () -> tackService.showTackItemsMenuToPlayer(event.getPlayer().require(OnlinePlayer.class), event.getHorse().getId())
            );
            event.setCanceled(true);
        }
    }

    private TackListener() {
        // no-op
    }

}
