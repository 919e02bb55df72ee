/*
 * Opens the provision block information screen on the client. encode writes the block's name and
 * then passes its amount type to m_130068_. decode reads the name and then passes
 * ProvisionContainerAmount.class to m_130066_ for the type, rebuilding the
 * ProvisionBlockInformation. handle forwards it to ProvisionBlockScreen.showInformation through
 * PacketUtil.handleClientPacket.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.provision.ProvisionBlockScreen;
import com.sydalix.mod.provision.ProvisionBlockInformation;
import com.sydalix.mod.provision.ProvisionContainerAmount;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundProvisionBlockInfoOpenPacket {

    private final ProvisionBlockInformation information;

    public ClientBoundProvisionBlockInfoOpenPacket(ProvisionBlockInformation information) {
        this.information = information;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(information.name());
        buffer.m_130068_(information.amountType());
    }

    public static ClientBoundProvisionBlockInfoOpenPacket decode(FriendlyByteBuf buffer) {
        var name = buffer.m_130277_();
        var type = buffer.m_130066_(ProvisionContainerAmount.class);

        var information = new ProvisionBlockInformation(name, type);
        return new ClientBoundProvisionBlockInfoOpenPacket(information);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> ProvisionBlockScreen.showInformation(information));
    }
}
