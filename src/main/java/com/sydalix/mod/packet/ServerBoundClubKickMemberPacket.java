/*
 * Carries a member id to the server. handle passes it with the player p to ClubService.kickMember,
 * then hands the returned Response to p.showResponse. The payload is one four-byte int, written by
 * encode and read back by decode.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubKickMemberPacket {
    private final int memberId;

    public ServerBoundClubKickMemberPacket(int memberId) {
        this.memberId = memberId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(memberId);
    }

    public static ServerBoundClubKickMemberPacket decode(FriendlyByteBuf buffer) {
        int memberId = buffer.readInt();
        return new ServerBoundClubKickMemberPacket(memberId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            ClubService service = Services.getService(ClubService.class);
            // The Response is never dropped, because it always goes to p.showResponse on the next
            // line, whatever the service decided.
            Response r = service.kickMember(p, memberId);
            p.showResponse(r);
        });
    }
}
