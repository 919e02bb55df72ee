/*
 * Opens the plot sell menu on the client with a PlotSellInfo rebuilt from the wire. encode writes
 * the plot id, the plot name and then the target player through
 * PlayerSerializer.serializePlayerSimple. decode reads them back in that order and relies on
 * PlayerSerializer.deserializePlayerSimple to consume what the serializer wrote. handle passes the
 * info to PlotSellMenu.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.plot.PlotSellMenu;
import com.sydalix.mod.player.PlayerSerializer;
import com.sydalix.mod.plot.PlotSellInfo;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPlotSellMenuOpenPacket {

    private final PlotSellInfo info;

    public ClientBoundPlotSellMenuOpenPacket(PlotSellInfo info) {
        this.info = info;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(info.plotId());
        buffer.m_130070_(info.plotName());
        PlayerSerializer.serializePlayerSimple(info.toPlayer(), buffer);
    }

    public static ClientBoundPlotSellMenuOpenPacket decode(FriendlyByteBuf buffer) {
        var plotId = buffer.readInt();
        var plotName = buffer.m_130277_();
        // The player's bytes come last, so any field added after them in encode must also be read
        // after this call.
        var player = PlayerSerializer.deserializePlayerSimple(buffer);
        var purchaseData = new PlotSellInfo(plotId, plotName, player);
        return new ClientBoundPlotSellMenuOpenPacket(purchaseData);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> PlotSellMenu.showScreen(info));
    }
}
