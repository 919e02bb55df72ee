/*
 * Opens the nickname builder on the client, telling it whether formatting codes may be used and
 * supplying an existing NicknameChangeRequest. encode writes the flag and then hands the request
 * to NicknameSerializer. decode reads the flag first and lets the same serializer rebuild the
 * request, and handle passes both values to NicknameBuilderScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.nickname.NicknameBuilderScreen;
import com.sydalix.mod.nickname.NicknameChangeRequest;
import com.sydalix.mod.nickname.NicknameSerializer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundNicknameBuilderOpenPacket {
    private final boolean canUseFormattingCodes;
    private final NicknameChangeRequest existingRequest;

    public ClientBoundNicknameBuilderOpenPacket(boolean canUseFormattingCodes, NicknameChangeRequest existingRequest) {
        this.canUseFormattingCodes = canUseFormattingCodes;
        this.existingRequest = existingRequest;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(canUseFormattingCodes);
        // The byte layout of the request belongs to NicknameSerializer, whose serialize and
        // deserialize methods must stay symmetric for this packet to stay aligned. The request is
        // written after the flag, which decode reads first.
        NicknameSerializer.serializeNicknameChangeRequest(existingRequest, buffer);
    }

    public static ClientBoundNicknameBuilderOpenPacket decode(FriendlyByteBuf buffer) {
        boolean canUseFormattingCodes = buffer.readBoolean();
        NicknameChangeRequest existingRequest = NicknameSerializer.deserializeNicknameChangeRequest(buffer);
        return new ClientBoundNicknameBuilderOpenPacket(canUseFormattingCodes, existingRequest);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context,
                () -> NicknameBuilderScreen.showScreen(this.canUseFormattingCodes, this.existingRequest));
    }
}
