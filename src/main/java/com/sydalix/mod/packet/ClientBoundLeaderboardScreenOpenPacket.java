/*
 * Sends one leaderboard with its entries to the client and opens the leaderboard screen. encode
 * writes the id, name, description and score label, then the entry count and, for each entry, its
 * position, player, score and timestamp. decode reads these back in the same order into
 * LeaderboardEntryInfo records and a LeaderboardInfo, which is passed to
 * LeaderboardScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.leaderboard.LeaderboardEntryInfo;
import com.sydalix.core.leaderboard.LeaderboardInfo;
import com.sydalix.mod.client.gui.leaderboard.LeaderboardScreen;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.ArrayList;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundLeaderboardScreenOpenPacket {
    private final LeaderboardInfo leaderboardInfo;

    public ClientBoundLeaderboardScreenOpenPacket(LeaderboardInfo leaderboardInfo) {
        this.leaderboardInfo = leaderboardInfo;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(leaderboardInfo.id());
        buffer.m_130070_(leaderboardInfo.name());
        buffer.m_130070_(leaderboardInfo.description());
        buffer.m_130070_(leaderboardInfo.scoreLabel());

        buffer.writeInt(leaderboardInfo.entries().size());
        for (var entry : leaderboardInfo.entries()) {
            // Each entry's position is sent as given, not derived from list order, so decode keeps
            // whatever ranks the server assigned.
            buffer.writeInt(entry.position());
            // The player sits between position and score, so deserializePlayerSimple must consume
            // exactly what serializePlayerSimple writes, or score and timestamp are read from the
            // wrong bytes.
            PlayerSerializer.serializePlayerSimple(entry.player(), buffer);
            buffer.writeDouble(entry.score());
            // The timestamp is a full 8-byte long, matched by readLong in decode.
            buffer.writeLong(entry.timeStamp());
        }
    }

    public static ClientBoundLeaderboardScreenOpenPacket decode(FriendlyByteBuf buffer) {
        var id = buffer.readInt();
        var name = buffer.m_130277_();
        var description = buffer.m_130277_();
        var scoreLabel = buffer.m_130277_();

        var entriesCount = buffer.readInt();
        var entries = new ArrayList<LeaderboardEntryInfo>(entriesCount);
        for (int i = 0; i < entriesCount; i++) {
            var position = buffer.readInt();
            var player = PlayerSerializer.deserializePlayerSimple(buffer);
            var score = buffer.readDouble();
            var timeStamp = buffer.readLong();

            var entry = new LeaderboardEntryInfo(position, player, score, timeStamp);
            entries.add(entry);
        }

        var info = new LeaderboardInfo(
                id,
                name,
                description,
                scoreLabel,
                entries
        );

        return new ClientBoundLeaderboardScreenOpenPacket(info);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> LeaderboardScreen.showScreen(leaderboardInfo));
    }
}
