/*
 * Sends one page of a horse's weight log to the client, then opens the weight log screen. The
 * horse goes first via HorseSerializer. Next come the entries, as a count plus weight and
 * timestamp pairs, followed by page number, total pages and sort direction. decode rebuilds a
 * HorseWeightPage from these values. The constructor's last two arguments are never sent, so they
 * arrive as null on the client.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.weight.HorseWeightLogEntry;
import com.sydalix.core.horse.weight.HorseWeightPage;
import com.sydalix.mod.client.gui.horse.weight.HorseWeightLogScreen;
import com.sydalix.mod.horse.HorseSerializer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseWeightLogOpenPacket {

    private final HorseSimple horse;
    private final HorseWeightPage page;

    public ClientBoundHorseWeightLogOpenPacket(HorseSimple horse, HorseWeightPage page) {
        this.horse = horse;
        this.page = page;
    }

    /**
     * Only items, page number, total pages and sort direction are written from the page. Any other
     * state the page holds is not transmitted.
     */
    public void encode(FriendlyByteBuf buffer) {
        // horse
        HorseSerializer.serializeHorse(horse, buffer);
        // page.items
        buffer.writeInt(page.getItems().size());
        // Each entry is a double weight followed by its Date timestamp. decode reads the pair back
        // with readDouble and m_130282_, in that order.
        for (HorseWeightLogEntry item : page.getItems()) {
            // item.weight
            buffer.writeDouble(item.weight());
            // item.timeStamp
            buffer.m_130075_(item.timeStamp());
        }
        // page.pageNumber
        buffer.writeInt(page.getPageNumber());
        // page.totalPages
        buffer.writeInt(page.getTotalPages());
        // page.sortDirection
        buffer.m_130068_(page.getSortDirection());
    }

    public static ClientBoundHorseWeightLogOpenPacket decode(FriendlyByteBuf buffer) {
        // horse
        HorseSimple horse = HorseSerializer.deserializeHorse(buffer);
        // items
        int itemsCount = buffer.readInt();
        // The list is sized from the sent count. A page with no entries writes 0 and decodes to an
        // empty list.
        List<HorseWeightLogEntry> items = new ArrayList<>(itemsCount);
        for (int i = 0; i < itemsCount; i++) {
            // item.weight
            double weight = buffer.readDouble();
            // item.timeStamp
            Date timeStamp = buffer.m_130282_();
            HorseWeightLogEntry item = new HorseWeightLogEntry(weight, timeStamp);
            items.add(item);
        }
        // page.pageNumber
        int pageNumber = buffer.readInt();
        // page.totalPages
        int totalPages = buffer.readInt();
        // page.sortDirection
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);
        // The two trailing nulls fill constructor slots whose values never cross the wire. Client
        // code that reads them from this page gets null.
        HorseWeightPage page = new HorseWeightPage(items, pageNumber, totalPages, sortDirection, null, null);
        return new ClientBoundHorseWeightLogOpenPacket(horse, page);
    }

    /**
     * Opens the weight log screen with the decoded horse and page through
     * PacketUtil.handleClientPacket.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            HorseWeightLogScreen.showScreen(horse, page);
        });
    }
}
