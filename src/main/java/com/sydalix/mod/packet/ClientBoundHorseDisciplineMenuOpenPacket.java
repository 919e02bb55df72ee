/*
 * Opens the discipline menu on the client for one horse. The payload is the horse, an optional
 * last-certification date and a list of discipline entries. The horse goes through HorseSerializer
 * in both directions, the date is guarded by a presence flag, and the list is written as an int
 * count followed by id, name and description per entry. handle passes all three unchanged to
 * HorseDisciplineScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.horse.HorseSimple;
import com.sydalix.mod.client.gui.horse.discipline.HorseDisciplineScreen;
import com.sydalix.mod.horse.HorseSerializer;
import com.sydalix.mod.horse.discipline.HorseDisciplineInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseDisciplineMenuOpenPacket {

    private final HorseSimple horse;
    /**
     * Null when the horse has never been certified on the sender's side; the flag in encode keeps
     * that null through the round trip.
     */
    private final Date lastCertification;
    private final List<HorseDisciplineInfo> disciplines;

    public ClientBoundHorseDisciplineMenuOpenPacket(HorseSimple horse, Date lastCertification, List<HorseDisciplineInfo> disciplines) {
        this.horse = horse;
        this.lastCertification = lastCertification;
        this.disciplines = disciplines;
    }

    public void encode(FriendlyByteBuf buffer) {
        HorseSerializer.serializeHorse(horse, buffer);
        if (lastCertification != null) {
            buffer.writeBoolean(true);
            buffer.m_130075_(lastCertification);
        } else {
            buffer.writeBoolean(false);
        }
        // An empty list writes a zero count, and decode then builds an empty ArrayList rather than
        // null.
        buffer.writeInt(disciplines.size());
        for (HorseDisciplineInfo discipline : disciplines) {
            buffer.writeInt(discipline.id());
            buffer.m_130070_(discipline.name());
            buffer.m_130070_(discipline.description());
        }
    }

    public static ClientBoundHorseDisciplineMenuOpenPacket decode(FriendlyByteBuf buffer) {
        HorseSimple horse = HorseSerializer.deserializeHorse(buffer);
        Date lastCertification = null;
        if (buffer.readBoolean()) {
            lastCertification = buffer.m_130282_();
        }
        // Must be read after the date block; if the presence flag were skipped, its byte would
        // become the first byte of the count.
        int amount = buffer.readInt();
        List<HorseDisciplineInfo> disciplineInfos = new ArrayList<>(amount);
        for (int i = 0; i < amount; i++) {
            int id = buffer.readInt();
            String name = buffer.m_130277_();
            String description = buffer.m_130277_();
            HorseDisciplineInfo info = new HorseDisciplineInfo(id, name, description);
            disciplineInfos.add(info);
        }
        return new ClientBoundHorseDisciplineMenuOpenPacket(horse, lastCertification, disciplineInfos);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // The screen receives the decoded list as built in decode, with entries in the same order
        // the server wrote them.
        return PacketUtil.handleClientPacket(context, () -> HorseDisciplineScreen.showScreen(horse, lastCertification, disciplines));
    }
}
