/*
 * Opens the advanced nickname screen on the client with an AdvancedNicknameChangeRequest. The
 * packet does not lay out any fields itself and delegates both directions to NicknameSerializer.
 * The wire format therefore lives in serializeAdvancedNicknameChangeRequest and
 * deserializeAdvancedNicknameChangeRequest, and those two must stay matched.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.nickname.NicknameAdvancedScreen;
import com.sydalix.mod.nickname.AdvancedNicknameChangeRequest;
import com.sydalix.mod.nickname.NicknameSerializer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundShowAdvancedNicknameChangeMenuPacket {

    private final AdvancedNicknameChangeRequest request;

    public ClientBoundShowAdvancedNicknameChangeMenuPacket(AdvancedNicknameChangeRequest request) {
        this.request = request;
    }

    public void encode(FriendlyByteBuf buffer) {
        // A change to the request's wire layout belongs in NicknameSerializer; this packet only
        // hands over the request and the buffer.
        NicknameSerializer.serializeAdvancedNicknameChangeRequest(this.request, buffer);
    }

    public static ClientBoundShowAdvancedNicknameChangeMenuPacket decode(FriendlyByteBuf buffer) {
        var request = NicknameSerializer.deserializeAdvancedNicknameChangeRequest(buffer);
        return new ClientBoundShowAdvancedNicknameChangeMenuPacket(request);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // The decoded request is given to NicknameAdvancedScreen.showScreen through
        // PacketUtil.handleClientPacket.
        return PacketUtil.handleClientPacket(context, () -> NicknameAdvancedScreen.showScreen(this.request));
    }

}
