/*
 * Sends the list of leaderboards to the client, each as an id and a name, and opens the
 * leaderboard list screen with it. decode reads the count, then that many id/name pairs, into
 * LeaderboardSimpleInfo records for LeaderboardListScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.leaderboard.LeaderboardSimpleInfo;
import com.sydalix.mod.client.gui.leaderboard.LeaderboardListScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundLeaderboardListScreenOpenPacket {
    private final List<LeaderboardSimpleInfo> leaderboards;

    public ClientBoundLeaderboardListScreenOpenPacket(List<LeaderboardSimpleInfo> leaderboards) {
        this.leaderboards = leaderboards;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The count goes first, then one int and one m_130070_ string per board. An empty list
        // sends only 0.
        buffer.writeInt(leaderboards.size());
        for (LeaderboardSimpleInfo leaderboard : leaderboards) {
            buffer.writeInt(leaderboard.leaderboardId());
            buffer.m_130070_(leaderboard.leaderboardName());
        }
    }

    public static ClientBoundLeaderboardListScreenOpenPacket decode(FriendlyByteBuf buffer) {
        var amount = buffer.readInt();
        var leaderboards = new ArrayList<LeaderboardSimpleInfo>(amount);
        for (int i = 0; i < amount; i++) {
            var id = buffer.readInt();
            var name = buffer.m_130277_();
            var leaderboard = new LeaderboardSimpleInfo(id, name);
            leaderboards.add(leaderboard);
        }

        return new ClientBoundLeaderboardListScreenOpenPacket(leaderboards);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // handle returns the result of PacketUtil.handleClientPacket, given the task that opens
        // the screen.
        return PacketUtil.handleClientPacket(context, () -> LeaderboardListScreen.showScreen(leaderboards));
    }
}
