/*
 * Requests one page of a club's rank list. A club id and a page number travel as two ints, eight
 * bytes in all. handle forwards both with p to ClubService.showClubRankPage, and no Response is
 * shown.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubRankPageOpenPacket {
    private final int clubId;
    private final int pageNumber;

    public ServerBoundClubRankPageOpenPacket(int clubId, int pageNumber) {
        this.clubId = clubId;
        this.pageNumber = pageNumber;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(clubId);
        buffer.writeInt(pageNumber);
    }

    public static ServerBoundClubRankPageOpenPacket decode(FriendlyByteBuf buffer) {
        // The reads must mirror encode's order. Because both fields are ints, swapping them would
        // misroute silently instead of failing.
        int clubId = buffer.readInt();
        int pageNumber = buffer.readInt();
        return new ServerBoundClubRankPageOpenPacket(clubId, pageNumber);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            ClubService service = Services.getService(ClubService.class);
            service.showClubRankPage(p, clubId, pageNumber);
        });
    }
}
