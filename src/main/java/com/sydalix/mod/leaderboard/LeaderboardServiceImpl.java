/*
 * Opens leaderboard screens on the client by fetching data from the leaderboard session and
 * sending it in a screen-open packet. An NPC with exactly one leaderboard opens that leaderboard
 * directly; any other count sends a list screen instead.
 */
package com.sydalix.mod.leaderboard;

import com.sydalix.cdi.Service;
import com.sydalix.core.leaderboard.LeaderboardInfo;
import com.sydalix.core.leaderboard.LeaderboardSession;
import com.sydalix.core.leaderboard.LeaderboardSimpleInfo;
import com.sydalix.mod.packet.ClientBoundLeaderboardListScreenOpenPacket;
import com.sydalix.mod.packet.ClientBoundLeaderboardScreenOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.List;

public class LeaderboardServiceImpl implements LeaderboardService{

    @Service
    private LeaderboardSession leaderboardSession;

    @Override
    public void showLeaderboard(OnlinePlayer player, int leaderboardId) {
        LeaderboardInfo info = leaderboardSession.getLeaderboard(leaderboardId);
        ClientBoundLeaderboardScreenOpenPacket packet = new ClientBoundLeaderboardScreenOpenPacket(info);
        player.sendPacket(packet);
    }

    @Override
    public boolean doesNpcHaveLeaderboards(int npcId) {
        return leaderboardSession.doAnyLeaderboardsUseNpc(npcId);
    }

    @Override
    public void showLeaderboardsForNpc(OnlinePlayer player, int npcId) {
        List<LeaderboardSimpleInfo> leaderboards = leaderboardSession.getLeaderboardsForNpc(npcId);
        // With a single entry, the full info is loaded by its id and the list screen is skipped.
        // With zero entries, or two or more, the list packet is sent, so an NPC with no
        // leaderboards gets an empty list.
        if (leaderboards.size() == 1) {
            LeaderboardInfo leaderboard = leaderboardSession.getLeaderboard(leaderboards.get(0).leaderboardId());
            ClientBoundLeaderboardScreenOpenPacket packet = new ClientBoundLeaderboardScreenOpenPacket(leaderboard);
            player.sendPacket(packet);
        } else {
            ClientBoundLeaderboardListScreenOpenPacket packet = new ClientBoundLeaderboardListScreenOpenPacket(leaderboards);
            player.sendPacket(packet);
        }
    }
}
