/*
 * Sends one page of job requests to the client, then opens the assigned requests screen. encode
 * writes the items as a count plus five fields each, then page number, total pages and sort
 * direction. decode reads the same sequence into a JobRequestPage. Its last two constructor
 * arguments are not sent and arrive as null. The requester in each item is written and read by
 * PlayerSerializer, so those two calls must stay symmetric.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.job.request.JobRequestInfo;
import com.sydalix.core.job.request.JobRequestPage;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.mod.client.gui.job.JobAssignedRequestsPageScreen;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundJobAssignedRequestsMenuOpenPacket {

    private final JobRequestPage page;

    public ClientBoundJobAssignedRequestsMenuOpenPacket(JobRequestPage page) {
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer) {
        // page.items
        buffer.writeInt(page.getItems().size());
        // Each request is written as: int id, the requester via PlayerSerializer, int horse id,
        // the description string, and a long created time.
        for (JobRequestInfo item : page.getItems()) {
            // item.id
            buffer.writeInt(item.id());
            // item.requester
            PlayerSerializer.serializePlayerSimple(item.requester(), buffer);
            // item.horseId
            buffer.writeInt(item.horseId());
            // item.description
            buffer.m_130070_(item.description());
            // item.createdTime
            buffer.writeLong(item.createdTime());
        }
        // page.pageNumber
        buffer.writeInt(page.getPageNumber());
        // page.totalPages
        buffer.writeInt(page.getTotalPages());
        // page.sortDirection
        buffer.m_130068_(page.getSortDirection());
    }

    public static ClientBoundJobAssignedRequestsMenuOpenPacket decode(FriendlyByteBuf buffer) {
        // page.items
        int amount = buffer.readInt();
        // The list is sized from the sent count. An empty page writes 0 items and still carries
        // its page number, total pages and sort direction.
        List<JobRequestInfo> items = new ArrayList<>(amount);
        for (int i = 0; i < amount; i++) {
            // item.id
            int id = buffer.readInt();
            // item.requester
            PlayerSimple requester = PlayerSerializer.deserializePlayerSimple(buffer);
            // item.horseId
            int horseId = buffer.readInt();
            // item.description
            String description = buffer.m_130277_();
            // item.createdTime
            long createdTime = buffer.readLong();
            // The argument order matches the write order: id, requester, horse id, description,
            // created time.
            JobRequestInfo item = new JobRequestInfo(id, requester, horseId, description, createdTime);
            items.add(item);
        }
        // page.pageNumber
        int pageNumber = buffer.readInt();
        // page.totalPages
        int totalPages = buffer.readInt();
        // page.sortDirection
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);
        // The trailing nulls fill constructor slots that are never transmitted, so the client page
        // holds null there.
        JobRequestPage page = new JobRequestPage(items, pageNumber, totalPages, sortDirection, null, null);
        return new ClientBoundJobAssignedRequestsMenuOpenPacket(page);
    }

    /**
     * Opens the assigned requests screen with the decoded page through
     * PacketUtil.handleClientPacket, and returns its result.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            JobAssignedRequestsPageScreen.showScreen(page);
        });
    }
}
