/*
 * Sends a page of player search results to the client, together with the sort and filter state
 * that produced it, so the search menu can be opened. encode writes the searching player's UUID,
 * the item count, and each item as a serialized PlayerSimple plus a starred flag. It then writes
 * the page number, total pages, sort direction and the three filter fields. decode reads all of
 * these back in the same order and rebuilds a PlayerSearchPage, which the method named handler
 * passes with the UUID to PlayerSearchMenuScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.mod.client.gui.playersearch.PlayerSearchMenuScreen;
import com.sydalix.mod.player.PlayerSerializer;
import com.sydalix.mod.player.search.PlayerSearchItem;
import com.sydalix.mod.player.search.PlayerSearchPage;
import com.sydalix.mod.player.search.PlayerSearchRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPlayerSearchMenuOpenPacket {

    private final UUID uuid;
    private final PlayerSearchPage page;

    public ClientBoundPlayerSearchMenuOpenPacket(
        UUID uuid,
        PlayerSearchPage page
    ) {
        this.uuid = uuid;
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(uuid);
        // The item count precedes the items so decode can loop the right number of times; an empty
        // page writes 0 and decodes to an empty list.
        buffer.writeInt(page.getItems().size());
        for (PlayerSearchItem playerItem : page.getItems()) {
            // PlayerSerializer writes the player's fields, and the starred flag follows right
            // after, so decode must call deserializePlayerSimple before readBoolean for every
            // item.
            PlayerSerializer.serializePlayerSimple(playerItem.player(), buffer);
            buffer.writeBoolean(playerItem.starredBySearchingPlayer());
        }
        buffer.writeInt(page.getPageNumber());
        buffer.writeInt(page.getTotalPages());

        // Written with m_130068_ and read back with m_130066_ given SortDirection.class, so both
        // sides must use the same enum type at this position.
        buffer.m_130068_(page.getSortDirection());

        // Only the search text and the two flags are sent, in this order, which is also the
        // PlayerSearchRequest constructor order used in decode.
        buffer.m_130070_(page.getFilterObject().searchText());
        buffer.writeBoolean(page.getFilterObject().mustBeOnline());
        buffer.writeBoolean(page.getFilterObject().mustBeStarred());

    }

    public static ClientBoundPlayerSearchMenuOpenPacket decode(FriendlyByteBuf buffer) {
        var uuid = buffer.m_130259_();
        var count = buffer.readInt();
        List<PlayerSearchItem> players = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            PlayerSimple player = PlayerSerializer.deserializePlayerSimple(buffer);
            boolean starredBySearchingPlayer = buffer.readBoolean();
            var playerItem = new PlayerSearchItem(player, starredBySearchingPlayer);
            players.add(playerItem);
        }

        var pageNumber = buffer.readInt();
        var totalPages = buffer.readInt();
        var sortDirection = buffer.m_130066_(SortDirection.class);

        var searchText = buffer.m_130277_();
        var mustBeOnline = buffer.readBoolean();
        var mustBeStarred = buffer.readBoolean();
        var playerSearchRequest = new PlayerSearchRequest(searchText, mustBeOnline, mustBeStarred);

        // The fifth constructor argument is not carried in the packet, so the client-side page
        // gets null there; its filter object is rebuilt from the three filter fields.
        var page = new PlayerSearchPage(players, pageNumber, totalPages, sortDirection, null, playerSearchRequest);

        return new ClientBoundPlayerSearchMenuOpenPacket(
            uuid,
            page
        );
    }

    public boolean handler(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(
            context,
            () -> PlayerSearchMenuScreen.showPlayerSearchMenuScreen(uuid, page)
        );
    }

}
