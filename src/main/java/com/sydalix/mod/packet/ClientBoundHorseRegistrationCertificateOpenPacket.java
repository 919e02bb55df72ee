/*
 * Carries a horse's registration certificate details from the server to the client and opens the
 * certificate screen there. encode writes the organization, horse, owner, gender, date and breed
 * fields in a fixed order, decode reads them back in that same order and rebuilds the details
 * record, and handle passes that record to the screen through PacketUtil.
 */
package com.sydalix.mod.packet;

import com.sydalix.common.HorseGender;
import com.sydalix.core.horse.registration.HorseRegistrationCertificateDetails;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.core.registrationorganization.OrganizationInfo;
import com.sydalix.mod.client.gui.horse.HorseRegistrationCertificateScreen;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.Date;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseRegistrationCertificateOpenPacket {
    private final HorseRegistrationCertificateDetails details;

    public ClientBoundHorseRegistrationCertificateOpenPacket(HorseRegistrationCertificateDetails details) {
        this.details = details;
    }

    /**
     * Every field is written unconditionally, with no presence flag, so decode reads each one in
     * turn; adding or moving a field here needs the same change in decode.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(details.organization().id());
        buffer.m_130070_(details.organization().name());
        buffer.m_130070_(details.organization().description());
        buffer.writeInt(details.horseId());
        buffer.m_130070_(details.registrationNumber());
        // The show name goes on the wire before the current owner, even though the details
        // constructor takes the owner first.
        buffer.m_130070_(details.showName());

        PlayerSerializer.serializePlayerSimple(details.currentOwner(), buffer);
        buffer.m_130068_(details.gender());
        buffer.m_130075_(details.dateOfBirth());

        buffer.m_130075_(details.registrationDate());
        PlayerSerializer.serializePlayerSimple(details.registeredByPlayer(), buffer);
        buffer.m_130070_(details.breed());
    }

    /**
     * The organization's id, name and description are read first and grouped into an
     * OrganizationInfo before any horse field is read.
     */
    public static ClientBoundHorseRegistrationCertificateOpenPacket decode(FriendlyByteBuf buffer) {
        int organizationId = buffer.readInt();
        String organizationName = buffer.m_130277_();
        String organizationDescription = buffer.m_130277_();
        OrganizationInfo organization = new OrganizationInfo(organizationId, organizationName, organizationDescription);

        int horseId = buffer.readInt();
        String registrationNumber = buffer.m_130277_();
        // Reading follows the wire order (show name, then owner), not the constructor order, where
        // currentOwner comes before showName.
        String showName = buffer.m_130277_();
        PlayerSimple currentOwner = PlayerSerializer.deserializePlayerSimple(buffer);
        // The gender enum is read back with the same enum type that encode wrote.
        HorseGender gender = buffer.m_130066_(HorseGender.class);
        Date dateOfBirth = buffer.m_130282_();

        Date registrationDate = buffer.m_130282_();
        PlayerSimple registeredByPlayer = PlayerSerializer.deserializePlayerSimple(buffer);
        String breed = buffer.m_130277_();

        HorseRegistrationCertificateDetails details = new HorseRegistrationCertificateDetails(organization, horseId,
            registrationNumber, currentOwner, showName, gender, dateOfBirth, registrationDate, registeredByPlayer, breed
        );

        return new ClientBoundHorseRegistrationCertificateOpenPacket(details);
    }

    /**
     * Opening the screen is handed to PacketUtil.handleClientPacket, and its boolean result
     * becomes this handler's result.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context,
            () -> HorseRegistrationCertificateScreen.showScreen(this.details)
        );
    }
}
