/*
 * Sends one page of plots to the client for the plot list menu. encode writes the item count, each
 * PlotInfo through PlotSerializer, then the page number and total pages. decode reverses this and
 * builds a PlotPage with ASCENDING sort and null for the last two arguments, which the packet does
 * not carry. handle passes the page to PlotListMenuScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.plot.PlotInfo;
import com.sydalix.mod.client.gui.plot.PlotListMenuScreen;
import com.sydalix.mod.plot.PlotPage;
import com.sydalix.mod.plot.PlotSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPlotListMenuOpenPacket {

    private final PlotPage page;

    public ClientBoundPlotListMenuOpenPacket(
        PlotPage page
    ) {
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(page.getItems().size());
        for (PlotInfo plot : page.getItems()) {
            // Each plot's byte layout is set by PlotSerializer; the trailing page ints are only
            // read correctly if serialize and deserialize consume the same bytes.
            PlotSerializer.serialize(plot, buffer);
        }
        buffer.writeInt(page.getPageNumber());
        buffer.writeInt(page.getTotalPages());
    }

    public static ClientBoundPlotListMenuOpenPacket decode(FriendlyByteBuf buffer) {
        int amount = buffer.readInt();
        List<PlotInfo> list = new ArrayList<>(amount);
        for (int i = 0; i < amount; i++) {
            PlotInfo plot = PlotSerializer.deserialize(buffer);
            list.add(plot);
        }
        int pageNumber = buffer.readInt();
        int totalPages = buffer.readInt();
        // ASCENDING and the two nulls are fixed on the client because the sort and filter values
        // are not sent.
        PlotPage page = new PlotPage(list, pageNumber, totalPages, SortDirection.ASCENDING, null, null);

        return new ClientBoundPlotListMenuOpenPacket(
            page
        );
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(
            context,
            () -> PlotListMenuScreen.showScreen(page)
        );
    }

}
