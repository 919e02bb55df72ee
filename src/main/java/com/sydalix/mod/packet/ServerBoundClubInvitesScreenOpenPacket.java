/*
 * Sends a page number from client to server, where handle passes it to
 * ClubService.showClubJoinInvitesRequestsMenu together with the player object p that
 * PacketUtil.handleServerPacketAsync supplies. encode and decode share one four-byte int layout,
 * and handle returns whatever handleServerPacketAsync returns.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubInvitesScreenOpenPacket {
    private final int pageNumber;

    public ServerBoundClubInvitesScreenOpenPacket(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(pageNumber);
    }

    public static ServerBoundClubInvitesScreenOpenPacket decode(FriendlyByteBuf buffer) {
        // There is no range check on either side, so zero or a negative page reaches the service
        // unchanged.
        int page = buffer.readInt();
        return new ServerBoundClubInvitesScreenOpenPacket(page);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            ClubService service = Services.getService(ClubService.class);
            service.showClubJoinInvitesRequestsMenu(p, pageNumber);
        });
    }
}
