/*
 * Transports a BreedInfo record to the client and opens BreedInfoScreen for it. The record is
 * flattened to id, name and description in that order and rebuilt from the same three fields in
 * decode, so adding a field to BreedInfo means changing both methods.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.breed.BreedInfo;
import com.sydalix.mod.client.gui.BreedInfoScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundBreedInfoOpenPacket {

    private final BreedInfo breedInfo;

    public ClientBoundBreedInfoOpenPacket(BreedInfo breedInfo) {
        this.breedInfo = breedInfo;
    }

    // Encoding the packet data
    public void encode(FriendlyByteBuf buffer) {
        // The order of these three writes fixes the wire format that decode reads.
        buffer.writeInt(breedInfo.breedId());
        buffer.m_130070_(breedInfo.breedName());
        buffer.m_130070_(breedInfo.description());
    }

    // Decoding the packet data
    public static ClientBoundBreedInfoOpenPacket decode(FriendlyByteBuf buffer) {
        int breedId = buffer.readInt();
        String breedName = buffer.m_130277_();
        String description = buffer.m_130277_();

        // Recreate the BreedInfo object from the decoded data
        BreedInfo breedInfo = new BreedInfo(breedId, breedName, description);

        return new ClientBoundBreedInfoOpenPacket(breedInfo);
    }

    // Handling the packet (client-side)
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> BreedInfoScreen.showScreen(breedInfo));
    }
}
