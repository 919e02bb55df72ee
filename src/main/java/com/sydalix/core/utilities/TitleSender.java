/*
 * Static front for the title service, sending titles with subtitles, or action bar text, to a
 * single player.
 */
package com.sydalix.core.utilities;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.title.TitleService;

public class TitleSender {
    
    @Service
    private static TitleService titleService;

    public static void sendTitleToPlayer(ECPlayer player, String title, String subtitle) {
        titleService.showTitleToPlayer(player, title, subtitle);
    }

    /**
     * Passes the timing values, measured in ticks, through unchanged. The shorter overload leaves
     * the timing to the service.
     */
    public static void sendTitleToPlayer(ECPlayer player, String title, String subtitle, int fadeInTicks, int displayTicks, int fadeOutTicks) {
        titleService.showTitleToPlayer(player, title, subtitle, fadeInTicks, displayTicks, fadeOutTicks);
    }

    public static void sendActionBarToPlayer(ECPlayer player, String text) {
        titleService.showActionBarToPlayer(player, text);
    }

    private TitleSender() {}

}
