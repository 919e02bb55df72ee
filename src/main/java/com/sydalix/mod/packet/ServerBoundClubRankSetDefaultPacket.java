/*
 * Carries a rank id to the server. There handle calls ClubService.changeClubsDefaultRank with p
 * and that id, then passes the returned Response to p.showResponse. The payload is one four-byte
 * int.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubRankSetDefaultPacket {
    private final int rankId;

    public ServerBoundClubRankSetDefaultPacket(int rankId) {
        this.rankId = rankId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(rankId);
    }

    public static ServerBoundClubRankSetDefaultPacket decode(FriendlyByteBuf buffer) {
        // Reads the int that encode wrote. No club id is sent, so the service has only the player
        // and this rank id to work from.
        int rankId = buffer.readInt();
        return new ServerBoundClubRankSetDefaultPacket(rankId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            ClubService service = Services.getService(ClubService.class);
            Response r = service.changeClubsDefaultRank(p, rankId);
            p.showResponse(r);
        });
    }
}
