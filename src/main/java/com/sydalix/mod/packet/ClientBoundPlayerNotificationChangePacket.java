/*
 * Sends the player's notification count to the client as one int, and handle sets it on
 * PlayerNotificationHudElement through a lambda that PacketUtil runs.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.hud.PlayerNotificationHudElement;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPlayerNotificationChangePacket
{
    private final int notificationCount;

    public ClientBoundPlayerNotificationChangePacket(int notificationCount)
    {
        this.notificationCount = notificationCount;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.writeInt(notificationCount);
    }

    public static ClientBoundPlayerNotificationChangePacket decode(FriendlyByteBuf buffer)
    {
        int notificationCount = buffer.readInt();
        return new ClientBoundPlayerNotificationChangePacket(notificationCount);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        // The count is passed straight through with no range check here, so zero or negative
        // values reach setCount as they are.
        return PacketUtil.handleClientPacket(
            context,
            () -> PlayerNotificationHudElement.setCount(notificationCount)
        );
    }
}
