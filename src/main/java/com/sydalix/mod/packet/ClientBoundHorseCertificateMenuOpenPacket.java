/*
 * Opens the horse certificates screen on the client for one horse, together with whether a breed
 * certificate and a registration certificate exist. HorseSerializer writes and reads the horse,
 * and the two flags follow it in the buffer.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.information.HorseCertificatesInfo;
import com.sydalix.mod.client.gui.horse.HorseCertificatesScreen;
import com.sydalix.mod.horse.HorseSerializer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseCertificateMenuOpenPacket {
    private final HorseSimple horse;
    private final HorseCertificatesInfo info;

    public ClientBoundHorseCertificateMenuOpenPacket(HorseSimple horse, HorseCertificatesInfo info) {
        this.horse = horse;
        this.info = info;
    }

    /**
     * The horse must be written first, because decode hands the buffer to
     * HorseSerializer.deserializeHorse before reading the booleans; the breed flag comes before
     * the registration flag.
     */
    public void encode(FriendlyByteBuf buffer) {
        HorseSerializer.serializeHorse(horse, buffer);
        buffer.writeBoolean(info.hasBreedCertificate());
        buffer.writeBoolean(info.hasRegistrationCertificate());
    }

    public static ClientBoundHorseCertificateMenuOpenPacket decode(FriendlyByteBuf buffer) {
        // deserializeHorse must consume exactly what serializeHorse wrote, or the two booleans
        // below are read from the wrong position.
        final HorseSimple horse = HorseSerializer.deserializeHorse(buffer);
        final boolean hasBreedCertificate = buffer.readBoolean();
        final boolean hasRegistrationCertificate = buffer.readBoolean();
        final HorseCertificatesInfo info = new HorseCertificatesInfo(
                hasBreedCertificate,
                hasRegistrationCertificate
        );
        return new ClientBoundHorseCertificateMenuOpenPacket(horse, info );
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            HorseCertificatesScreen.showScreen(horse, info);
        });
    }

}
