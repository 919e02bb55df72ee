/*
 * Sends one page of a player's inventory to the client and opens the inventory screen on it.
 * encode writes the item count, then each item's type, id, name, description and quantity, then
 * the page number and total pages. decode reads them in that order and wraps the items in a new
 * PlayerInventoryPage. handle passes the screen opening to PacketUtil as a lambda.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.item.ECItemType;
import com.sydalix.mod.client.gui.inventory.PlayerInventoryScreen;
import com.sydalix.mod.player.inventory.PlayerInventoryListItem;
import com.sydalix.mod.player.inventory.PlayerInventoryPage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPlayerInventoryMenuOpenPacket
{
    private final PlayerInventoryPage page;

    public ClientBoundPlayerInventoryMenuOpenPacket(PlayerInventoryPage page)
    {
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.writeInt(page.getItems().size());

        for (PlayerInventoryListItem item : page.getItems())
        {
            // The item type is an ECItemType written with m_130068_. decode reads it with
            // m_130066_ and ECItemType.class, so it must stay the first field of each item.
            buffer.m_130068_(item.type());
            buffer.writeInt(item.itemId());
            buffer.m_130070_(item.itemName());
            buffer.m_130070_(item.itemDescription());
            // Quantity travels as a double, so fractional amounts reach the client unchanged.
            buffer.writeDouble(item.itemQuantity());
        }

        buffer.writeInt(page.getPageNumber());
        buffer.writeInt(page.getTotalPages());
    }

    public static ClientBoundPlayerInventoryMenuOpenPacket decode(FriendlyByteBuf buffer)
    {
        int amount = buffer.readInt();

        List<PlayerInventoryListItem> items = new ArrayList<>(amount);

        for (int i=0; i<amount; i++)
        {
            ECItemType type = buffer.m_130066_(ECItemType.class);
            int itemId = buffer.readInt();
            String itemName = buffer.m_130277_();
            String itemDescription = buffer.m_130277_();
            double itemQuantity = buffer.readDouble();

            PlayerInventoryListItem item = new PlayerInventoryListItem(
                type,
                itemId,
                itemName,
                itemDescription,
                itemQuantity
            );

            items.add(item);
        }

        int pageNumber = buffer.readInt();
        int totalPages = buffer.readInt();

        // Only the items and the two page numbers travel. The rebuilt page always has ASCENDING
        // sort and null for its last two fields.
        PlayerInventoryPage page = new PlayerInventoryPage(
            items,
            pageNumber,
            totalPages,
            SortDirection.ASCENDING,
            null,
            null
        );

        return new ClientBoundPlayerInventoryMenuOpenPacket(page);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleClientPacket(
            context,
            () -> PlayerInventoryScreen.showScreen(page)
        );
    }
}
