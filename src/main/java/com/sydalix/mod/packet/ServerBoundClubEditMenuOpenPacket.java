/*
 * Requests the club edit menu. There is no payload, so encode and decode touch no bytes. handle
 * calls ClubService.showClubEditMenu with the callback's p and, unlike the chat tag menu request,
 * passes the returned Response to showResponse.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubEditMenuOpenPacket {

    public void encode(FriendlyByteBuf buffer) { }

    public static ServerBoundClubEditMenuOpenPacket decode(FriendlyByteBuf buffer) {
        return new ServerBoundClubEditMenuOpenPacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {

            ClubService service = Services.getService(ClubService.class);
            Response r = service.showClubEditMenu(p);
            p.showResponse(r);

        });
    }

}
