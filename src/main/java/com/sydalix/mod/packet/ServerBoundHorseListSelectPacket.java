/*
 * Tells the server which horse the player picked from the list, sent as a single four-byte int id.
 * The handler hands p and the id to HorseListService.onHorseMenuSelect. Its result, if any, is not
 * used, so this packet shows no Response.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.list.HorseListService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet sent when user selects a specific horse from the list.
 */
public class ServerBoundHorseListSelectPacket {

    private final int horseId;

    public ServerBoundHorseListSelectPacket(int horseId) {
        this.horseId = horseId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(horseId);
    }

    public static ServerBoundHorseListSelectPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        return new ServerBoundHorseListSelectPacket(horseId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            HorseListService service = Services.getService(HorseListService.class);
            // Unlike most handlers in this package, p.showResponse is not called here.
            service.onHorseMenuSelect(p, horseId);
        });
    }

}
