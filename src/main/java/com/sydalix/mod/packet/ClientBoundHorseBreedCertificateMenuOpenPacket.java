/*
 * Delivers a horse's breed certificate to the client: the horse name, a display string, and a list
 * of per-breed entries, each with an id, name, percentage and description. encode writes the two
 * header values and then a count-prefixed list. decode mirrors that layout to rebuild a
 * HorseBreedCertificateInformation, and handle shows it through BreedCertificateScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.horse.information.HorseBreedCertificateInformation;
import com.sydalix.core.horse.information.HorseIndividualBreedViewItem;
import com.sydalix.mod.client.gui.horse.breed.BreedCertificateScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseBreedCertificateMenuOpenPacket {
    private final HorseBreedCertificateInformation info;

    public ClientBoundHorseBreedCertificateMenuOpenPacket(HorseBreedCertificateInformation info) {
        this.info = info;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(info.horseName());
        buffer.m_130070_(info.display());

        // The count prefix tells decode how many four-field entries to read; with two breeds, the
        // list part is 2 followed by two groups of id, name, percentage and description.
        buffer.writeInt(info.breeds().size());
        for (HorseIndividualBreedViewItem breed : info.breeds()) {
            buffer.writeInt(breed.id());
            buffer.m_130070_(breed.name());
            buffer.m_130070_(breed.percentage());
            buffer.m_130070_(breed.description());
        }
    }

    public static ClientBoundHorseBreedCertificateMenuOpenPacket decode(FriendlyByteBuf buffer) {
        final String horseName = buffer.m_130277_();
        final String breedDisplay = buffer.m_130277_();

        final int breedsCount = buffer.readInt();
        // The list is presized to the received count; a count of 0 leaves it empty, and the loop
        // reads nothing more.
        final List<HorseIndividualBreedViewItem> breeds = new ArrayList<>(breedsCount);
        for (int i = 0; i < breedsCount; i++) {
            final int breedId = buffer.readInt();
            final String breedName = buffer.m_130277_();
            final String breedPercentage = buffer.m_130277_();
            final String breedDescription = buffer.m_130277_();
            final HorseIndividualBreedViewItem breed = new HorseIndividualBreedViewItem(
                    breedId,
                    breedName,
                    breedPercentage,
                    breedDescription
            );
            breeds.add(breed);
        }

        // The second string read goes into the display slot, matching encode writing horseName
        // before display.
        final HorseBreedCertificateInformation breedData = new HorseBreedCertificateInformation(
                horseName,
                breedDisplay,
                breeds
        );

        return new ClientBoundHorseBreedCertificateMenuOpenPacket(breedData);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            BreedCertificateScreen.showHorseBreedDataMenu(info);
        });
    }

}
