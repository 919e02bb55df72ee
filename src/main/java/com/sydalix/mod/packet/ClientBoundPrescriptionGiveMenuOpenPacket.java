/*
 * Opens the prescription give menu for one horse and illness, carrying the medicines that can be
 * prescribed. The wire layout is the horse id, horse name, illness id and illness name, then a
 * count followed by one record per medicine. Each record holds the medicine's id, name,
 * description and dosage effectiveness percentage. decode mirrors encode field for field, and
 * handle forwards all five values unchanged to PrescriptionGiveMenu.showScreen through
 * PacketUtil.handleClientPacket.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.prescription.PrescriptionGiveMenu;
import com.sydalix.mod.horse.prescription.PrescriptionMedicineItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPrescriptionGiveMenuOpenPacket {

    private final int horseId;
    private final String horseName;
    private final int illnessId;
    private final String illnessName;
    private final List<PrescriptionMedicineItem> medicineItems;

    public ClientBoundPrescriptionGiveMenuOpenPacket(int horseId, String horseName, int illnessId, String illnessName, List<PrescriptionMedicineItem> medicineItems) {
        this.horseId = horseId;
        this.horseName = horseName;
        this.illnessId = illnessId;
        this.illnessName = illnessName;
        this.medicineItems = medicineItems;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(horseId);
        buffer.m_130070_(horseName);
        buffer.writeInt(illnessId);
        buffer.m_130070_(illnessName);
        // The count is written before the records so decode can size its list and stop after that
        // many records; an empty list sends 0 and no records.
        buffer.writeInt(medicineItems.size());
        for (var medicine: medicineItems) {
            buffer.writeInt(medicine.medicineId());
            buffer.m_130070_(medicine.medicineName());
            buffer.m_130070_(medicine.medicineDescription());
            buffer.writeInt(medicine.dosageEffectivenessPercentage());
        }
    }

    public static ClientBoundPrescriptionGiveMenuOpenPacket decode(FriendlyByteBuf buffer) {
        var horseId = buffer.readInt();
        var horseName = buffer.m_130277_();
        var illnessId = buffer.readInt();
        var illnessName = buffer.m_130277_();
        var count = buffer.readInt();
        var medicineItems = new ArrayList<PrescriptionMedicineItem>(count);
        for (var i =0; i < count; i++) {
            var medicineId = buffer.readInt();
            var medicineName = buffer.m_130277_();
            // Name is read before description because encode writes them in that order. Both are
            // strings, so swapping the two reads would exchange the texts without any error.
            var medicineDescription = buffer.m_130277_();
            var percentage = buffer.readInt();

            var medicine = new PrescriptionMedicineItem(medicineId, medicineName, medicineDescription, percentage);
            medicineItems.add(medicine);
        }

        return new ClientBoundPrescriptionGiveMenuOpenPacket(horseId, horseName, illnessId, illnessName, medicineItems);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> PrescriptionGiveMenu.showScreen(
                horseId, horseName, illnessId, illnessName, medicineItems
        ));
    }
}
