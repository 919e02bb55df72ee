/*
 * Asks the server for every breed available in the horse creation menu. The packet carries no
 * data, so encode writes nothing and decode returns a fresh instance without reading. handle calls
 * HorseCreateMenuService.requestAllAvailableBreeds and shows the Response to the player.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.create.HorseCreateMenuService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundHorseCreateAllBreedsRequestPacket {

    public void encode(FriendlyByteBuf buffer) {}

    public static ServerBoundHorseCreateAllBreedsRequestPacket decode(FriendlyByteBuf buffer)
    {
        return new ServerBoundHorseCreateAllBreedsRequestPacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleServerPacketAsync(context, p ->
        {
            HorseCreateMenuService service = Services.getService(HorseCreateMenuService.class);
            Response r = service.requestAllAvailableBreeds(p);

            p.showResponse(r);
        });
    }
}
