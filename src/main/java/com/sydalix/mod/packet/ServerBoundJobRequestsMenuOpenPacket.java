/*
 * Opens a page of one job's request list for the sending player: job id then page number go over
 * as two ints and are handed to JobRequestService.showJobRequestPageToPlayer.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.job.requests.JobRequestService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundJobRequestsMenuOpenPacket {

    private final int jobId;
    private final int pageNumber;

    public ServerBoundJobRequestsMenuOpenPacket(int jobId, int pageNumber) {
        this.jobId = jobId;
        this.pageNumber = pageNumber;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(jobId);
        buffer.writeInt(pageNumber);
    }

    /**
     * Reads in write order, job id before page number; because both are ints, a mismatch would not
     * throw but would swap the two values.
     */
    public static ServerBoundJobRequestsMenuOpenPacket decode(FriendlyByteBuf buffer) {
        int jobId = buffer.readInt();
        int pageNumber = buffer.readInt();

        return new ServerBoundJobRequestsMenuOpenPacket(jobId, pageNumber);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, player -> {
            JobRequestService jobRequestService = Services.getService(JobRequestService.class);
            jobRequestService.showJobRequestPageToPlayer(player, jobId, pageNumber);
        });
    }

}
