/*
 * Opens the public business register screen in a search mode tied to a UUID, and reports the
 * player's pick back to the server. The UUID is written before the page and read before it in
 * decode. On the client, handle builds a selection callback that sends a
 * ServerBoundBusinessSearchSelectPacket carrying that same UUID and the chosen business id.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.business.BusinessPublicRegisterPage;
import com.sydalix.core.business.BusinessRegisterItem;
import com.sydalix.mod.business.BusinessSerializer;
import com.sydalix.mod.client.gui.business.BusinessPublicRegisterMenuScreen;
import com.sydalix.mod.network.Network;

import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundBusinessSearchMenuOpenPacket {
    private final UUID uuid;
    private final BusinessPublicRegisterPage page;

    public ClientBoundBusinessSearchMenuOpenPacket(UUID uuid, BusinessPublicRegisterPage page) {
        this.uuid = uuid;
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer) {
        // Encode UUID
        buffer.m_130077_(this.uuid);
        // Serialize data
        BusinessSerializer.serialize(this.page, buffer);
    }

    public static ClientBoundBusinessSearchMenuOpenPacket decode(FriendlyByteBuf buffer) {
        // Decode UUID
        UUID uuid = buffer.m_130259_();
        // Deserialize data from packet
        BusinessPublicRegisterPage page = BusinessSerializer.deserialize(buffer);

        return new ClientBoundBusinessSearchMenuOpenPacket(uuid, page);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context){
        return PacketUtil.handleClientPacket(context, () -> {
            // The callback captures this packet's uuid, so a screen opened from it answers with
            // the UUID it was opened with. It runs only when the screen invokes it, not when the
            // packet is handled.
            Consumer<BusinessRegisterItem> onSelect = (item) -> {
                // Send packet to the server with data that was selected
                var packet = new ServerBoundBusinessSearchSelectPacket(uuid, item.businessId());

                Network.sendToServer(packet);
            };

            // Show the screen
            BusinessPublicRegisterMenuScreen.showScreen(this.page, this.uuid, onSelect);
        });
    }
}
