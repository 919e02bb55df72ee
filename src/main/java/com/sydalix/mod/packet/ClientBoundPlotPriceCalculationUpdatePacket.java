/*
 * Sends one preformatted price string to the client, where handle passes it to
 * PlotNaturalPurchaseScreen.updatePrice through PacketUtil.handleClientPacket. encode writes the
 * string with m_130070_ and decode reads it back with m_130277_, so the payload is that single
 * string and nothing else.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.plot.PlotNaturalPurchaseScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPlotPriceCalculationUpdatePacket {

    private final String formattedPrice;

    public ClientBoundPlotPriceCalculationUpdatePacket(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(this.formattedPrice);
    }

    public static ClientBoundPlotPriceCalculationUpdatePacket decode(FriendlyByteBuf buffer) {
        var formattedPrice = buffer.m_130277_();
        return new ClientBoundPlotPriceCalculationUpdatePacket(formattedPrice);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> PlotNaturalPurchaseScreen.updatePrice(formattedPrice));
    }
}
