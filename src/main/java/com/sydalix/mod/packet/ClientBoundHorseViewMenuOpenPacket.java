/*
 * Carries a horse id and its basic view details from server to client, then opens the horse main
 * menu there. encode writes the id and then each detail field in a fixed order. decode reads them
 * back in exactly that order into a new HorseBasicViewDetails. handle passes the id and details to
 * HorseMenuScreen.showHorseMainMenu through PacketUtil.handleClientPacket. Show name, owner and
 * last ride time are the nullable strings; each one travels behind a boolean flag, so a null
 * survives the trip.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.horse.health.HorseHealth;
import com.sydalix.core.horse.information.HorseBasicViewDetails;
import com.sydalix.mod.client.gui.horse.HorseMenuScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseViewMenuOpenPacket {

    private final int horseId;
    private final HorseBasicViewDetails details;

    public ClientBoundHorseViewMenuOpenPacket(int horseId, HorseBasicViewDetails details) {
        this.horseId = horseId;
        this.details = details;
    }

    /**
     * The order of writes here is the wire format. A field added, removed or moved must change
     * decode at the same position; otherwise every later read shifts and decodes the wrong bytes.
     */
    public void encode(FriendlyByteBuf buffer) {
        // horseId
        buffer.writeInt(horseId);
        // details.name
        buffer.m_130070_(details.name());
        // details.showName
        if (details.showName() != null) {
            // The presence flag is true when a string follows. For a horse with no show name, the
            // packet holds only false at this point, and decode leaves showName null.
            buffer.writeBoolean(true);
            buffer.m_130070_(details.showName());
        } else {
            buffer.writeBoolean(false);
        }
        // details.owner
        if (details.owner() != null) {
            buffer.writeBoolean(true);
            buffer.m_130070_(details.owner());
        } else {
            buffer.writeBoolean(false);
        }
        // details.gender
        buffer.m_130070_(details.gender());
        // details.age
        buffer.m_130070_(details.age());
        // details.breed
        buffer.m_130070_(details.breed());
        // details.health
        buffer.m_130068_(details.health());
        // details.hasParents
        buffer.writeBoolean(details.hasParents());
        // details.disciplinesCertified
        buffer.writeBoolean(details.disciplinesCertified());
        // details.lastRideTime
        if (details.lastRideTime() != null) {
            // Same flag scheme as show name and owner. The last ride time is sent as a string, so
            // the client receives whatever text the server produced.
            buffer.writeBoolean(true);
            buffer.m_130070_(details.lastRideTime());
        } else {
            buffer.writeBoolean(false);
        }
        // details.pregnancyConfirmed
        buffer.writeBoolean(details.pregnancyConfirmed());
        // details.stallRest
        buffer.writeBoolean(details.stallRest());
        // details.status
        buffer.m_130070_(details.status());
    }

    /**
     * Reads fields in the same order encode wrote them. Only showName, ownerName and lastRideTime
     * can come back null, because the other strings are written with no flag.
     */
    public static ClientBoundHorseViewMenuOpenPacket decode(FriendlyByteBuf buffer) {
        // horseId
        int horseId = buffer.readInt();
        // details.name
        String horseName = buffer.m_130277_();
        // details.showName
        String showName = null;
        // The flag must be consumed even when it is false, so that the next read lines up with the
        // owner flag.
        if (buffer.readBoolean()) {
            showName = buffer.m_130277_();
        }
        // details.owner
        String ownerName = null;
        if (buffer.readBoolean()) {
            ownerName = buffer.m_130277_();
        }
        // details.gender
        String gender = buffer.m_130277_();
        // details.age
        String age = buffer.m_130277_();
        // details.breed
        String breed = buffer.m_130277_();
        // details.health
        HorseHealth health = buffer.m_130066_(HorseHealth.class);
        // details.hasParents
        boolean hasParents = buffer.readBoolean();
        // details.disciplinesCertified
        boolean disciplinesCertified = buffer.readBoolean();
        // details.lastRideTime
        String lastRideTime = null;
        if (buffer.readBoolean()) {
            lastRideTime = buffer.m_130277_();
        }
        // details.pregnancyConfirmed
        boolean pregnancyConfirmed = buffer.readBoolean();
        // details.stallRest
        boolean stallRest = buffer.readBoolean();
        // details.status
        String status = buffer.m_130277_();
        // Arguments follow the HorseBasicViewDetails constructor order. It matches the wire order,
        // but the two are kept in step by hand.
        HorseBasicViewDetails details = new HorseBasicViewDetails(
                horseName,
                showName,
                ownerName,
                gender,
                age,
                breed,
                health,
                hasParents,
                disciplinesCertified,
                lastRideTime,
                pregnancyConfirmed,
                stallRest,
                status
        );
        return new ClientBoundHorseViewMenuOpenPacket(horseId, details);
    }

    /**
     * Returns whatever PacketUtil.handleClientPacket returns. The screen call is handed over as a
     * lambda rather than run directly inside this method.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            HorseMenuScreen.showHorseMainMenu(horseId, details);
        });
    }
}
