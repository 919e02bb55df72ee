/*
 * Asks the server to show one leaderboard, chosen by an int id, to the sending player via
 * LeaderboardService.showLeaderboard.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.leaderboard.LeaderboardService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundLeaderboardOpenPacket {
	
    private final int leaderboardId;

    public ServerBoundLeaderboardOpenPacket(int leaderboardId) {
        this.leaderboardId = leaderboardId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(leaderboardId);
    }

    /**
     * The id is read exactly as sent; no range check happens here, so an unknown id is passed on
     * for the service to deal with.
     */
    public static ServerBoundLeaderboardOpenPacket decode(FriendlyByteBuf buffer) {
        int leaderboardId = buffer.readInt();
        return new ServerBoundLeaderboardOpenPacket(leaderboardId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, player -> {
            LeaderboardService service = Services.getService(LeaderboardService.class);
            service.showLeaderboard(player, this.leaderboardId);
        });
    }

}
