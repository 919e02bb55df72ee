/*
 * Requests an advanced nickname change. NicknameSerializer writes and reads the whole
 * AdvancedNicknameChangeRequest, so this class defines no wire layout of its own. handle passes
 * the request to NicknameService.changeNicknameWithCharge and hands the resulting Response to
 * showResponse.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.nickname.AdvancedNicknameChangeRequest;
import com.sydalix.mod.nickname.NicknameSerializer;
import com.sydalix.mod.nickname.NicknameService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundChangePlayersNicknameAdvancedPacket {

    private final AdvancedNicknameChangeRequest request;

    public ServerBoundChangePlayersNicknameAdvancedPacket(AdvancedNicknameChangeRequest request) {
        this.request = request;
    }

    public void encode(FriendlyByteBuf buffer) {
        // encode and decode here only delegate, so any field added to the request has to be added
        // to both NicknameSerializer methods.
        NicknameSerializer.serializeAdvancedNicknameChangeRequest(request, buffer);
    }

    public static ServerBoundChangePlayersNicknameAdvancedPacket decode(FriendlyByteBuf buffer) {

        AdvancedNicknameChangeRequest request = NicknameSerializer.deserializeAdvancedNicknameChangeRequest(buffer);
        return new ServerBoundChangePlayersNicknameAdvancedPacket(request);

    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {

        return PacketUtil.handleServerPacketAsync(context, p -> {

            NicknameService service = Services.getService(NicknameService.class);
            Response response = service.changeNicknameWithCharge(p, request);

            p.showResponse(response);

        });

    }

}
