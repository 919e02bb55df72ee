/*
 * Asks the server for one page of a club's join requests. The client packs a club id and a page
 * number as two ints, eight bytes in all. handle forwards both, with the player p from
 * PacketUtil.handleServerPacketAsync, to ClubService.showClubJoinRequestsMenu.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubJoinRequestPageRequestPacket {
    private final int clubId;
    private final int pageNumber;

    public ServerBoundClubJoinRequestPageRequestPacket(int clubId, int pageNumber) {
        this.clubId = clubId;
        this.pageNumber = pageNumber;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(clubId);
        buffer.writeInt(pageNumber);
    }

    public static ServerBoundClubJoinRequestPageRequestPacket decode(FriendlyByteBuf buffer) {
        // The reads must follow the order encode writes: club id, then page. Both are ints, so
        // swapping them would not fail; it would quietly exchange club and page.
        int clubId = buffer.readInt();
        int pageNumber = buffer.readInt();
        return new ServerBoundClubJoinRequestPageRequestPacket(clubId, pageNumber);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            ClubService service = Services.getService(ClubService.class);
            service.showClubJoinRequestsMenu(p, clubId, pageNumber);
        });
    }
}
