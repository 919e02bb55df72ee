/*
 * Sends one page of a plot's access list to the client so the access list menu can be shown.
 * encode writes the plot id and the entry count, then each entry as a serialized player followed
 * by its PlotAccessLevel, then the page number and total pages. decode reads these back in the
 * same order. Sort direction and the page's last two arguments are not sent, so decode fills them
 * with ASCENDING and nulls. handle passes the plot id and the rebuilt page to
 * PlotAccessListMenuScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.core.plot.access.PlotAccessInfo;
import com.sydalix.core.plot.access.PlotAccessLevel;
import com.sydalix.mod.client.gui.plot.PlotAccessListMenuScreen;
import com.sydalix.mod.player.PlayerSerializer;
import com.sydalix.mod.plot.PlotAccessPage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPlotAccessMenuOpenPacket {

    private final int plotId;
    private final PlotAccessPage page;

    public ClientBoundPlotAccessMenuOpenPacket(
        int plotId,
        PlotAccessPage page
    ) {
        this.plotId = plotId;
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(plotId);
        // The entry count goes before the entries so decode knows how many player-and-level pairs
        // to read before the two trailing page ints.
        buffer.writeInt(page.getItems().size());
        for (PlotAccessInfo item : page.getItems()) {
            PlayerSerializer.serializePlayerSimple(item.player(), buffer);
            // Written with m_130068_ and read back with m_130066_ given PlotAccessLevel.class,
            // directly after each player.
            buffer.m_130068_(item.accessLevel());
        }
        buffer.writeInt(page.getPageNumber());
        buffer.writeInt(page.getTotalPages());
    }

    public static ClientBoundPlotAccessMenuOpenPacket decode(FriendlyByteBuf buffer) {
        int plotId = buffer.readInt();
        int amount = buffer.readInt();
        List<PlotAccessInfo> items = new ArrayList<>(amount);
        for (int i = 0; i < amount; i++) {
            PlayerSimple player = PlayerSerializer.deserializePlayerSimple(buffer);
            PlotAccessLevel plotAccessLevel = buffer.m_130066_(PlotAccessLevel.class);
            PlotAccessInfo item = new PlotAccessInfo(
                player,
                plotAccessLevel
            );
            items.add(item);
        }
        int pageNumber = buffer.readInt();
        int totalPages = buffer.readInt();
        // Whatever sort direction the server's page had, the client page always gets ASCENDING and
        // nulls for its last two arguments, because none of those values travel in the packet.
        PlotAccessPage page = new PlotAccessPage(
            items,
            pageNumber,
            totalPages,
            SortDirection.ASCENDING,
            null,
            null
        );

        return new ClientBoundPlotAccessMenuOpenPacket(
            plotId,
            page
        );
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(
            context,
            () -> PlotAccessListMenuScreen.showScreen(plotId, page)
        );
    }

}
