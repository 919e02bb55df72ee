/*
 * Sends a horse id and one page of tack inventory to the client, and handle opens
 * TackInventoryMenu for that horse with the page. After a count, each item is written as an item
 * id, an int id, a name and a double condition. The page number, total pages and sort direction
 * follow the items. decode rebuilds the page with its last two constructor arguments set to null,
 * because those values are not on the wire.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.player.tack.TackInventoryPage;
import com.sydalix.core.player.tack.TackInventoryPageItem;
import com.sydalix.mod.client.gui.tack.TackInventoryMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundTackInventoryPageOpenPacket {

  private final int horseId;
  private final TackInventoryPage page;

  public ClientBoundTackInventoryPageOpenPacket(final int horseId, final TackInventoryPage page) {
    this.horseId = horseId;
    this.page = page;
  }

  public void encode(final FriendlyByteBuf buffer) {
    buffer.writeInt(horseId);
    // The count comes before the items so that decode loops the right number of times. A page with
    // zero items sends just the count.
    buffer.writeInt(page.getItems().size());
    for (final var item : page.getItems()) {
      buffer.m_130077_(item.itemId());
      buffer.writeInt(item.id());
      buffer.m_130070_(item.name());
      buffer.writeDouble(item.condition());
    }

    buffer.writeInt(page.getPageNumber());
    buffer.writeInt(page.getTotalPages());
    // Only a sort direction is sent for this page, and it comes after the page numbers. decode
    // reads these fields in this same order.
    buffer.m_130068_(page.getSortDirection());
  }

  public static ClientBoundTackInventoryPageOpenPacket decode(final FriendlyByteBuf buffer) {
    final var horseId = buffer.readInt();
    final var amount = buffer.readInt();
    final List<TackInventoryPageItem> items = new ArrayList<>(amount);
    for (var i = 0; i < amount; i++) {
      final var itemId = buffer.m_130259_();
      final var id = buffer.readInt();
      final var name = buffer.m_130277_();
      final var condition = buffer.readDouble();
      final var item = new TackInventoryPageItem(itemId, id, name, condition);
      items.add(item);
    }

    final var pageNumber = buffer.readInt();
    final var totalPages = buffer.readInt();
    final var sortDirection = buffer.m_130066_(SortDirection.class);
    final var page = new TackInventoryPage(items, pageNumber, totalPages, sortDirection, null, null);
    return new ClientBoundTackInventoryPageOpenPacket(horseId, page);
  }

  public boolean handle(final Supplier<NetworkEvent.Context> context) {
    return PacketUtil.handleClientPacket(context, () -> TackInventoryMenu.showScreen(horseId, page));
  }
}
