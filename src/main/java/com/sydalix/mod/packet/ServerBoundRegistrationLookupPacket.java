/*
 * A field-less request that has the horse registry service look up a registration using only the
 * sending player, then shows that player the response.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.registry.HorseRegistryService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundRegistrationLookupPacket {
    public void encode(FriendlyByteBuf buffer) {
        // No fields to encode.
    }

    /**
     * Returns a fresh empty packet; encode writes nothing, so no bytes are consumed.
     */
    public static ServerBoundRegistrationLookupPacket decode(FriendlyByteBuf buffer) {
        return new ServerBoundRegistrationLookupPacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            HorseRegistryService service = Services.getService(HorseRegistryService.class);
            Response r = service.lookupRegistration(player);
            player.showResponse(r);
        });
    }
}
