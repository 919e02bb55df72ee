/*
 * Submits a finished prescription from client to server: the horse, the illness, a free-text
 * description and a list of medicine ids. The handler forwards all four to sendPrescription on the
 * prescription service and shows the sending player the response.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.prescription.PrescriptionService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPrescriptionSendPacket {
    private final int horseId;
    private final int illnessId;
    private final String description;
    private final List<Integer> medicineIds;

    public ServerBoundPrescriptionSendPacket(int horseId, int illnessId, String description, List<Integer> medicineIds) {
        this.horseId = horseId;
        this.illnessId = illnessId;
        this.description = description;
        this.medicineIds = medicineIds;
    }

    /**
     * The medicine list is length-prefixed: an int count, then one int per id, so decode knows how
     * many to read. For example, two medicines give a count of 2 followed by eight bytes of ids.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.horseId);
        buffer.writeInt(this.illnessId);
        buffer.m_130070_(this.description);
        buffer.writeInt(this.medicineIds.size());
        for (int medicineId : this.medicineIds) {
            buffer.writeInt(medicineId);
        }
    }

    public static ServerBoundPrescriptionSendPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        int illnessId = buffer.readInt();
        String description = buffer.m_130277_();
        int medicineCount = buffer.readInt();
        // Rejects a negative count, or one larger than the remaining bytes can hold at four bytes
        // per id, before the list is sized. With 12 readable bytes, a count of 4 fails because 12
        // / 4 is 3.
        if (medicineCount < 0 || medicineCount > buffer.readableBytes() / Integer.BYTES) {
            throw new IllegalArgumentException("Invalid medicine count: " + medicineCount);
        }
        List<Integer> medicineIds = new ArrayList<>(medicineCount);
        for (int i = 0; i < medicineCount; i++) {
            int medicineId = buffer.readInt();
            medicineIds.add(medicineId);
        }
        return new ServerBoundPrescriptionSendPacket(horseId, illnessId, description, medicineIds);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            PrescriptionService service = Services.getService(PrescriptionService.class);
            Response r = service.sendPrescription(player, this.horseId, this.illnessId, this.description, this.medicineIds);
            player.showResponse(r);
        });
    }
}
