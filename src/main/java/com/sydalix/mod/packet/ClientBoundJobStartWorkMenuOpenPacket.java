/*
 * Sends a single int player id to the client, and handle passes it to JobStartWorkMenu.showScreen
 * to open the start-work menu. The packet body is that one int.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.job.JobStartWorkMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundJobStartWorkMenuOpenPacket {
    private final int forPlayerId;

    public ClientBoundJobStartWorkMenuOpenPacket(int forPlayerId) {
        this.forPlayerId = forPlayerId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(forPlayerId);
    }

    public static ClientBoundJobStartWorkMenuOpenPacket decode(FriendlyByteBuf buffer) {
        var forPlayerId = buffer.readInt();

        return new ClientBoundJobStartWorkMenuOpenPacket(forPlayerId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // The decoded id is not checked here; it goes straight to the screen.
        return PacketUtil.handleClientPacket(context, () -> JobStartWorkMenu.showScreen(forPlayerId));
    }
}
