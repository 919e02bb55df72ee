/*
 * Sends a job name and a list of work checks to the client and opens the job work screen. Each
 * check is written as its id, name, description and status, then an optional colour and a flagged
 * boolean. decode reads the same sequence to rebuild JobWorkCheckInfo records, and handle passes
 * the name and the list to JobWorkScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.common.Argb;
import com.sydalix.core.horse.jobwork.JobWorkCheckInfo;
import com.sydalix.mod.client.gui.horse.jobwork.JobWorkScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundJobWorkScreenOpenPacket {
    private final String jobName;
    private final List<JobWorkCheckInfo> workList;

    public ClientBoundJobWorkScreenOpenPacket(String jobName, List<JobWorkCheckInfo> workList) {
        this.jobName = jobName;
        this.workList = workList;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(jobName);

        buffer.writeInt(workList.size());
        for (JobWorkCheckInfo work : workList) {
            buffer.m_130077_(work.workId());
            buffer.m_130070_(work.name());
            buffer.m_130070_(work.description());
            buffer.m_130070_(work.status());

            // statusColor may be null, so a boolean presence flag comes before it. True is
            // followed by the colour's int value and false by nothing, and decode reads the int
            // only when the flag is true.
            if (work.statusColor() != null) {
                buffer.writeBoolean(true);
                buffer.writeInt(work.statusColor().getIntValue());
            } else {
                buffer.writeBoolean(false);
            }

            buffer.writeBoolean(work.flagged());
        }
    }

    public static ClientBoundJobWorkScreenOpenPacket decode(FriendlyByteBuf buffer) {
        var jobName = buffer.m_130277_();

        var amount = buffer.readInt();
        var infoList = new ArrayList<JobWorkCheckInfo>(amount);

        for (int i = 0; i < amount; i++) {
            // The id is read with m_130259_, which has to stay paired with the m_130077_ write in
            // encode.
            var id = buffer.m_130259_();
            var name = buffer.m_130277_();
            var description = buffer.m_130277_();
            var status = buffer.m_130277_();

            Argb statusColor = null;
            if (buffer.readBoolean()) {
                statusColor = Argb.fromIntValue(buffer.readInt());
            }

            var flagged = buffer.readBoolean();

            var info = new JobWorkCheckInfo(id, name, description, status, statusColor, flagged);
            infoList.add(info);
        }

        return new ClientBoundJobWorkScreenOpenPacket(jobName, infoList);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> JobWorkScreen.showScreen(jobName, workList));
    }
}
