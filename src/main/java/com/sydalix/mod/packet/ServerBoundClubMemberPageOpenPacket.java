/*
 * Requests one page of a club's member list. A club id and a page number travel as two ints, eight
 * bytes in all. handle forwards both with the player p to ClubService.showClubMembersMenu, and no
 * Response is shown.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.club.ClubService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundClubMemberPageOpenPacket {
    private final int clubId;
    private final int pageNumber;

    public ServerBoundClubMemberPageOpenPacket(int clubId, int pageNumber) {
        this.clubId = clubId;
        this.pageNumber = pageNumber;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(clubId);
        buffer.writeInt(pageNumber);
    }

    public static ServerBoundClubMemberPageOpenPacket decode(FriendlyByteBuf buffer) {
        // Order matters: club id first, then page, as encode wrote them. Both are ints, so a
        // mismatch would not throw; it would only swap the two values.
        int clubId = buffer.readInt();
        int pageNumber = buffer.readInt();
        return new ServerBoundClubMemberPageOpenPacket(clubId, pageNumber);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            ClubService service = Services.getService(ClubService.class);
            service.showClubMembersMenu(p, clubId, pageNumber);
        });
    }
}
