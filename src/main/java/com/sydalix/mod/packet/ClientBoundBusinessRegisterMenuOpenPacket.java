/*
 * Sends one BusinessPublicRegisterPage to the client for BusinessPublicRegisterMenuScreen. The
 * whole wire format is delegated to BusinessSerializer, so encode and decode stay in step only as
 * long as its serialize and deserialize agree. handle passes the decoded page to the screen.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.business.BusinessPublicRegisterPage;
import com.sydalix.mod.business.BusinessSerializer;
import com.sydalix.mod.client.gui.business.BusinessPublicRegisterMenuScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundBusinessRegisterMenuOpenPacket {
    private final BusinessPublicRegisterPage page;

    public ClientBoundBusinessRegisterMenuOpenPacket(BusinessPublicRegisterPage page) {
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer) {
        BusinessSerializer.serialize(page, buffer);
    }

    public static ClientBoundBusinessRegisterMenuOpenPacket decode(FriendlyByteBuf buffer) {
        BusinessPublicRegisterPage page = BusinessSerializer.deserialize(buffer);

        return new ClientBoundBusinessRegisterMenuOpenPacket(page);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context){
        // No UUID or selection callback is passed here, unlike the search-menu packet.
        return PacketUtil.handleClientPacket(context, () -> BusinessPublicRegisterMenuScreen.showScreen(this.page));
    }
}
