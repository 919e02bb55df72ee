/*
 * Tells the client to add one quest compass entry to the HUD. encode writes the entry's uuid, its
 * coordinates and its invert flag in that order, and the coordinate layout is left to
 * CoordinateSerializer. decode rebuilds a QuestCompassEntry from the same sequence, and handle
 * passes it to QuestCompassHudElement.addCoordinates.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.quest.QuestCompassEntry;
import com.sydalix.mod.client.hud.QuestCompassHudElement;
import com.sydalix.mod.coordinate.CoordinateSerializer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundCompassCoordinateAddPacket {
    private final QuestCompassEntry entry;

    public ClientBoundCompassCoordinateAddPacket(QuestCompassEntry entry) {
        this.entry = entry;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(entry.uuid());
        // CoordinateSerializer.deserializeCoordinate must read back exactly what this call writes,
        // because the invert flag is read straight after the coordinates.
        CoordinateSerializer.serializeCoordinate(entry.coordinates(), buffer);
        buffer.writeBoolean(entry.invert());
    }

    public static ClientBoundCompassCoordinateAddPacket decode(FriendlyByteBuf buffer) {
        QuestCompassEntry coordinates = new QuestCompassEntry(
            buffer.m_130259_(),
            CoordinateSerializer.deserializeCoordinate(buffer),
            buffer.readBoolean()
        );
        return new ClientBoundCompassCoordinateAddPacket(coordinates);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            if (entry != null) {
                QuestCompassHudElement.addCoordinates(entry);
            } else {
                QuestCompassHudElement.clear();
            }
        });
    }
}
