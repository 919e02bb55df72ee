package com.sydalix.mod.packet;

import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.medicine.HorseMedicineInformation;
import com.sydalix.mod.client.gui.horse.medicine.HorseMedicineScreen;
import com.sydalix.mod.horse.HorseSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from the server to the client to open the horse medicines menu. The horse and the list of medicines will be
 * passed to the user screen.
 */
public class ClientBoundHorseMedicinesViewMenuOpenPacket {
    private final HorseSimple horse;
    private final List<HorseMedicineInformation> medicines;

    /**
     * Creates a new packet.
     *
     * @param horse     the horse that is being interacted with
     * @param medicines the medicines for the given horse
     */
    public ClientBoundHorseMedicinesViewMenuOpenPacket(HorseSimple horse, List<HorseMedicineInformation> medicines) {
        this.horse = horse;
        this.medicines = medicines;
    }

    /**
     * Encodes the packet into the given buffer.
     *
     * @param buffer the buffer to write the data into
     */
    public void encode(FriendlyByteBuf buffer) {
        HorseSerializer.serializeHorse(this.horse, buffer);

        // The count is written before the entries so that decode knows how many to read. The list
        // must not be null.
        buffer.writeInt(this.medicines.size());
        // Per medicine, in this order: id, name, description, amount, unit, then the three
        // overdose and booster flags. Decode follows the same order.
        for (HorseMedicineInformation item : this.medicines) {
            buffer.writeInt(item.medicineId());
            buffer.m_130070_(item.medicineName());
            buffer.m_130070_(item.medicineDescription());
            buffer.writeInt(item.amount());
            buffer.m_130070_(item.unitName());
            buffer.writeBoolean(item.boosterNeeded());
            buffer.writeBoolean(item.dailyOverdose());
            buffer.writeBoolean(item.maximumOverdose());
        }
    }

    /**
     * Decodes the packet from the given buffer.
     *
     * @param buffer the buffer to read the data from
     * @return the new packet
     */
    public static ClientBoundHorseMedicinesViewMenuOpenPacket decode(FriendlyByteBuf buffer) {
        // Reads the horse first, matching the order used by encode.
        HorseSimple horse = HorseSerializer.deserializeHorse(buffer);

        int medicineCount = buffer.readInt();
        // Sizing the list by the decoded count avoids regrowing it. A count of zero yields an
        // empty list.
        List<HorseMedicineInformation> medicines = new ArrayList<>(medicineCount);

        for (int i = 0; i < medicineCount; ++i) {
            int medicineId = buffer.readInt();
            String medicineName = buffer.m_130277_();
            String medicineDescription = buffer.m_130277_();

            int amount = buffer.readInt();
            String unitName = buffer.m_130277_();

            // The three booleans are read in the order they were written. Swapping any two on one
            // side silently exchanges their meanings.
            boolean boosterNeeded = buffer.readBoolean();
            boolean dailyOverdose = buffer.readBoolean();
            boolean maximumOverdose = buffer.readBoolean();

            HorseMedicineInformation medicine = new HorseMedicineInformation(medicineId, medicineName,
                medicineDescription, amount, unitName, boosterNeeded, dailyOverdose, maximumOverdose);

            medicines.add(medicine);
        }

        return new ClientBoundHorseMedicinesViewMenuOpenPacket(horse, medicines);
    }

    /**
     * Handles the packet on the client.
     *
     * @param context the context of the packet
     * @return {@code true} if successful
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context,
            () -> HorseMedicineScreen.showHorseMedicinesMenu(this.horse, this.medicines)
        );
    }
}
