/*
 * Carries one page of club listings from the server to the client and opens the club page screen
 * with it. encode writes an item count, then each club's fields, then the page number, total pages
 * and sort direction. decode reads that same sequence back into a ClubPage, and handle gives the
 * page to ClubPageScreen. The buffer carries no field tags, so encode and decode must keep their
 * fields in exactly the same order.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.club.ClubInfo;
import com.sydalix.mod.client.gui.club.ClubPageScreen;
import com.sydalix.mod.club.ClubPage;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundClubPageOpenMenuPacket {
    private final ClubPage clubPage;

    public ClientBoundClubPageOpenMenuPacket(ClubPage clubPage) {
        this.clubPage = clubPage;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The count goes first so that decode knows how many club records to read. An empty page
        // writes 0 and no records.
        buffer.writeInt(clubPage.getItems().size());
        for (ClubInfo clubInfo : clubPage.getItems()) {
            buffer.writeInt(clubInfo.clubId());
            buffer.m_130070_(clubInfo.clubName());
            // Owner data is handled by PlayerSerializer. Its deserializePlayerSimple must consume
            // exactly what this call writes, or the started date and every later field would be
            // read from the wrong bytes.
            PlayerSerializer.serializePlayerSimple(clubInfo.owner(), buffer);
            buffer.m_130075_(clubInfo.startedDate());
            buffer.writeInt(clubInfo.memberCount());
            buffer.writeBoolean(clubInfo.canSendJoinRequest());
        }

        buffer.writeInt(clubPage.getPageNumber());
        buffer.writeInt(clubPage.getTotalPages());
        buffer.m_130068_(clubPage.getSortDirection());
    }

    public static ClientBoundClubPageOpenMenuPacket decode(FriendlyByteBuf buffer) {
        int size = buffer.readInt();
        List<ClubInfo> items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ClubInfo clubInfo = new ClubInfo(
                buffer.readInt(),
                buffer.m_130277_(),
                PlayerSerializer.deserializePlayerSimple(buffer),
                buffer.m_130282_(),
                buffer.readInt(),
                buffer.readBoolean()
            );
            items.add(clubInfo);
        }
        int pageNumber = buffer.readInt();
        int totalPages = buffer.readInt();
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);
        // The two trailing ClubPage arguments are null on the client because the wire format
        // carries nothing for them.
        ClubPage page = new ClubPage(
            items,
            pageNumber,
            totalPages,
            sortDirection,
            null,
            null
        );
        return new ClientBoundClubPageOpenMenuPacket(page);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> ClubPageScreen.showScreen(clubPage));
    }
}
