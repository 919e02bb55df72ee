/*
 * Sends a horse id and an illness id to the server. There the prescription service builds the
 * prescription-give menu for the sending player, and the service's response is then shown to that
 * player.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.prescription.PrescriptionService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPrescribeMedicinePacket {
    private final int horseId;
    private final int illnessId;

    public ServerBoundPrescribeMedicinePacket(int horseId, int illnessId) {
        this.horseId = horseId;
        this.illnessId = illnessId;
    }

    /**
     * The wire layout is horse id, then illness id: two ints, eight bytes. Decode reads them back
     * in this exact order, so swapping these lines without swapping those would mix up the ids
     * silently.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.horseId);
        buffer.writeInt(this.illnessId);
    }

    public static ServerBoundPrescribeMedicinePacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        int illnessId = buffer.readInt();
        return new ServerBoundPrescribeMedicinePacket(horseId, illnessId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            PrescriptionService service = Services.getService(PrescriptionService.class);
            Response r = service.showPrescriptionGiveMenu(player, this.horseId, this.illnessId);
            player.showResponse(r);
        });
    }
}
