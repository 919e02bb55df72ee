/*
 * When a player logs in on the dedicated server, pushes the full translation data to that player.
 * The send runs on an async task, off the thread that handles the event.
 */
package com.sydalix.mod.i18n;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public final class I18nListener {

    private I18nListener() {
    }

    @Service
    private static I18nNetworkService i18nNetworkService;

    /**
     * Highest priority makes this handler run before lower-priority login handlers, though the
     * send itself happens later on the async task.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void sendI18nOnJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // The cast to a server player holds here because this listener is registered only on the
        // dedicated server.
        TaskScheduler.executeAsyncTask(() -> i18nNetworkService.sendI18nDataToPlayer((ServerPlayer) event.getPlayer()));
    }
}
