/*
 * Opens the prescription list for a horse with one page of prescriptions, each holding its own
 * list of medicines. encode writes the horse id and the prescription count. For each prescription
 * it then writes the id, days since given and description, followed by a nested medicine count
 * and, per medicine, the id, name, dosage amount, dosage unit name and duration in hours. The
 * page's sort direction, page number and total pages come last. decode reads this two-level layout
 * in the same order, and handle passes the horse id and page to PrescriptionListMenu.showMenu.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.horse.prescription.PrescriptionInfo;
import com.sydalix.mod.client.gui.prescription.PrescriptionListMenu;
import com.sydalix.mod.horse.prescription.HorsePrescriptionPage;

import java.util.ArrayList;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPrescriptionListMenuOpenPacket {

    private final int horseId;
    private final HorsePrescriptionPage page;

    public ClientBoundPrescriptionListMenuOpenPacket(int horseId, HorsePrescriptionPage page) {
        this.horseId = horseId;
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(horseId);
        buffer.writeInt(page.getItems().size());
        for (var item: page.getItems()) {
            buffer.writeInt(item.id());
            buffer.writeInt(item.daysSinceGiven());
            buffer.m_130070_(item.description());

            // A second count per prescription tells decode how many medicine records to read
            // before the next prescription begins. For example, two prescriptions with 3 and 0
            // medicines write three medicine records for the first and a bare 0 for the second.
            buffer.writeInt(item.prescriptionMedicines().size());
            for (var med: item.prescriptionMedicines()) {
                buffer.writeInt(med.medicineId());
                buffer.m_130070_(med.medicineName());
                buffer.writeInt(med.dosageAmount());
                buffer.m_130070_(med.dosageUnitName());
                buffer.writeInt(med.durationHours());
            }
        }

        buffer.m_130068_(page.getSortDirection());
        buffer.writeInt(page.getPageNumber());
        buffer.writeInt(page.getTotalPages());
    }

    public static ClientBoundPrescriptionListMenuOpenPacket decode(FriendlyByteBuf buffer) {
        var horseId = buffer.readInt();
        var amount = buffer.readInt();
        var items = new ArrayList<PrescriptionInfo>(amount);
        for (var i =0; i < amount; i++) {
            var id = buffer.readInt();
            var days = buffer.readInt();
            var description = buffer.m_130277_();

            var medicineAmount = buffer.readInt();
            var medicines = new ArrayList<PrescriptionInfo.PrescriptionMedicine>(medicineAmount);
            for (var j =0; j < medicineAmount; j++) {
                var medicineId = buffer.readInt();
                var medicineName = buffer.m_130277_();
                var dosageSize = buffer.readInt();
                var dosageUnitName = buffer.m_130277_();
                var durationHours = buffer.readInt();

                var medicine = new PrescriptionInfo.PrescriptionMedicine(medicineId, medicineName, dosageSize, dosageUnitName, durationHours);
                medicines.add(medicine);
            }

            // The wire order is id, days, description, but the PrescriptionInfo constructor takes
            // id, description, days, so the arguments are reordered here.
            var info = new PrescriptionInfo(id, description, days, medicines);
            items.add(info);
        }

        var sortDirection = buffer.m_130066_(SortDirection.class);
        var pageNumber = buffer.readInt();
        var totalPages = buffer.readInt();
        // Page metadata is read only after all items, with sort direction before page number as in
        // encode. The last two constructor arguments are null on this side.
        var page = new HorsePrescriptionPage(items, pageNumber, totalPages, sortDirection, null, null);
        return new ClientBoundPrescriptionListMenuOpenPacket(horseId, page);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> PrescriptionListMenu.showMenu(
                horseId,
                page
        ));
    }
}
