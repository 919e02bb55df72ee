/*
 * Runs on the dedicated server only. When a player interacts with a horse while holding an
 * IllnessDiagnosisTool, it opens the illness diagnosis menu for that player and horse.
 * Interactions with any other held item are left untouched.
 */
package com.sydalix.mod.horse.illness;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.mod.client.item.IllnessDiagnosisTool;
import com.sydalix.mod.horse.PlayerInteractHorseEvent;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class IllnessListener {

    @Service
    private static IllnessService illnessService;

    @SubscribeEvent
    public static void onIllnessDiagnosisTool(PlayerInteractHorseEvent event) {
        ItemStack item = event.getItemInHand();
        if (item.m_41720_() instanceof IllnessDiagnosisTool) {
            // The menu is built on an async task, off the event thread. The event is cancelled
            // straight away, without waiting for that task to finish.
            TaskScheduler.executeAsyncTask(() -> illnessService.showIllnessDiagnosisMenu(event.getPlayer(), event.getHorse()));
            event.setCanceled(true);
        }
    }

    private IllnessListener() {}
}
