/*
 * Sends one page of club invites to the client and opens ClubInvitesMenuScreen on it. encode
 * writes an int count, then each invite's club id, club name, hours since, message, status and
 * status message, then the page number, total pages and sort direction. decode mirrors that order
 * exactly. Unlike the chat tag packet, the sort direction travels on the wire, while the last two
 * ClubJoinInvitePage constructor arguments are always null on the client.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.common.ClubJoinRequestStatus;
import com.sydalix.core.club.joinrequest.ClubJoinRequestClubInfo;
import com.sydalix.mod.client.gui.club.ClubInvitesMenuScreen;
import com.sydalix.mod.club.ClubJoinInvitePage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundClubJoinInvitePageOpenPacket {
    private final ClubJoinInvitePage page;

    public ClientBoundClubJoinInvitePageOpenPacket(ClubJoinInvitePage page) {
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer) {
        // Encode club invites
        buffer.writeInt(this.page.getItems().size());

        for (ClubJoinRequestClubInfo invite : this.page.getItems()) {
            buffer.writeInt(invite.clubId());
            buffer.m_130070_(invite.clubName());
            buffer.writeInt(invite.hoursSince());
            buffer.m_130070_(invite.message());
            // status is written with m_130068_ here and read with
            // m_130066_(ClubJoinRequestStatus.class) at the same position in decode; inserting a
            // field between them on one side only would misalign every later invite.
            buffer.m_130068_(invite.status());
            buffer.m_130070_(invite.statusMessage());
        }

        // Encode paging data
        buffer.writeInt(this.page.getPageNumber());
        buffer.writeInt(this.page.getTotalPages());
        buffer.m_130068_(this.page.getSortDirection());
    }

    public static ClientBoundClubJoinInvitePageOpenPacket decode(FriendlyByteBuf buffer) {
        // Decode club invites
        int amount = buffer.readInt();

        // A negative count read from the buffer makes this constructor throw
        // IllegalArgumentException before any invite is read.
        List<ClubJoinRequestClubInfo> items = new ArrayList<>(amount);

        for (int i = 0; i < amount; ++i) {
            int clubId = buffer.readInt();
            String clubName = buffer.m_130277_();
            int hoursSince = buffer.readInt();
            String message = buffer.m_130277_();
            ClubJoinRequestStatus status = buffer.m_130066_(ClubJoinRequestStatus.class);
            String statusMessage = buffer.m_130277_();

            ClubJoinRequestClubInfo invite = new ClubJoinRequestClubInfo(clubId, clubName, hoursSince, message, status, statusMessage);

            items.add(invite);
        }

        // Set paging data
        int pageNumber = buffer.readInt();
        int totalPages = buffer.readInt();
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);

        ClubJoinInvitePage page = new ClubJoinInvitePage(items, pageNumber, totalPages, sortDirection, null, null);

        return new ClientBoundClubJoinInvitePageOpenPacket(page);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> ClubInvitesMenuScreen.showScreen(this.page));
    }
}
