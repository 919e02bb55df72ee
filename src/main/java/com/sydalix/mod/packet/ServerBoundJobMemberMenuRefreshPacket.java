/*
 * Asks the server to redraw the members menu of one job at a given page for the sending player.
 * The job id is written before the page number and decode reads them in that order; since both are
 * ints, swapping either pair alone would not fail but would open the wrong job or page.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.job.JobMembersScreenService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundJobMemberMenuRefreshPacket {

    private final int jobId;
    private final int pageNumber;


    public ServerBoundJobMemberMenuRefreshPacket(int jobId, int pageNumber) {
        this.jobId = jobId;
        this.pageNumber = pageNumber;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(jobId);
        buffer.writeInt(pageNumber);
    }

    public static ServerBoundJobMemberMenuRefreshPacket decode(FriendlyByteBuf buffer) {
        int jobId = buffer.readInt();
        int pageNumber = buffer.readInt();
        return new ServerBoundJobMemberMenuRefreshPacket(jobId, pageNumber);
    }

    /**
     * The service call's result is not used here, so any feedback to the player is left to
     * JobMembersScreenService.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, player -> {
            JobMembersScreenService jobMembersScreenService = Services.getService(JobMembersScreenService.class);
            jobMembersScreenService.showJobMembersMenu(player, jobId, pageNumber);
        });
    }


}
