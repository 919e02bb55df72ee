/*
 * Submits a nickname change. The whole NicknameChangeRequest is written and read by
 * NicknameSerializer rather than field by field, and on the server
 * NicknameService.changeNicknameWithCharge applies it for the sender before the returned Response
 * is shown.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.nickname.NicknameChangeRequest;
import com.sydalix.mod.nickname.NicknameSerializer;
import com.sydalix.mod.nickname.NicknameService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundNicknameChangePacket {

    private final NicknameChangeRequest request;

    public ServerBoundNicknameChangePacket(NicknameChangeRequest request) {
        this.request = request;
    }

    /**
     * Because both directions go through NicknameSerializer, the wire layout is defined there;
     * changing the request's fields means changing both serializer methods together.
     */
    public void encode(FriendlyByteBuf buffer) {
        NicknameSerializer.serializeNicknameChangeRequest(request, buffer);
    }

    public static ServerBoundNicknameChangePacket decode(FriendlyByteBuf buffer) {
        NicknameChangeRequest request = NicknameSerializer.deserializeNicknameChangeRequest(buffer);
        return new ServerBoundNicknameChangePacket(request);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, player -> {
            NicknameService nicknameService = Services.getService(NicknameService.class);
            Response r = nicknameService.changeNicknameWithCharge(player, this.request);
            player.showResponse(r);
        });
    }
}
