/*
 * Carries one page of job invoices from the server to the client and opens the invoice list screen
 * with it. encode writes the item count, then each invoice's fields, then the page number, total
 * pages and sort direction. decode reads the same fields in the same order into a fresh
 * JobInvoicePage, and handle passes that page to JobInvoiceListScreen through
 * PacketUtil.handleClientPacket. A change to any field's type or position must be made in both
 * encode and decode together, or every later read lands on the wrong bytes.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.job.invoice.JobInvoiceInfo;
import com.sydalix.core.job.invoice.JobInvoiceStatus;
import com.sydalix.mod.client.gui.job.JobInvoiceListScreen;
import com.sydalix.mod.job.JobSerializer;
import com.sydalix.mod.job.activework.JobInvoicePage;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundJobInvoicesMenuOpenPacket {
    private final JobInvoicePage page;

    public ClientBoundJobInvoicesMenuOpenPacket(JobInvoicePage page) {
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The count goes first so decode knows how many invoice records follow. An empty page
        // writes 0 and no records.
        buffer.writeInt(page.getItems().size());
        for (JobInvoiceInfo item : page.getItems()) {
            buffer.writeInt(item.invoiceId());
            buffer.m_130070_(item.title());

            // toPlayer is written before fromPlayer, and decode reads them in that same order,
            // even though it passes them to JobInvoiceInfo as fromPlayer, toPlayer.
            PlayerSerializer.serializePlayerSimple(item.toPlayer(), buffer);
            PlayerSerializer.serializePlayerSimple(item.fromPlayer(), buffer);

            JobSerializer.serialize(item.job(), buffer);

            buffer.writeDouble(item.paymentValue());
            buffer.m_130070_(item.paymentValueFormatted());
            buffer.m_130070_(item.description());
            buffer.m_130075_(item.time());

            buffer.m_130068_(item.status());
            buffer.writeBoolean(item.overdue());
        }

        // The page fields come after every invoice record, so decode reaches them only once all
        // items have been read.
        buffer.writeInt(page.getPageNumber());
        buffer.writeInt(page.getTotalPages());
        buffer.m_130068_(page.getSortDirection());
    }

    public static ClientBoundJobInvoicesMenuOpenPacket decode(FriendlyByteBuf buffer) {
        var amount = buffer.readInt();
        List<JobInvoiceInfo> items = new ArrayList<>(amount);
        for (int i = 0; i < amount; i++) {
            var invoiceId = buffer.readInt();
            var title = buffer.m_130277_();

            var toPlayer = PlayerSerializer.deserializePlayerSimple(buffer);
            var fromPlayer = PlayerSerializer.deserializePlayerSimple(buffer);

            var job = JobSerializer.deserialize(buffer);

            var paymentValue = buffer.readDouble();
            var paymentValueFormatted = buffer.m_130277_();
            var description = buffer.m_130277_();
            var time = buffer.m_130282_();
            var status = buffer.m_130066_(JobInvoiceStatus.class);
            var overdue = buffer.readBoolean();

            var item = new JobInvoiceInfo(
                    invoiceId,
                    title,
                    fromPlayer,
                    toPlayer,
                    job,
                    paymentValue,
                    paymentValueFormatted,
                    description,
                    time,
                    status,
                    overdue
            );

            items.add(item);
        }

        var pageNumber = buffer.readInt();
        var totalPages = buffer.readInt();
        var sortDirection = buffer.m_130066_(SortDirection.class);

        // The last two JobInvoicePage arguments are not carried in the packet, so the client-side
        // page gets null for both.
        var page = new JobInvoicePage(items, pageNumber, totalPages, sortDirection, null, null);

        return new ClientBoundJobInvoicesMenuOpenPacket(page);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> JobInvoiceListScreen.showScreen(page));
    }
}
