/*
 * Sends one illness's details, with its medicine list, to the client and opens
 * HorseIllnessDetailsScreen. encode writes id, name, description, duration display, optional
 * notes, then a count and an id and name for each medicine. decode reads the same sequence into a
 * new HorseIllnessDetailsInfo, and handle shows the screen through PacketUtil.handleClientPacket.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.horse.illness.HorseIllnessDetailsScreen;
import com.sydalix.mod.horse.illness.HorseIllnessDetailsInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseIllnessDetailsMenuOpenPacket {

    private final HorseIllnessDetailsInfo info;

    public ClientBoundHorseIllnessDetailsMenuOpenPacket(HorseIllnessDetailsInfo info) {
        this.info = info;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(info.illnessId());
        buffer.m_130070_(info.illnessName());
        buffer.m_130070_(info.illnessDescription());
        buffer.m_130070_(info.durationDisplay());
        // Notes are the only optional string, written after a presence flag. Name, description and
        // duration display are written with no null guard.
        if (info.notes() != null) {
            buffer.writeBoolean(true);
            buffer.m_130070_(info.notes());
        } else {
            buffer.writeBoolean(false);
        }
        // The medicine count comes from the list size, so a list of two writes 2 followed by two
        // id and name pairs.
        buffer.writeInt(info.medicines().size());
        for (HorseIllnessDetailsInfo.MedicineInfo medicine : info.medicines()) {
            buffer.writeInt(medicine.medicineId());
            buffer.m_130070_(medicine.medicineName());
        }
    }

    public static ClientBoundHorseIllnessDetailsMenuOpenPacket decode(FriendlyByteBuf buffer) {
        int illnessId = buffer.readInt();
        String illnessName = buffer.m_130277_();
        String illnessDescription = buffer.m_130277_();
        String durationDisplay = buffer.m_130277_();
        String notes = null;
        if (buffer.readBoolean()) {
            notes = buffer.m_130277_();
        }
        // The count read here bounds the loop. Each pass consumes one int and one string,
        // mirroring the per-medicine writes in encode.
        int medicineCount = buffer.readInt();
        List<HorseIllnessDetailsInfo.MedicineInfo> medicines = new ArrayList<>(medicineCount);
        for (int i = 0; i < medicineCount; i++) {
            int medicineId = buffer.readInt();
            String medicineName = buffer.m_130277_();
            HorseIllnessDetailsInfo.MedicineInfo medicine = new HorseIllnessDetailsInfo.MedicineInfo(medicineId, medicineName);
            medicines.add(medicine);
        }
        // Medicines are stored in the order received, matching the server's list order.
        HorseIllnessDetailsInfo info = new HorseIllnessDetailsInfo(illnessId, illnessName, illnessDescription, durationDisplay, notes, medicines);
        return new ClientBoundHorseIllnessDetailsMenuOpenPacket(info);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> HorseIllnessDetailsScreen.showScreen(info));
    }
}
