/*
 * Declines a club invite. The club id is the only payload, sent as one int. handle passes it to
 * ClubService.denyInvite and the Response to showResponse.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubDenyInviteRequestPacket {

    /**
     * The layout matches the accept-invite packet; only the ClubService method called differs, so
     * the packet type alone tells the two apart.
     */
    private final int clubId;

    public ServerBoundClubDenyInviteRequestPacket(int clubId) {
        this.clubId = clubId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(clubId);
    }

    public static ServerBoundClubDenyInviteRequestPacket decode(FriendlyByteBuf buffer) {
        int clubId = buffer.readInt();
        return new ServerBoundClubDenyInviteRequestPacket(clubId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {

            ClubService service = Services.getService(ClubService.class);
            Response r = service.denyInvite(p, clubId);
            p.showResponse(r);

        });
    }

}
