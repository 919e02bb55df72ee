/*
 * Sends a club's rank list, one page at a time, to the client and opens the rank page screen for
 * that club. The club id is written first, then an item count and each rank's id, name, permission
 * level and default flag. The page number, total pages and sort direction follow. decode reads the
 * fields in that same order into a ClubRankPage, and handle passes the club id and the page to
 * ClubRankPageScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.club.rank.ClubPermissionLevel;
import com.sydalix.core.club.rank.ClubRankInfo;
import com.sydalix.mod.client.gui.club.ClubRankPageScreen;
import com.sydalix.mod.club.ClubRankPage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundClubRankPageScreenOpenPacket {
    private final int clubId;
    private final ClubRankPage page;

    public ClientBoundClubRankPageScreenOpenPacket(int clubId, ClubRankPage page) {
        this.clubId = clubId;
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The club id comes before the item count, and decode reads it first. Moving either line
        // without moving the other would shift every later read.
        buffer.writeInt(clubId);
        buffer.writeInt(page.getItems().size());
        for (ClubRankInfo clubRankInfo : page.getItems()) {
            buffer.writeInt(clubRankInfo.rankId());
            buffer.m_130070_(clubRankInfo.rankName());
            // The permission level is written with the same buffer call as the sort direction.
            // decode reads it back by giving ClubPermissionLevel.class to m_130066_.
            buffer.m_130068_(clubRankInfo.permissionLevel());
            buffer.writeBoolean(clubRankInfo.defaultRank());
        }

        buffer.writeInt(page.getPageNumber());
        buffer.writeInt(page.getTotalPages());
        buffer.m_130068_(page.getSortDirection());
    }

    public static ClientBoundClubRankPageScreenOpenPacket decode(FriendlyByteBuf buffer) {
        int clubId = buffer.readInt();
        int size = buffer.readInt();
        List<ClubRankInfo> items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ClubRankInfo clubRankInfo = new ClubRankInfo(
                buffer.readInt(),
                buffer.m_130277_(),
                buffer.m_130066_(ClubPermissionLevel.class),
                buffer.readBoolean()
            );
            items.add(clubRankInfo);
        }
        int pageNumber = buffer.readInt();
        int totalPages = buffer.readInt();
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);
        // The two trailing ClubRankPage arguments are null because nothing for them is sent.
        ClubRankPage page = new ClubRankPage(
            items,
            pageNumber,
            totalPages,
            sortDirection,
            null,
            null
        );
        return new ClientBoundClubRankPageScreenOpenPacket(clubId, page);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // The club id travels beside the page rather than inside it, so the screen receives it as
        // a separate argument.
        return PacketUtil.handleClientPacket(context, () -> ClubRankPageScreen.showScreen(clubId, page));
    }
}
