/*
 * Asks the server to show the sending player a page of the job requests assigned to them; the only
 * payload is the page number, written and read as a single int.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.job.requests.JobRequestService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundJobAssignedRequestsMenuOpenPacket {

    private final int pageNumber;

    public ServerBoundJobAssignedRequestsMenuOpenPacket(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(pageNumber);
    }

    public static ServerBoundJobAssignedRequestsMenuOpenPacket decode(FriendlyByteBuf buffer) {
        int pageNumber = buffer.readInt();

        return new ServerBoundJobAssignedRequestsMenuOpenPacket(pageNumber);
    }

    /**
     * The player comes from the context handed to the lambda, not from the payload, so the client
     * picks only the page number.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, player -> {
            JobRequestService jobRequestService = Services.getService(JobRequestService.class);
            jobRequestService.showPlayersAssignedRequestsPage(player, pageNumber);
        });
    }
}
