/*
 * Sends a job's id, name and one page of its members to the client and opens the members screen.
 * encode writes the job id and name, the member count, each member's player, position and online
 * flag, then the page number and total pages. decode reads them back in that order and builds a
 * JobScreenPage, which handle passes with the id and name to
 * JobMembersScreen.showJobMembersScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.mod.client.gui.job.JobMembersScreen;
import com.sydalix.mod.job.JobMemberInfo;
import com.sydalix.mod.job.JobScreenPage;
import com.sydalix.mod.player.PlayerSerializer;

import java.util.ArrayList;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundJobMembersListOpenPacket {
    private final int jobId;
    private final String jobName;
    private final JobScreenPage jobScreenPage;

    public ClientBoundJobMembersListOpenPacket(int jobId, String jobName, JobScreenPage jobScreenPage) {
        this.jobId = jobId;
        this.jobName = jobName;
        this.jobScreenPage = jobScreenPage;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(jobId);
        buffer.m_130070_(jobName);

        // The member count comes before the records so decode can size its list and stop after
        // exactly that many.
        buffer.writeInt(jobScreenPage.getItems().size());

        for (JobMemberInfo member : jobScreenPage.getItems()) {
            PlayerSerializer.serializePlayerSimple(member.player(), buffer);
            buffer.m_130070_(member.position());
            buffer.writeBoolean(member.online());
        }

        // The paging numbers follow the member records, and decode reads them only after its loop.
        buffer.writeInt(jobScreenPage.getPageNumber());
        buffer.writeInt(jobScreenPage.getTotalPages());
    }

    public static ClientBoundJobMembersListOpenPacket decode(FriendlyByteBuf buffer) {
        var jobId = buffer.readInt();
        var jobName = buffer.m_130277_();
        var membersCount = buffer.readInt();

        var members = new ArrayList<JobMemberInfo>(membersCount);

        for (int i = 0; i < membersCount; i++) {
            var player = PlayerSerializer.deserializePlayerSimple(buffer);
            var position = buffer.m_130277_();
            var online = buffer.readBoolean();

            var member = new JobMemberInfo(player, position, online);
            members.add(member);
        }

        var pageNumber = buffer.readInt();
        var totalPages = buffer.readInt();

        // encode never writes a sort direction, so the rebuilt page is fixed to ASCENDING. Its
        // last two arguments are null, whatever the server-side page held.
        var jobScreenInfo = new JobScreenPage(
                members,
                pageNumber,
                totalPages,
                SortDirection.ASCENDING,
                null,
                null
        );

        return new ClientBoundJobMembersListOpenPacket(jobId, jobName, jobScreenInfo);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> JobMembersScreen.showJobMembersScreen(jobId, jobName, jobScreenPage));
    }
}
