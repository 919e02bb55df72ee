/*
 * Passes server-side player join and leave events to the join/leave message service, which builds
 * and broadcasts the announcement.
 */
package com.sydalix.mod.joinleavemessage;

import com.sydalix.cdi.Service;
import com.sydalix.mod.player.ECPlayerJoinEvent;
import com.sydalix.mod.player.ECPlayerLeaveEvent;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class JoinLeaveMessageListener {

    @Service
    private static JoinLeaveMessageService joinLeaveMessageService;

    @SubscribeEvent
    public static void onPlayerJoin(ECPlayerJoinEvent event) {
        joinLeaveMessageService.processJoinMessageForPlayer(event.getPlayer());
    }

    @SubscribeEvent
    public static void onPlayerLeave(ECPlayerLeaveEvent event) {
        joinLeaveMessageService.processLeaveMessageForPlayer(event.getPlayer());
    }

    /**
     * The private constructor prevents instances, because the event bus calls the static handlers.
     */
    private JoinLeaveMessageListener() {

    }
}
