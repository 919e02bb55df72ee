/*
 * Approves a join request. The one int sent is a player id, not a club id. handle passes it to
 * ClubService.approveJoinRequest and then gives the Response to showResponse.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubAcceptJoinRequestPacket {

    private final int playerId;

    public ServerBoundClubAcceptJoinRequestPacket(int playerId) {
        this.playerId = playerId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(playerId);
    }

    public static ServerBoundClubAcceptJoinRequestPacket decode(FriendlyByteBuf buffer) {
        int playerId = buffer.readInt();
        return new ServerBoundClubAcceptJoinRequestPacket(playerId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {

            ClubService service = Services.getService(ClubService.class);
            // Only p and the player id reach approveJoinRequest, so that pair is all it has to
            // find the request by.
            Response r = service.approveJoinRequest(p, playerId);
            p.showResponse(r);

        });
    }

}
