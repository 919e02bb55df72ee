/*
 * Sends one page of pending join requests for a club to the client and opens
 * ClubJoinRequestPageScreen with the club id and page. The club id is written first, then an int
 * count, then each request's player via PlayerSerializer, hours since and message. The page
 * number, total pages and sort direction follow. decode reads the same sequence and rebuilds a
 * ClubJoinRequestPage whose last two constructor arguments are always null.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.club.joinrequest.ClubJoinRequestPlayerInfo;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.mod.client.gui.club.ClubJoinRequestPageScreen;
import com.sydalix.mod.club.ClubJoinRequestPage;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundClubJoinRequestPageOpenPacket {
    private final int clubId;
    private final ClubJoinRequestPage page;

    public ClientBoundClubJoinRequestPageOpenPacket(int clubId, ClubJoinRequestPage page) {
        this.clubId = clubId;
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer) {
        // Encode club id
        buffer.writeInt(this.clubId);

        // Encode players
        buffer.writeInt(this.page.getItems().size());

        for(ClubJoinRequestPlayerInfo player : this.page.getItems()) {
            // decode relies on PlayerSerializer.deserializePlayerSimple consuming exactly what
            // serializePlayerSimple writes here; otherwise the hoursSince and message reads that
            // follow start at the wrong position.
            PlayerSerializer.serializePlayerSimple(player.player(), buffer);
            buffer.writeInt(player.hoursSince());
            buffer.m_130070_(player.message());
        }

        // Encode paging data
        buffer.writeInt(this.page.getPageNumber());
        buffer.writeInt(this.page.getTotalPages());
        buffer.m_130068_(this.page.getSortDirection());
    }

    public static ClientBoundClubJoinRequestPageOpenPacket decode(FriendlyByteBuf buffer) {
        // Decode club id
        int clubId = buffer.readInt();

        // Decode players
        int amount = buffer.readInt();

        // A negative count from the buffer makes this constructor throw IllegalArgumentException;
        // a count of zero skips the loop and gives an empty page.
        List<ClubJoinRequestPlayerInfo> items = new ArrayList<>(amount);

        for(int i = 0; i < amount; ++i) {
            PlayerSimple player = PlayerSerializer.deserializePlayerSimple(buffer);
            int hoursSince = buffer.readInt();
            String message = buffer.m_130277_();

            ClubJoinRequestPlayerInfo item = new ClubJoinRequestPlayerInfo(player, hoursSince, message);

            items.add(item);
        }

        // Set paging data
        int pageNumber = buffer.readInt();
        int totalPages = buffer.readInt();
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);

        ClubJoinRequestPage page = new ClubJoinRequestPage(items, pageNumber, totalPages, sortDirection, null, null);

        return new ClientBoundClubJoinRequestPageOpenPacket(clubId, page);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context){
        return PacketUtil.handleClientPacket(context, () -> ClubJoinRequestPageScreen.showScreen(this.clubId, this.page));
    }
}
