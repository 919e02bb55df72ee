/*
 * Delivers one name string to the client, where handle passes it to PlotGridPurchaseScreen.setName
 * through PacketUtil.handleClientPacket. The payload is that single string, written by m_130070_
 * in encode and read by m_130277_ in decode.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.plot.PlotGridPurchaseScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPlotPurchaseRandomNamePacket {

    private final String name;

    public ClientBoundPlotPurchaseRandomNamePacket(String name) {
        this.name = name;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(this.name);
    }

    public static ClientBoundPlotPurchaseRandomNamePacket decode(FriendlyByteBuf buffer) {
        var name = buffer.m_130277_();
        return new ClientBoundPlotPurchaseRandomNamePacket(name);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> PlotGridPurchaseScreen.setName(name));
    }
}
