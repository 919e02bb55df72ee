/*
 * Intercepts every server chat message at the highest priority and lets the staff chat service
 * decide whether it belongs in staff chat. When the service redirects the message, the event is
 * cancelled so it is not handled as normal public chat.
 */
package com.sydalix.mod.staffchat;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.DEDICATED_SERVER)
public class StaffChatListener {

    @Service
    private static StaffChatService staffChatService;
    private static final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onChat(ServerChatEvent event) {
        // The Minecraft player is mapped by m_142081_ to the cached player record, then required
        // as an OnlinePlayer for the service.
        OnlinePlayer player = onlinePlayerCache.requirePlayer(event.getPlayer().m_142081_()).require(OnlinePlayer.class);
        String message = event.getMessage();

        boolean sentToStaffChat = staffChatService.processChatMessage(player, message);
        // The service result is passed straight through, so a message from a player who is not in
        // staff-chat mode sets the flag to false.
        event.setCanceled(sentToStaffChat);
    }

    private StaffChatListener() {
    }
}
