/*
 * Replaces the breed list used by the horse creation menu on the client. encode writes a count and
 * then an id, name and description for each BreedInfo. decode rebuilds the list, and handle passes
 * it to HorseCreateMenuScreen.setBreeds rather than opening a screen.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.breed.BreedInfo;
import com.sydalix.mod.client.gui.horse.create.HorseCreateMenuScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseCreateBreedUpdatePacket {
    private final List<BreedInfo> breeds;

    public ClientBoundHorseCreateBreedUpdatePacket(List<BreedInfo> breeds) {
        this.breeds = breeds;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The count comes first, so decode can size the list and stop after that many three-field
        // entries; an empty list writes only 0.
        buffer.writeInt(breeds.size());
        for (BreedInfo breed : breeds) {
            buffer.writeInt(breed.breedId());
            buffer.m_130070_(breed.breedName());
            buffer.m_130070_(breed.description());
        }
    }

    public static ClientBoundHorseCreateBreedUpdatePacket decode(FriendlyByteBuf buffer) {
        final int amount = buffer.readInt();
        final List<BreedInfo> breeds = new ArrayList<>(amount);
        for (int i = 0; i < amount; i++) {
            final int id = buffer.readInt();
            final String name = buffer.m_130277_();
            final String description = buffer.m_130277_();
            breeds.add(new BreedInfo(id, name, description));
        }
        return new ClientBoundHorseCreateBreedUpdatePacket(breeds);
    }

    /**
     * Only hands the breeds to HorseCreateMenuScreen through a static setter; nothing here checks
     * whether a screen is open.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            HorseCreateMenuScreen.setBreeds(breeds);
        });
    }

}
