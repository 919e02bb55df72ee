/*
 * Accepts a club invite. encode and decode move the club id as a single int. handle passes it,
 * with the callback's p, to ClubService.acceptInvite and hands the Response to showResponse.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubAcceptInviteRequestPacket {

    /**
     * The id is not checked here; whether it matches an invite is left to acceptInvite.
     */
    private final int clubId;

    public ServerBoundClubAcceptInviteRequestPacket(int clubId) {
        this.clubId = clubId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(clubId);
    }

    public static ServerBoundClubAcceptInviteRequestPacket decode(FriendlyByteBuf buffer) {
        int clubId = buffer.readInt();
        return new ServerBoundClubAcceptInviteRequestPacket(clubId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {

            ClubService service = Services.getService(ClubService.class);
            Response r = service.acceptInvite(p, clubId);
            p.showResponse(r);

        });
    }

}
