/*
 * Asks the server to open the lineage menu of a horse for the sending player; the horse id is the
 * only field, written and read as one int, and HorseService.showLineageMenu does the work.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.HorseService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundLineageMenuOpenPacket {

    private final int horseId;

    public ServerBoundLineageMenuOpenPacket(int horseId) {
        this.horseId = horseId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(horseId);
    }

    public static ServerBoundLineageMenuOpenPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();

        return new ServerBoundLineageMenuOpenPacket(horseId);
    }

    /**
     * The service is fetched from Services on every handling, so this packet keeps no service
     * instance between calls.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, player -> {
            HorseService horseService = Services.getService(HorseService.class);
            horseService.showLineageMenu(player, horseId);
        });
    }

}
