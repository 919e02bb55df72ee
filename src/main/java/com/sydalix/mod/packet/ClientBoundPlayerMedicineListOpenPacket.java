/*
 * Sends the medicines a player holds, together with a horse id, to the client and opens the
 * medicine inventory menu for that horse. encode writes the horse id, then the count, then each
 * medicine's id, name and description followed by its quantity. decode reads the same order and
 * rebuilds a MedicineInfo from the first three fields before reading the quantity.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.medicine.MedicineInfo;
import com.sydalix.core.player.medicine.MedicineInventoryItemInfo;
import com.sydalix.mod.client.gui.medicine.PlayerMedicineInventoryMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPlayerMedicineListOpenPacket
{
    private final int horseId;
    private final List<MedicineInventoryItemInfo> medicines;

    public ClientBoundPlayerMedicineListOpenPacket(int horseId, List<MedicineInventoryItemInfo> medicines)
    {
        this.horseId = horseId;
        this.medicines = medicines;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        // The horse id comes before the count, so decode must read it first, or the count and
        // every later field would be misread.
        buffer.writeInt(horseId);
        buffer.writeInt(medicines.size());

        for (MedicineInventoryItemInfo medicine : medicines)
        {
            buffer.writeInt(medicine.medicine().id());
            buffer.m_130070_(medicine.medicine().name());
            buffer.m_130070_(medicine.medicine().description());
            buffer.writeInt(medicine.quantity());
        }
    }

    public static ClientBoundPlayerMedicineListOpenPacket decode(FriendlyByteBuf buffer)
    {
        int horseId = buffer.readInt();
        int amount = buffer.readInt();

        List<MedicineInventoryItemInfo> medicines = new ArrayList<>(amount);

        for (int i=0; i<amount; i++)
        {
            int id = buffer.readInt();
            String name = buffer.m_130277_();
            String description = buffer.m_130277_();
            // MedicineInfo uses only the three fields already read. The quantity is the next int
            // on the wire and goes into the wrapping MedicineInventoryItemInfo.
            MedicineInfo info = new MedicineInfo(id, name, description);
            int quantity = buffer.readInt();

            MedicineInventoryItemInfo item = new MedicineInventoryItemInfo(info, quantity);

            medicines.add(item);
        }

        return new ClientBoundPlayerMedicineListOpenPacket(horseId, medicines);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleClientPacket(
            context,
            () -> PlayerMedicineInventoryMenu.showScreen(horseId, medicines)
        );
    }
}
