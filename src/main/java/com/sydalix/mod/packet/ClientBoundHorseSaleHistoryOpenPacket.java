/*
 * Sends one page of a horse's sale history to the client so the history menu can open. encode
 * writes the horse, then a count-prefixed list of sale entries, then the page number, total pages
 * and sort direction. decode reads these back in the same order and rebuilds a HorseSalePage.
 * handle passes the horse and page to HorseSaleHistoryMenu.showMenu.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.sale.log.HorseSaleInfo;
import com.sydalix.core.horse.sale.log.HorseSalePage;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.mod.client.gui.horse.sale.HorseSaleHistoryMenu;
import com.sydalix.mod.horse.HorseSerializer;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseSaleHistoryOpenPacket {
    private final HorseSimple horse;
    private final HorseSalePage page;

    public ClientBoundHorseSaleHistoryOpenPacket(HorseSimple horse, HorseSalePage page) {
        this.horse = horse;
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer) {
        HorseSerializer.serializeHorse(this.horse, buffer);
        // The count is written before the entries so decode knows how many to read, and each entry
        // is id, player, timestamp and value in that fixed order.
        buffer.writeInt(page.getItems().size());
        for (HorseSaleInfo i : page.getItems()) {
            buffer.writeInt(i.id());
            PlayerSerializer.serializePlayerSimple(i.player(), buffer);
            buffer.writeLong(i.timeStamp());
            buffer.m_130070_(i.value());
        }
        // The paging fields come after the list, so they can only be read once every entry has
        // been consumed.
        buffer.writeInt(page.getPageNumber());
        buffer.writeInt(page.getTotalPages());
        buffer.m_130068_(page.getSortDirection());
    }

    public static ClientBoundHorseSaleHistoryOpenPacket decode(FriendlyByteBuf buffer) {
        HorseSimple horse = HorseSerializer.deserializeHorse(buffer);
        int itemsCount = buffer.readInt();
        // The list is presized to the received count, and a count of zero gives an empty page.
        List<HorseSaleInfo> items = new ArrayList<>(itemsCount);
        for (int i = 0; i < itemsCount; i++) {
            int id = buffer.readInt();
            PlayerSimple player = PlayerSerializer.deserializePlayerSimple(buffer);
            long timeStamp = buffer.readLong();
            String value = buffer.m_130277_();
            HorseSaleInfo item = new HorseSaleInfo(id, player, timeStamp, value);
            items.add(item);
        }
        int pageNumber = buffer.readInt();
        int totalPages = buffer.readInt();
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);
        // The last two constructor arguments are not on the wire and are rebuilt as null on the
        // client.
        HorseSalePage page = new HorseSalePage(items, pageNumber, totalPages, sortDirection, null, null);
        return new ClientBoundHorseSaleHistoryOpenPacket(horse, page);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            HorseSaleHistoryMenu.showMenu(this.horse, this.page);
        });
    }
}
