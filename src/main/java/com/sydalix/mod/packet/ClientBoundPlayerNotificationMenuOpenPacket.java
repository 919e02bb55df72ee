/*
 * Sends one page of player notifications to the client and opens the notification menu on it.
 * encode writes the record count, then each record's id, an int and the message, then the page
 * number, total pages, sort direction and filter text. decode reads them back in the same order.
 * The sort direction and filter travel too, so the client page keeps the server page's values for
 * them.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.player.notification.PlayerNotificationPage;
import com.sydalix.core.player.notification.PlayerNotificationRecord;
import com.sydalix.mod.client.gui.notification.PlayerNotificationMenuScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPlayerNotificationMenuOpenPacket
{
    private final PlayerNotificationPage page;

    public ClientBoundPlayerNotificationMenuOpenPacket(PlayerNotificationPage page)
    {
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.writeInt(page.getItems().size());

        for (PlayerNotificationRecord item : page.getItems())
        {
            // Each record is written as a UUID, the hoursSince int and the message; decode reads
            // the same three in that order.
            buffer.m_130077_(item.notificationId());
            buffer.writeInt(item.hoursSince());
            buffer.m_130070_(item.message());
        }

        buffer.writeInt(page.getPageNumber());
        buffer.writeInt(page.getTotalPages());
        // The sort direction goes after the page numbers, and decode reads it there with m_130066_
        // and SortDirection.class.
        buffer.m_130068_(page.getSortDirection());
        buffer.m_130070_(page.getFilterObject());
    }

    public static ClientBoundPlayerNotificationMenuOpenPacket decode(FriendlyByteBuf buffer)
    {
        int count = buffer.readInt();

        List<PlayerNotificationRecord> items = new ArrayList<>(count);

        for (int i=0; i<count; i++)
        {
            UUID notificationId = buffer.m_130259_();
            int daysSince = buffer.readInt();
            String message = buffer.m_130277_();

            PlayerNotificationRecord item = new PlayerNotificationRecord(
                notificationId,
                daysSince,
                message
            );

            items.add(item);
        }

        int pageNumber = buffer.readInt();
        int totalPages = buffer.readInt();
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);
        // The value written from getFilterObject comes back here as textSearch. It fills the sixth
        // constructor slot, while the fifth is always null on the client.
        String textSearch = buffer.m_130277_();

        PlayerNotificationPage page = new PlayerNotificationPage(
            items,
            pageNumber,
            totalPages,
            sortDirection,
            null,
            textSearch
        );

        return new ClientBoundPlayerNotificationMenuOpenPacket(page);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleClientPacket(
            context,
            () -> PlayerNotificationMenuScreen.showScreen(page)
        );
    }
}
