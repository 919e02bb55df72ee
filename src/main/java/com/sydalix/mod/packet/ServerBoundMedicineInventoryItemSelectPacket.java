/*
 * Gives a chosen medicine to a horse. The client sends the horse id then the medicine id as two
 * ints, and the server calls MedicineService.giveMedicineToHorse and shows the returned Response
 * to the sender.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.medicine.MedicineService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundMedicineInventoryItemSelectPacket {

    private final int horseId;
    private final int medicineId;

    public ServerBoundMedicineInventoryItemSelectPacket(int horseId, int medicineId) {
        this.horseId = horseId;
        this.medicineId = medicineId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(horseId);
        buffer.writeInt(medicineId);
    }

    public static ServerBoundMedicineInventoryItemSelectPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        int medicineId = buffer.readInt();
        return new ServerBoundMedicineInventoryItemSelectPacket(horseId, medicineId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, player -> {
            MedicineService service = Services.getService(MedicineService.class);
            // Argument order differs from wire order: the packet carries the horse id first, but
            // the service takes the medicine id first, so keep the two apart when editing either
            // side.
            Response r = service.giveMedicineToHorse(player, medicineId, horseId);
            player.showResponse(r);
        });
    }
}
