package com.sydalix.mod.packet;

import com.sydalix.core.player.PlayerSimple;
import com.sydalix.core.registrationorganization.HorseRegistrationOrganizationSimple;
import com.sydalix.mod.client.gui.horseregistration.HorseRegistrationOrganizationMenu;
import com.sydalix.mod.player.PlayerSerializer;
import com.sydalix.mod.registration.HorseRegistrationOrganizationInfo;
import com.sydalix.mod.registration.HorseRegistrationOrganizationSerializer;

import java.util.Date;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from the server to the client to open the horse registration organization menu.
 */
public class ClientBoundHorseRegistrationOrganizationMenuOpenPacket {
    private final HorseRegistrationOrganizationInfo info;

    /**
     * Creates a new packet.
     *
     * @param info the info which horse and organization to open the menu for
     */
    public ClientBoundHorseRegistrationOrganizationMenuOpenPacket(HorseRegistrationOrganizationInfo info) {
        this.info = info;
    }

    /**
     * Encodes the packet to the given buffer.
     *
     * @param buffer the buffer to write the data into
     */
    public void encode(FriendlyByteBuf buffer) {
        // The organization goes through its own serializer, so its layout must match
        // HorseRegistrationOrganizationSerializer.deserialize.
        HorseRegistrationOrganizationSerializer.serialize(this.info.organization(), buffer);
        buffer.writeInt(this.info.horseId());

        // Each nullable field is written as a flag followed by its value only when present. Decode
        // reads these fields in the same sequence.
        if (this.info.registrationNumber() != null) {
            buffer.writeBoolean(true);
            buffer.m_130070_(this.info.registrationNumber());
        } else {
            buffer.writeBoolean(false);
        }
        if (this.info.showName() != null) {
            buffer.writeBoolean(true);
            buffer.m_130070_(this.info.showName());
        } else {
            buffer.writeBoolean(false);
        }

        if (this.info.registeredByPlayer() != null) {
            buffer.writeBoolean(true);
            PlayerSerializer.serializePlayerSimple(this.info.registeredByPlayer(), buffer);
        } else {
            buffer.writeBoolean(false);
        }
        if (this.info.registrationDate() != null) {
            buffer.writeBoolean(true);
            buffer.m_130075_(this.info.registrationDate());
        } else {
            buffer.writeBoolean(false);
        }
    }

    /**
     * Decodes the packet from the given buffer.
     *
     * @param buffer the buffer to read the data from
     * @return the new packet
     */
    public static ClientBoundHorseRegistrationOrganizationMenuOpenPacket decode(FriendlyByteBuf buffer) {
        HorseRegistrationOrganizationSimple organization = HorseRegistrationOrganizationSerializer.deserialize(buffer);
        int horseId = buffer.readInt();

        // The condition reads the flag first and consumes the string only when the flag is true,
        // which keeps later reads aligned.
        String registrationNumber = buffer.readBoolean() ? buffer.m_130277_() : null;
        String showName = buffer.readBoolean() ? buffer.m_130277_() : null;

        PlayerSimple registeredByPlayer = buffer.readBoolean() ? PlayerSerializer.deserializePlayerSimple(buffer) : null;
        // A false flag leaves the date null and reads nothing further.
        Date registeredDate = buffer.readBoolean() ? buffer.m_130282_() : null;

        HorseRegistrationOrganizationInfo info = new HorseRegistrationOrganizationInfo(organization, horseId,
            registrationNumber, showName, registeredByPlayer, registeredDate
        );

        return new ClientBoundHorseRegistrationOrganizationMenuOpenPacket(info);
    }

    /**
     * Handles this packet on the client.
     *
     * @param context the context of the packet
     * @return {@code true} if successful
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context,
            () -> HorseRegistrationOrganizationMenu.showMenu(this.info)
        );
    }
}
