/*
 * Sends one job's details to the client and opens the job menu screen with them. encode writes the
 * id, identifier, name and description, then the head count and each head string. decode reads
 * them in the same order and rebuilds a JobInfo for JobMenuScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.job.JobInfo;
import com.sydalix.mod.client.gui.job.JobMenuScreen;

import java.util.ArrayList;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundJobMenuScreenOpenPacket {
    private final JobInfo jobInfo;

    public ClientBoundJobMenuScreenOpenPacket(JobInfo jobInfo) {
        this.jobInfo = jobInfo;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(jobInfo.id());
        buffer.m_130070_(jobInfo.identifier());
        buffer.m_130070_(jobInfo.name());
        buffer.m_130070_(jobInfo.description());

        // The head count is written before the strings so decode knows how many to read. A job
        // with no heads sends 0 and nothing after it.
        buffer.writeInt(jobInfo.heads().size());
        for (String head : jobInfo.heads()) {
            buffer.m_130070_(head);
        }
    }

    public static ClientBoundJobMenuScreenOpenPacket decode(FriendlyByteBuf buffer) {
        var id = buffer.readInt();
        var identifier = buffer.m_130277_();
        var name = buffer.m_130277_();
        var description = buffer.m_130277_();

        var headsCount = buffer.readInt();
        var heads = new ArrayList<String>(headsCount);
        for (int i = 0; i < headsCount; i++) {
            heads.add(buffer.m_130277_());
        }

        var jobInfo = new JobInfo(
                id,
                identifier,
                name,
                description,
                heads
        );

        return new ClientBoundJobMenuScreenOpenPacket(jobInfo);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> JobMenuScreen.showScreen(jobInfo));
    }
}
