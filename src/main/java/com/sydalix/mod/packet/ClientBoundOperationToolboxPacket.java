/*
 * Carries one page of operation-tool entries from server to client and opens the toolbox screen
 * with it. encode writes an entry count, then seven fields for each entry, then the page number
 * and total pages. decode must read the same fields in the same order to rebuild the page. handle
 * passes the screen opening to PacketUtil as a lambda, so it runs only when that helper calls it.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.operation.OperationToolItemInfo;
import com.sydalix.core.operation.OperationToolPage;
import com.sydalix.mod.client.gui.operation.OperationToolboxMenuScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundOperationToolboxPacket
{
    private final OperationToolPage page;

    public ClientBoundOperationToolboxPacket(OperationToolPage page)
    {
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        // The count goes first so decode knows how many entries to read; an empty page writes 0
        // and no entries, and decode then builds an empty list.
        buffer.writeInt(page.getItems().size());

        for (OperationToolItemInfo operationItem : page.getItems())
        {
            // The field order per entry must match the reads in decode: id, name, description,
            // horses, priceForPlayer, paymentToUser, priceMayVary. Strings written with m_130070_
            // are read back with m_130277_ at the same position.
            buffer.writeInt(operationItem.id());
            buffer.m_130070_(operationItem.name());
            buffer.m_130070_(operationItem.description());
            buffer.writeInt(operationItem.horses());
            buffer.m_130070_(operationItem.priceForPlayer());
            buffer.m_130070_(operationItem.paymentToUser());
            buffer.writeBoolean(operationItem.priceMayVary());
        }

        buffer.writeInt(page.getPageNumber());
        buffer.writeInt(page.getTotalPages());
    }

    public static ClientBoundOperationToolboxPacket decode(FriendlyByteBuf buffer)
    {
        int amount = buffer.readInt();

        List<OperationToolItemInfo> items = new ArrayList<>(amount);

        for (int i=0; i<amount; i++)
        {
            int id = buffer.readInt();
            String name = buffer.m_130277_();
            String description = buffer.m_130277_();
            int horses = buffer.readInt();
            String priceForPlayer = buffer.m_130277_();
            String paymentToUser = buffer.m_130277_();
            boolean priceMayVary = buffer.readBoolean();

            OperationToolItemInfo item = new OperationToolItemInfo(
                id,
                name,
                description,
                horses,
                priceForPlayer,
                paymentToUser,
                priceMayVary
            );

            items.add(item);
        }

        int pageNumber = buffer.readInt();
        int totalPages = buffer.readInt();

        // Sort direction and the last two page fields are not on the wire, so the client page
        // always holds ASCENDING and null for them, whatever the server page had.
        OperationToolPage page = new OperationToolPage(
            items,
            pageNumber,
            totalPages,
            SortDirection.ASCENDING,
            null,
            null
        );

        return new ClientBoundOperationToolboxPacket(page);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleClientPacket(
            context,
            () -> OperationToolboxMenuScreen.showScreen(page)
        );
    }
}
