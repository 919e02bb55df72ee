/*
 * Sends a horse id and a list of conformation measurements to the client, where
 * HorseConformationMeasurementScreen shows them. Each measurement holds an id, a
 * ConformationMeasurementType, a name and a display value. The horse is identified only by its int
 * id, not serialized. encode and decode follow the same sequence: horse id, count, then four
 * fields per entry.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.conformation.measurement.ConformationMeasurementType;
import com.sydalix.mod.client.gui.horse.conformation.HorseConformationMeasurementScreen;
import com.sydalix.mod.horse.conformation.HorseConformationMeasurementInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseConformationMeasurementsScreenOpenPacket {
    private final int horseId;
    private final List<HorseConformationMeasurementInfo> infoList;

    public ClientBoundHorseConformationMeasurementsScreenOpenPacket(
            int horseId,
            List<HorseConformationMeasurementInfo> infoList
    ) {
        this.horseId = horseId;
        this.infoList = infoList;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(horseId);

        // The size prefix follows the horse id; three measurements write 3 and then three groups
        // of id, type, name and displayValue.
        buffer.writeInt(infoList.size());
        for (HorseConformationMeasurementInfo info : infoList) {
            buffer.writeInt(info.id());
            // The type sits second in each entry, so decode reads it right after the measurement
            // id.
            buffer.m_130068_(info.type());
            buffer.m_130070_(info.name());
            buffer.m_130070_(info.displayValue());
        }
    }

    public static ClientBoundHorseConformationMeasurementsScreenOpenPacket decode(FriendlyByteBuf buffer) {
        final int horseId = buffer.readInt();

        final int amount = buffer.readInt();
        // The list is presized to the received count; a count of zero skips the loop and gives the
        // screen an empty list.
        final List<HorseConformationMeasurementInfo> infoList = new ArrayList<>(amount);
        for (int i = 0; i < amount; i++) {
            final int id = buffer.readInt();
            final ConformationMeasurementType type = buffer.m_130066_(ConformationMeasurementType.class);
            final String name = buffer.m_130277_();
            final String displayValue = buffer.m_130277_();
            final HorseConformationMeasurementInfo info = new HorseConformationMeasurementInfo(
                    id,
                    type,
                    name,
                    displayValue
            );
            infoList.add(info);
        }

        return new ClientBoundHorseConformationMeasurementsScreenOpenPacket(horseId, infoList);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            HorseConformationMeasurementScreen.showScreen(horseId, infoList);
        });
    }

}
