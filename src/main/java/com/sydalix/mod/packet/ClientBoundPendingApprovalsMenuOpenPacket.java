/*
 * Sends the list of pending approvals to the client and opens the pending-approval menu with it.
 * encode writes the list size and then, for each item, its uuid, message, sending player and
 * duration text. decode reads them back in that order, with PlayerSerializer handling the player
 * part in both directions, so those two calls must stay paired.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.player.PlayerSimple;
import com.sydalix.mod.approval.PendingApprovalItem;
import com.sydalix.mod.client.gui.approval.PendingApprovalMenu;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPendingApprovalsMenuOpenPacket
{
    private final List<PendingApprovalItem> items;

    public ClientBoundPendingApprovalsMenuOpenPacket(List<PendingApprovalItem> items)
    {
        this.items = items;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.writeInt(items.size());

        for (PendingApprovalItem item : items)
        {
            buffer.m_130077_(item.uuid());
            buffer.m_130070_(item.message());
            // The player sits in the middle of each item, so any change to what PlayerSerializer
            // writes shifts every field that decode reads after it.
            PlayerSerializer.serializePlayerSimple(item.fromPlayer(), buffer);
            buffer.m_130070_(item.durationDisplay());
        }
    }

    public static ClientBoundPendingApprovalsMenuOpenPacket decode(FriendlyByteBuf buffer)
    {
        int amount = buffer.readInt();

        // A count of 0 yields an empty list. The count is also the initial capacity, so a negative
        // value makes ArrayList throw IllegalArgumentException.
        List<PendingApprovalItem> items = new ArrayList<>(amount);

        for (int i=0; i<amount; i++)
        {
            UUID uuid = buffer.m_130259_();
            String message = buffer.m_130277_();
            PlayerSimple fromPlayer = PlayerSerializer.deserializePlayerSimple(buffer);

            String durationDisplay = buffer.m_130277_();

            PendingApprovalItem item = new PendingApprovalItem(uuid, message, fromPlayer, durationDisplay);
            items.add(item);
        }

        return new ClientBoundPendingApprovalsMenuOpenPacket(items);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleClientPacket(
            context,
            () -> PendingApprovalMenu.showScreen(items)
        );
    }
}
