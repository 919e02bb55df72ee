/*
 * Asks the server to run ClubService.showClubManageMenu for the player p and show the Response it
 * returns. The packet has no fields and an empty payload, so p is the service's only input.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubManageRequestPacket {
    /**
     * Writes nothing, and decode matches this by reading nothing. A new field would need a write
     * here and a read in decode, in the same order.
     */
    public void encode(FriendlyByteBuf buffer) {

    }

    public static ServerBoundClubManageRequestPacket decode(FriendlyByteBuf buffer) {
        return new ServerBoundClubManageRequestPacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            ClubService service = Services.getService(ClubService.class);
            Response r = service.showClubManageMenu(p);
            p.showResponse(r);
        });
    }
}
