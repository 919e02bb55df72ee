/*
 * Sends a single flag that handle passes with p to ClubService.setAllowJoinRequests. The Response
 * that comes back is shown to p. The flag is the whole payload, so the service works from the
 * player and this value alone.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubSetAllowJoinRequestsPacket {
    private final boolean allow;

    public ServerBoundClubSetAllowJoinRequestsPacket(boolean allow) {
        this.allow = allow;
    }

    public void encode(FriendlyByteBuf buffer) {
        // writeBoolean stores one byte: true is written as 1 and false as 0.
        buffer.writeBoolean(allow);
    }

    public static ServerBoundClubSetAllowJoinRequestsPacket decode(FriendlyByteBuf buffer) {
        // readBoolean treats any nonzero byte as true, so the 1 written for true comes back as
        // true.
        boolean allow = buffer.readBoolean();
        return new ServerBoundClubSetAllowJoinRequestsPacket(allow);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            ClubService service = Services.getService(ClubService.class);
            Response r = service.setAllowJoinRequests(p, allow);
            p.showResponse(r);
        });
    }
}
