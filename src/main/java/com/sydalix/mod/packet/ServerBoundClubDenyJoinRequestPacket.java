/*
 * Rejects a join request. One int is sent, and handle gives it to ClubService.denyJoinRequest as
 * the player id, then passes the Response to showResponse.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubDenyJoinRequestPacket {

    private final int playerId;

    public ServerBoundClubDenyJoinRequestPacket(int playerId) {
        this.playerId = playerId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(playerId);
    }

    public static ServerBoundClubDenyJoinRequestPacket decode(FriendlyByteBuf buffer) {
        // Whatever the local name, this value is stored as playerId, so it is the same int that
        // encode wrote from that field.
        int requestId = buffer.readInt();
        return new ServerBoundClubDenyJoinRequestPacket(requestId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {

            ClubService service = Services.getService(ClubService.class);
            Response r = service.denyJoinRequest(p, playerId);
            p.showResponse(r);

        });
    }

}
