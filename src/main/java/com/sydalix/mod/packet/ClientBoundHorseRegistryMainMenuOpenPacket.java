package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.horse.HorseRegistryMenuScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from the server to the client to open the horse registry main menu.
 */
public class ClientBoundHorseRegistryMainMenuOpenPacket {
    /**
     * True shows the option to register a horse's death.
     */
    private final boolean showDeathRegistration;

    /**
     * Creates a new packet.
     *
     * @param showDeathRegistration {@code true} if the ability to register a death should be shown
     */
    public ClientBoundHorseRegistryMainMenuOpenPacket(boolean showDeathRegistration) {
        this.showDeathRegistration = showDeathRegistration;
    }

    /**
     * Encodes this packet to the buffer.
     *
     * @param buffer the buffer to write the data into
     */
    public void encode(FriendlyByteBuf buffer) {
        // The whole payload is one boolean byte.
        buffer.writeBoolean(this.showDeathRegistration);
    }

    /**
     * Decodes this packet from the buffer.
     *
     * @param buffer the buffer to read the data from
     * @return the new packet.
     */
    public static ClientBoundHorseRegistryMainMenuOpenPacket decode(FriendlyByteBuf buffer) {
        // Reads the single flag written by encode.
        boolean showDeathRegistration = buffer.readBoolean();
        return new ClientBoundHorseRegistryMainMenuOpenPacket(showDeathRegistration);
    }

    /**
     * Handles this packet on the client.
     *
     * @param context the context of the packet
     * @return {@code true} if successful
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // The flag decides whether the death registration option appears in the menu.
        return PacketUtil.handleClientPacket(context,
            () -> HorseRegistryMenuScreen.showMenu(this.showDeathRegistration)
        );
    }
}
