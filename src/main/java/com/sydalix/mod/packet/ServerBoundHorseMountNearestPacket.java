/*
 * Signals that the player wants to mount a nearby horse. It carries no data, so encode writes
 * nothing and decode reads nothing and just builds a new instance. The handler calls
 * HorseMountService.mountNearbyHorse with p alone and shows the returned Response.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.mount.HorseMountService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet sent when the player wants to mount a nearby horse.
 */
public class ServerBoundHorseMountNearestPacket {

    public ServerBoundHorseMountNearestPacket() {

    }

    /**
     * Left empty because the packet has no fields; decode likewise consumes zero bytes.
     */
    public void encode(FriendlyByteBuf buffer) {

    }

    public static ServerBoundHorseMountNearestPacket decode(FriendlyByteBuf buffer) {
        return new ServerBoundHorseMountNearestPacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            HorseMountService service = Services.getService(HorseMountService.class);
            Response r = service.mountNearbyHorse(p);
            p.showResponse(r);
        });
    }

}
