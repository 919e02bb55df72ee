/*
 * Sends a target plot and a list of further plots to the client so the plot merge screen can be
 * opened. encode writes the target plot, then the list size, then each plot, all through
 * PlotSerializer. decode reads in that same order, so the first serialized plot always becomes
 * targetPlot. handle passes both to PlotMergeScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.plot.PlotInfo;
import com.sydalix.mod.client.gui.plot.PlotMergeScreen;
import com.sydalix.mod.plot.PlotSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPlotMergeMenuOpenPacket {

    private final PlotInfo targetPlot;
    private final List<PlotInfo> plots;

    public ClientBoundPlotMergeMenuOpenPacket(
        PlotInfo targetPlot,
        List<PlotInfo> plots
    ) {
        this.targetPlot = targetPlot;
        this.plots = plots;
    }

    public void encode(FriendlyByteBuf buffer) {
        PlotSerializer.serialize(targetPlot, buffer);
        // The size is written between the target and the list so decode knows how many plots to
        // read; an empty list writes 0 and decodes to an empty list.
        buffer.writeInt(plots.size());
        for (PlotInfo plot : plots) {
            PlotSerializer.serialize(plot, buffer);
        }
    }

    public static ClientBoundPlotMergeMenuOpenPacket decode(FriendlyByteBuf buffer) {
        PlotInfo targetPlot = PlotSerializer.deserialize(buffer);
        int amount = buffer.readInt();
        List<PlotInfo> plots = new ArrayList<>(amount);
        for (int i = 0; i < amount; i++) {
            PlotInfo plot = PlotSerializer.deserialize(buffer);
            plots.add(plot);
        }
        return new ClientBoundPlotMergeMenuOpenPacket(
            targetPlot,
            plots
        );
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(
            context,
            () -> PlotMergeScreen.showScreen(targetPlot, plots)
        );
    }

}
