/*
 * Carries a club id to the server. There handle calls ClubService.sendJoinRequest with the player
 * p and that id, then shows the returned Response to p. The payload is one four-byte int, written
 * by encode and read back by decode.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubSendJoinRequestPacket {
    private final int clubId;

    public ServerBoundClubSendJoinRequestPacket(int clubId) {
        this.clubId = clubId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(clubId);
    }

    public static ServerBoundClubSendJoinRequestPacket decode(FriendlyByteBuf buffer) {
        // Reads the club id exactly as encode wrote it; any int, zero or negative included, is
        // passed on unchecked.
        int clubId = buffer.readInt();
        return new ServerBoundClubSendJoinRequestPacket(clubId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            ClubService service = Services.getService(ClubService.class);
            Response r = service.sendJoinRequest(p, clubId);
            p.showResponse(r);
        });
    }
}
