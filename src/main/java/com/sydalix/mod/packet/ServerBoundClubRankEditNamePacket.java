/*
 * Carries a rank id to the server. There handle calls ClubService.changeRanksName with p and that
 * id, then shows the Response. No name string is in the payload, so the service receives only the
 * player and the id.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubRankEditNamePacket {
    private final int rankId;

    public ServerBoundClubRankEditNamePacket(int rankId) {
        this.rankId = rankId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(rankId);
    }

    public static ServerBoundClubRankEditNamePacket decode(FriendlyByteBuf buffer) {
        // Reads the single four-byte int that encode wrote, and passes the id on unchecked.
        int rankId = buffer.readInt();
        return new ServerBoundClubRankEditNamePacket(rankId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            ClubService service = Services.getService(ClubService.class);
            Response r = service.changeRanksName(p, rankId);
            p.showResponse(r);
        });
    }
}
