/*
 * Carries one page of pending plot approvals from server to client and opens the approvals screen
 * with it. encode writes the item count, then each item's action type, plot id, plot name and
 * approval flag, then the page number, total pages and sort direction. decode reads the same
 * fields in the same order, so a change to one method must be mirrored in the other. handle passes
 * the rebuilt page to PacketUtil.handleClientPacket, which runs
 * PlotPendingApprovalsScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.plot.approval.PlotActionType;
import com.sydalix.core.plot.approval.PlotPendingApprovalInfo;
import com.sydalix.mod.client.gui.plot.PlotPendingApprovalsScreen;
import com.sydalix.mod.plot.PlotPendingApprovalsPage;

import java.util.ArrayList;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundPlotPendingApprovalsMenuOpenPacket {

    private final PlotPendingApprovalsPage page;

    public ClientBoundPlotPendingApprovalsMenuOpenPacket(PlotPendingApprovalsPage page) {
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The count prefix tells decode how many item records follow, so it must match the number
        // of records this loop writes.
        buffer.writeInt(page.getItems().size());
        for (var item : page.getItems()) {
            buffer.m_130068_(item.actionType());
            buffer.writeInt(item.plotId());
            buffer.m_130070_(item.plotName());
            buffer.writeBoolean(item.approvalGiven());
        }
        buffer.writeInt(page.getPageNumber());
        buffer.writeInt(page.getTotalPages());
        buffer.m_130068_(page.getSortDirection());
    }

    public static ClientBoundPlotPendingApprovalsMenuOpenPacket decode(FriendlyByteBuf buffer) {
        // The count is read straight from the buffer and also sizes the list, so a count of 0
        // gives an empty page and no item reads.
        var count = buffer.readInt();
        var items = new ArrayList<PlotPendingApprovalInfo>(count);
        for (var i =0; i < count; i++) {
            var actionType = buffer.m_130066_(PlotActionType.class);
            var plotId = buffer.readInt();
            var plotName = buffer.m_130277_();
            var approvalGiven = buffer.readBoolean();

            var item = new PlotPendingApprovalInfo(actionType, plotId, plotName, approvalGiven);
            items.add(item);
        }

        var pageNumber = buffer.readInt();
        var totalPages = buffer.readInt();
        var sortDirection = buffer.m_130066_(SortDirection.class);

        // Only the items, page number, total pages and sort direction travel over the wire, so the
        // last two constructor arguments are null on the receiving side.
        var page = new PlotPendingApprovalsPage(items, pageNumber, totalPages, sortDirection, null, null);
        return new ClientBoundPlotPendingApprovalsMenuOpenPacket(page);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> PlotPendingApprovalsScreen.showScreen(page));
    }
}
