/*
 * Requests that a club be disbanded. The packet carries no data, so encode writes nothing and
 * decode reads nothing. handle calls ClubService.disbandClub with only the callback's p and passes
 * the Response to showResponse.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubDisbandPacket {

    public void encode(FriendlyByteBuf buffer) { }

    public static ServerBoundClubDisbandPacket decode(FriendlyByteBuf buffer) {
        return new ServerBoundClubDisbandPacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {

            ClubService service = Services.getService(ClubService.class);
            Response r = service.disbandClub(p);
            p.showResponse(r);

        });
    }

}
