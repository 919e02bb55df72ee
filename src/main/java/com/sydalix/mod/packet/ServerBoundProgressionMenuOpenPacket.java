/*
 * Asks the server to open the progression menu of one horse for the sending player. The handler
 * only calls the progression service and, unlike the response-returning packets, does not call
 * showResponse afterwards.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.progression.HorseProgressionService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundProgressionMenuOpenPacket {
    private final int horseId;

    public ServerBoundProgressionMenuOpenPacket(int horseId) {
        this.horseId = horseId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.horseId);
    }

    /**
     * Reads back the single int horse id written by encode.
     */
    public static ServerBoundProgressionMenuOpenPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        return new ServerBoundProgressionMenuOpenPacket(horseId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            HorseProgressionService service = Services.getService(HorseProgressionService.class);
            service.showHorseProgressionMenu(player, this.horseId);
        });
    }
}
