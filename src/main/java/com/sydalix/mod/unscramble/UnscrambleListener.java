/*
 * Watches server chat for unscramble guesses. Each message is passed with its sender's
 * OnlinePlayer to UnscrambleService.processText, and the resulting response is shown to that
 * player. A correct guess also cancels the chat event.
 */
package com.sydalix.mod.unscramble;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class UnscrambleListener {

    @Service
    private static UnscrambleService unscrambleService;

    private static final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

    /**
     * receiveCanceled = true makes this handler run even for chat events another handler has
     * already canceled, so those messages can still count as guesses.
     */
    @SubscribeEvent(receiveCanceled = true)
    public static void onChat(ServerChatEvent event) {
        String message = event.getMessage();
        OnlinePlayer player = onlinePlayerCache.requirePlayer(event.getPlayer().m_142081_())
                .require(OnlinePlayer.class);
        Response response = unscrambleService.processText(player, message);
        player.showResponse(response);
        //cancel the event if the message matched
        if (response.isSuccess()) {
            event.setCanceled(true);
        }
    }

    private UnscrambleListener() {
    }
}
