/*
 * Requests a random show name for horse registration. The server calls the registration service
 * with only the sending player and shows the player the response it returns.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.registration.HorseRegistrationService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundRequestRandomShowNameForRegistrationPacket {
    public void encode(FriendlyByteBuf buffer) {
        // No fields to encode.
    }

    /**
     * There is no payload, so decode reads nothing and simply builds a new instance to pair with
     * the empty encode.
     */
    public static ServerBoundRequestRandomShowNameForRegistrationPacket decode(FriendlyByteBuf buffer) {
        return new ServerBoundRequestRandomShowNameForRegistrationPacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            HorseRegistrationService service = Services.getService(HorseRegistrationService.class);
            Response r = service.requestRandomShowName(player);
            player.showResponse(r);
        });
    }
}
