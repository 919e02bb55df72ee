/*
 * Sends a dead horse's death certificate to the client and opens HorseDeathCertificateScreen with
 * it. encode flattens the HorseDeathCertificate into the buffer, decode reads the same sequence
 * back into a new certificate, and handle shows the screen through PacketUtil.handleClientPacket.
 * The owner is written and read by PlayerSerializer, so its byte layout is defined there and must
 * stay in step on both sides.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.player.PlayerSimple;
import com.sydalix.mod.client.gui.horse.dead.HorseDeathCertificateScreen;
import com.sydalix.mod.horse.dead.HorseDeathCertificate;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseDeathCertificateMenuOpenPacket {

    private final HorseDeathCertificate certificate;

    public ClientBoundHorseDeathCertificateMenuOpenPacket(HorseDeathCertificate certificate) {
        this.certificate = certificate;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(certificate.horseId());
        buffer.m_130070_(certificate.horseName());
        // The show name may be null, so a boolean presence flag comes first. The string follows
        // only when the flag is true, and decode leaves showName null otherwise.
        if (certificate.horseShowName() != null) {
            buffer.writeBoolean(true);
            buffer.m_130070_(certificate.horseShowName());
        } else {
            buffer.writeBoolean(false);
        }
        // The owner is always serialized with no presence flag, so a certificate passed to encode
        // needs a non-null owner for the client to be able to read it.
        PlayerSerializer.serializePlayerSimple(certificate.owner(), buffer);
        buffer.m_130070_(certificate.deathTime());
        buffer.m_130070_(certificate.causeOfDeath());
    }

    /**
     * Read order mirrors encode: id, name, flagged show name, owner, death time, cause of death.
     */
    public static ClientBoundHorseDeathCertificateMenuOpenPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        String horseName = buffer.m_130277_();
        String showName = null;
        if (buffer.readBoolean()) {
            showName = buffer.m_130277_();
        }
        PlayerSimple owner = PlayerSerializer.deserializePlayerSimple(buffer);
        String deathTime = buffer.m_130277_();
        String causeOfDeath = buffer.m_130277_();
        HorseDeathCertificate info = new HorseDeathCertificate(horseId, horseName, showName, owner, deathTime, causeOfDeath);
        return new ClientBoundHorseDeathCertificateMenuOpenPacket(info);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> HorseDeathCertificateScreen.showScreen(certificate));
    }
}
