package com.sydalix.mod.packet;

import com.sydalix.mod.client.PlayerVisibilityController;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent server->client to set local client permission to hide or show others.
 * The flag tells if the client permission to hide other players is active.
 */
public class ClientBoundPlayerVisibilityPacket {

    /**
     * When true, the client is allowed to hide other players. This packet carries only that one
     * flag.
     */
    private final boolean hideOtherPlayers;

    public ClientBoundPlayerVisibilityPacket(boolean hideOtherPlayers) {
        this.hideOtherPlayers = hideOtherPlayers;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(hideOtherPlayers);
    }

    public static ClientBoundPlayerVisibilityPacket decode(FriendlyByteBuf buffer) {
        boolean hideOtherPlayers = buffer.readBoolean();
        return new ClientBoundPlayerVisibilityPacket(
            hideOtherPlayers
        );
    }

    /**
     * The handler passes the flag on to PlayerVisibilityController.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(
            context,
            () -> PlayerVisibilityController.setHideOtherPlayers(hideOtherPlayers)
        );
    }

}
