/*
 * Carries a horse id and a tack type to the server. On handling, it looks up the HorseTackService,
 * asks it to remove that tack from the horse, and passes the resulting Response to showResponse on
 * the callback argument.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.common.tack.TackType;
import com.sydalix.core.horse.tack.HorseTackService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet sent when a player wants to remove tack from a horse.
 */
public class ServerBoundHorseRemoveTackPacket {

    private final int horseId;
    private final TackType type;

    public ServerBoundHorseRemoveTackPacket(int horseId, TackType type) {
        this.horseId = horseId;
        this.type = type;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The int id is written before the type, so decode must read them in this same order.
        buffer.writeInt(horseId);
        buffer.m_130068_(type);
    }

    public static ServerBoundHorseRemoveTackPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        TackType type = buffer.m_130066_(TackType.class);
        return new ServerBoundHorseRemoveTackPacket(horseId, type);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // The removal work runs as a callback through PacketUtil.handleServerPacketAsync, and its
        // boolean result is returned as this method's result.
        return PacketUtil.handleServerPacketAsync(context, p -> {
            HorseTackService service = Services.getService(HorseTackService.class);
            // The service is fetched on every handling rather than held in a field. The Response
            // is shown without any branching on its outcome.
            Response r = service.removeTackFromHorse(p, horseId, type);
            p.showResponse(r);
        });
    }

}
