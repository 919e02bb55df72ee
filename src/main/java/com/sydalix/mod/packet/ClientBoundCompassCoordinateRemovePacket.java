/*
 * Tells the client either to remove one quest compass entry by its uuid or, when the uuid is null,
 * to clear all of them. A presence flag comes before the optional uuid so that the null case
 * survives encoding.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.hud.QuestCompassHudElement;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundCompassCoordinateRemovePacket {
    private final UUID uuid;

    public ClientBoundCompassCoordinateRemovePacket(UUID uuid) {
        this.uuid = uuid;
    }

    public void encode(FriendlyByteBuf buffer) {
        // Two layouts are possible: true followed by the uuid, or false on its own. For example, a
        // null uuid encodes as a single false.
        if (uuid != null) {
            buffer.writeBoolean(true);
            buffer.m_130077_(uuid);
        } else {
            buffer.writeBoolean(false);
        }
    }

    public static ClientBoundCompassCoordinateRemovePacket decode(FriendlyByteBuf buffer) {
        UUID identifier;
        // A false flag produces a null identifier. handle treats that as a request to call
        // QuestCompassHudElement.clear instead of removing a single entry.
        if (buffer.readBoolean()) {
            identifier = buffer.m_130259_();
        } else {
            identifier = null;
        }
        return new ClientBoundCompassCoordinateRemovePacket(identifier);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            if (uuid != null) {
                QuestCompassHudElement.removeCoordinates(uuid);
            } else {
                QuestCompassHudElement.clear();
            }
        });
    }
}
