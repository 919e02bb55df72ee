/*
 * Sends one plot's PlotInfo to the client and opens PlotMenu for it. encode and decode hand the
 * whole payload to PlotSerializer, so this packet's wire format is exactly PlotSerializer's.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.plot.PlotInfo;
import com.sydalix.mod.client.gui.plot.PlotMenu;
import com.sydalix.mod.plot.PlotSerializer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPlotMenuOpenPacket {

    private final PlotInfo plotInfo;

    public ClientBoundPlotMenuOpenPacket(PlotInfo plotInfo) {
        this.plotInfo = plotInfo;
    }

    public void encode(FriendlyByteBuf buffer) {
        PlotSerializer.serialize(plotInfo, buffer);
    }

    public static ClientBoundPlotMenuOpenPacket decode(FriendlyByteBuf buffer) {
        PlotInfo plotInfo = PlotSerializer.deserialize(buffer);
        return new ClientBoundPlotMenuOpenPacket(plotInfo);
    }

    /**
     * Returns whatever PacketUtil.handleClientPacket returns for the action that opens PlotMenu.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(
            context,
            () -> PlotMenu.showScreen(plotInfo)
        );
    }

}
