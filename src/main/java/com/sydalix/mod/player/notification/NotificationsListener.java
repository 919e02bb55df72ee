/*
 * Server-side listener that keeps a player's notification state current. On join it schedules the
 * new-notifications alert and sends the current count. On every notification update event it
 * pushes the count carried by the event to that player.
 */
package com.sydalix.mod.player.notification;

import com.sydalix.base.eventbus.ECEventBusListener;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.notification.PlayerNotificationUpdateEvent;
import com.sydalix.mod.packet.ClientBoundPlayerNotificationChangePacket;
import com.sydalix.mod.player.ECPlayerJoinEvent;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class NotificationsListener {

    /**
     * Static because the handlers are static.
     */
    @Service
    private static ModPlayerNotificationService modPlayerNotificationService;

    @SubscribeEvent
    public static void checkNotificationsOnJoin(ECPlayerJoinEvent event) {
        // Only schedules a delayed check, so the count sent on the next line normally reaches the
        // client before any alert.
        modPlayerNotificationService.notifyPlayerOfNewNotificationsSinceTime(event.getPlayer(), event.getLastSeen());
        modPlayerNotificationService.sendClientNotificationUpdate(event.getPlayer());
    }

    @ECEventBusListener
    public static void onNotificationChange(PlayerNotificationUpdateEvent event) {
        // Uses the count already on the event instead of querying the session again.
        ClientBoundPlayerNotificationChangePacket packet = new ClientBoundPlayerNotificationChangePacket(
                event.getNotificationCount()
        );
        event.getPlayer().sendPacket(packet);
    }

    private NotificationsListener() {}

}
