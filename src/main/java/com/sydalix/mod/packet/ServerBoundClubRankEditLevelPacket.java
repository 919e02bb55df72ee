/*
 * Carries a rank id to the server. There handle calls ClubService.changeRanksPermissionLevel with
 * p and that id, then shows the Response. No new level value is sent, so the service receives only
 * the player and the id.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubRankEditLevelPacket {
    private final int rankId;

    public ServerBoundClubRankEditLevelPacket(int rankId) {
        this.rankId = rankId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(rankId);
    }

    public static ServerBoundClubRankEditLevelPacket decode(FriendlyByteBuf buffer) {
        // Reads the single four-byte int that encode wrote, and does no check on the id.
        int rankId = buffer.readInt();
        return new ServerBoundClubRankEditLevelPacket(rankId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            ClubService service = Services.getService(ClubService.class);
            Response r = service.changeRanksPermissionLevel(p, rankId);
            p.showResponse(r);
        });
    }
}
