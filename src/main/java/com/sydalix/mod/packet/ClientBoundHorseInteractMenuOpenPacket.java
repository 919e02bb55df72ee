package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.horse.HorseInteractMenuScreen;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from the server to the client to open the horse interaction menu. The information to pass will usually be
 * retrieved from the entity via the {@link java.util.UUID}.
 */
public class ClientBoundHorseInteractMenuOpenPacket {
    /**
     * Only the entity's UUID crosses the wire; the screen looks up everything else from it.
     */
    private final UUID entityUuid;

    /**
     * Creates a new packet.
     *
     * @param entityUuid the {@link java.util.UUID} of the entity
     */
    public ClientBoundHorseInteractMenuOpenPacket(UUID entityUuid) {
        this.entityUuid = entityUuid;
    }

    /**
     * Encode this packet into the given buffer.
     *
     * @param buffer the buffer to write the data into
     */
    public void encode(FriendlyByteBuf buffer) {
        // Writes the UUID as two longs, 16 bytes in all; decode must read exactly those bytes
        // back, so the two methods change together.
        buffer.m_130077_(this.entityUuid);
    }

    /**
     * Decode this packet from the given buffer.
     *
     * @param buffer the buffer to read the data from
     * @return the new packet
     */
    public static ClientBoundHorseInteractMenuOpenPacket decode(FriendlyByteBuf buffer) {
        // Reads the 16 bytes written by encode, with no length prefix or marker before them.
        UUID entityUuid = buffer.m_130259_();
        return new ClientBoundHorseInteractMenuOpenPacket(entityUuid);
    }

    /**
     * Handles this packet on the client.
     *
     * @param context the context of the packet
     * @return {@code true} if successful
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // Opening the screen is passed to the shared client handler, not run here on the network
        // thread.
        return PacketUtil.handleClientPacket(context,
            () -> HorseInteractMenuScreen.showScreen(this.entityUuid)
        );
    }
}
