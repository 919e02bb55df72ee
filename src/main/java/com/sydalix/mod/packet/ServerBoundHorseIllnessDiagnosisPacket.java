/*
 * Asks the server to diagnose an illness on a horse. It has the same wire form as the details-open
 * packet, two ints with horseId first. Its handler calls IllnessService.diagnoseIllness instead
 * and passes the returned Response to p.showResponse.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.illness.IllnessService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet sent to diagnose an illness of a horse.
 */
public class ServerBoundHorseIllnessDiagnosisPacket {

    private final int horseId;
    private final int illnessId;

    public ServerBoundHorseIllnessDiagnosisPacket(int horseId, int illnessId) {
        this.horseId = horseId;
        this.illnessId = illnessId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(horseId);
        buffer.writeInt(illnessId);
    }

    /**
     * Reads in encode's order, horseId then illnessId; changing one method without the other would
     * swap the ids.
     */
    public static ServerBoundHorseIllnessDiagnosisPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        int illnessId = buffer.readInt();
        return new ServerBoundHorseIllnessDiagnosisPacket(horseId, illnessId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            IllnessService service = Services.getService(IllnessService.class);
            // Fetched from Services on each handling rather than kept in a field.
            Response r = service.diagnoseIllness(p, horseId, illnessId);
            p.showResponse(r);
        });
    }

}
