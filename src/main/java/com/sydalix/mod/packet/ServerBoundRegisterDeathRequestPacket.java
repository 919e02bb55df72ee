/*
 * A payload-free request that calls registerDeathForHorse on the horse registry service with only
 * the sending player, then shows that player the response. No horse id is sent, so the server side
 * alone decides which horse is meant.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.registry.HorseRegistryService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundRegisterDeathRequestPacket {
    public void encode(FriendlyByteBuf buffer) {
        // No fields to encode.
    }

    public static ServerBoundRegisterDeathRequestPacket decode(FriendlyByteBuf buffer) {
        return new ServerBoundRegisterDeathRequestPacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            HorseRegistryService service = Services.getService(HorseRegistryService.class);
            Response r = service.registerDeathForHorse(player);
            player.showResponse(r);
        });
    }
}
