/*
 * Sends a horse and a list of jobs to the client and opens the jobs-needing-work screen. encode
 * hands the horse to HorseSerializer, then writes the job count and each job's id, name,
 * identifier, chat tag and colour. decode reads the horse first and the jobs after, in the same
 * order, and handle passes both to JobsNeedingWorkScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.common.Argb;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.job.JobSimple;
import com.sydalix.mod.client.gui.horse.jobwork.JobsNeedingWorkScreen;
import com.sydalix.mod.horse.HorseSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundJobsNeedingWorkMenuOpenPacket {
    private final HorseSimple horse;
    private final List<JobSimple> jobs;

    public ClientBoundJobsNeedingWorkMenuOpenPacket(HorseSimple horse, List<JobSimple> jobs) {
        this.horse = horse;
        this.jobs = jobs;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The horse is written first, so deserializeHorse in decode must consume exactly what
        // serializeHorse writes before the job count can be read.
        HorseSerializer.serializeHorse(horse, buffer);

        buffer.writeInt(jobs.size());
        for (JobSimple job : jobs) {
            buffer.writeInt(job.id());
            buffer.m_130070_(job.name());
            buffer.m_130070_(job.identifier());
            buffer.m_130070_(job.chatTag());
            // The colour here has no presence flag. It is written as one int from getIntValue, and
            // decode turns it back with Argb.fromIntValue.
            buffer.writeInt(job.color().getIntValue());
        }
    }

    public static ClientBoundJobsNeedingWorkMenuOpenPacket decode(FriendlyByteBuf buffer) {
        var horse = HorseSerializer.deserializeHorse(buffer);

        var amount = buffer.readInt();
        List<JobSimple> list = new ArrayList<>(amount);
        for (int i = 0; i < amount; i++) {
            var id = buffer.readInt();
            var name = buffer.m_130277_();
            var identifier = buffer.m_130277_();
            var chatTag = buffer.m_130277_();
            var color = Argb.fromIntValue(buffer.readInt());

            var jobSimple = new JobSimple(
                    id,
                    name,
                    identifier,
                    chatTag,
                    color
            );
            list.add(jobSimple);
        }

        return new ClientBoundJobsNeedingWorkMenuOpenPacket(horse, list);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> JobsNeedingWorkScreen.showScreen(horse, jobs));
    }
}
