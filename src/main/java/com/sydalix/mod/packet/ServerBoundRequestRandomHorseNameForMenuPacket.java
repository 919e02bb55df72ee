/*
 * Asks the server for a random horse name for the horse creation menu. The create-menu service
 * receives only the sending player, and its response is shown to that player.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.create.HorseCreateMenuService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundRequestRandomHorseNameForMenuPacket {
    public void encode(FriendlyByteBuf buffer) {
        // No fields to encode.
    }

    public static ServerBoundRequestRandomHorseNameForMenuPacket decode(FriendlyByteBuf buffer) {
        return new ServerBoundRequestRandomHorseNameForMenuPacket();
    }

    /**
     * The packet carries no result back itself; whatever the service returns goes straight to
     * showResponse.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            HorseCreateMenuService service = Services.getService(HorseCreateMenuService.class);
            Response r = service.requestRandomName(player);
            player.showResponse(r);
        });
    }
}
