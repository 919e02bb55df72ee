/*
 * Sends a job and one page of its requests to the client, then opens the requests screen. encode
 * writes the job first via JobSerializer, then uses the same request layout as the assigned
 * requests packet: a count, five fields per item, then page number, total pages and sort
 * direction. decode reads the job and then the page, in that order. The page's last two
 * constructor arguments are not sent and arrive as null. handle gives both to
 * JobRequestsPageScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.job.JobSimple;
import com.sydalix.core.job.request.JobRequestInfo;
import com.sydalix.core.job.request.JobRequestPage;
import com.sydalix.core.player.PlayerSimple;
import com.sydalix.mod.client.gui.job.JobRequestsPageScreen;
import com.sydalix.mod.job.JobSerializer;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundJobAvailableRequestsMenuOpenPacket {

    private final JobSimple job;
    private final JobRequestPage page;

    public ClientBoundJobAvailableRequestsMenuOpenPacket(JobSimple job, JobRequestPage page) {
        this.job = job;
        this.page = page;
    }

    /**
     * The job bytes come first. The item layout after them matches the assigned requests packet,
     * but the two wire formats differ because of this leading block.
     */
    public void encode(FriendlyByteBuf buffer) {
        // job
        JobSerializer.serialize(job, buffer);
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

    public static ClientBoundJobAvailableRequestsMenuOpenPacket decode(FriendlyByteBuf buffer) {
        // job
        JobSimple job = JobSerializer.deserialize(buffer);
        // page.items
        int amount = buffer.readInt();
        // The list is sized from the sent count. For 3 requests, the loop reads five fields each
        // time, for i = 0, 1, 2.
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
            JobRequestInfo item = new JobRequestInfo(id, requester, horseId, description, createdTime);
            items.add(item);
        }
        // page.pageNumber
        int pageNumber = buffer.readInt();
        // page.totalPages
        int totalPages = buffer.readInt();
        // page.sortDirection
        SortDirection sortDirection = buffer.m_130066_(SortDirection.class);
        // The two trailing nulls stand for page data that encode never writes, so client code
        // reading them gets null.
        JobRequestPage page = new JobRequestPage(items, pageNumber, totalPages, sortDirection, null, null);
        return new ClientBoundJobAvailableRequestsMenuOpenPacket(job, page);
    }

    /**
     * Shows the requests screen with the decoded job and page through
     * PacketUtil.handleClientPacket, and returns its result.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            JobRequestsPageScreen.showScreen(job, page);
        });
    }
}
