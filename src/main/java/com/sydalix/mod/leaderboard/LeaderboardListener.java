/*
 * Adds a leaderboards action to the options offered when a player interacts with an NPC, but only
 * for NPCs that some leaderboard uses.
 */
package com.sydalix.mod.leaderboard;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.npc.NPCInteractEvent;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class LeaderboardListener {

    @Service
    private static LeaderboardService leaderboardService;

    @SubscribeEvent
    public static void onNpcInteract(NPCInteractEvent event) {
        boolean hasLeaderboards = leaderboardService.doesNpcHaveLeaderboards(event.getNpc().getId());
        if (hasLeaderboards) {
            // The action is registered as a callback, so the leaderboards are fetched only when it
            // runs and not while the interact event is handled.
            event.addAction(I18n.getLabel("npc.action.leaderboards"), () -> leaderboardService.showLeaderboardsForNpc(event.getOnlinePlayer(), event.getNpc().getId()));
        }
    }

    private LeaderboardListener() {

    }
}
