/*
 * Carries the ride information for the client's riding HUD, which is a name plus whether lead
 * selection is available. encode and decode must keep the same field order, and a leading flag
 * marks whether a name is present at all. handle passes the decoded pair to HorseRidingHudElement.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.hud.HorseRidingHudElement;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseRideInfoUpdatePacket {

    private final String name;
    private final boolean leadSelectionAvailable;

    public ClientBoundHorseRideInfoUpdatePacket(String name, boolean leadSelectionAvailable) {
        this.name = name;
        this.leadSelectionAvailable = leadSelectionAvailable;
    }

    public void encode(FriendlyByteBuf buffer) {
        // A null name is sent as a single false flag and the lead flag is left out, so the
        // receiver ends up with null and false.
        if (name != null) {
            buffer.writeBoolean(true);
            buffer.m_130070_(name);
            buffer.writeBoolean(leadSelectionAvailable);
        } else {
            buffer.writeBoolean(false);
        }
    }

    public static ClientBoundHorseRideInfoUpdatePacket decode(FriendlyByteBuf buffer) {
        String name = null;
        boolean leadSelectionAvailable = false;

        // The presence flag is read first, and when it is false nothing more is read, which
        // mirrors encode.
        if (buffer.readBoolean()) {
            name = buffer.m_130277_();
            leadSelectionAvailable = buffer.readBoolean();
        }

        return new ClientBoundHorseRideInfoUpdatePacket(name, leadSelectionAvailable);
    }

    /**
     * The HUD update runs through PacketUtil.handleClientPacket, and handle returns its boolean
     * result.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            HorseRidingHudElement.setHorseRidingInformation(name, leadSelectionAvailable);
        });
    }

}
