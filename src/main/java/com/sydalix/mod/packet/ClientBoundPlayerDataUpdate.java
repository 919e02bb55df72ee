/*
 * Sends the player's internal id to the client as one four-byte int, and handle stores it through
 * PlayerData.setInternalId inside a lambda that PacketUtil runs.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.PlayerData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPlayerDataUpdate
{
    private final int internalId;

    public ClientBoundPlayerDataUpdate(int internalId)
    {
        this.internalId = internalId;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        // This single int is the whole payload, matched by the single readInt in decode.
        buffer.writeInt(internalId);
    }

    public static ClientBoundPlayerDataUpdate decode(FriendlyByteBuf buffer)
    {
        int internalId = buffer.readInt();
        return new ClientBoundPlayerDataUpdate(internalId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleClientPacket(
            context,
            () -> PlayerData.setInternalId(internalId)
        );
    }
}
