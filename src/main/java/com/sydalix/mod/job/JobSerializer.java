/*
 * Writes and reads a job summary on a network buffer in a fixed field order: id, name, identifier,
 * chat tag, then color as an int. The reader must consume fields in exactly the writer's order. A
 * field added to one side must be added to the other at the same position, or every later field is
 * misread.
 */
package com.sydalix.mod.job;

import com.sydalix.common.Argb;
import com.sydalix.core.job.JobSimple;

import net.minecraft.network.FriendlyByteBuf;

public class JobSerializer {

    public static void serialize(JobSimple jobSimple, FriendlyByteBuf buffer) {
        buffer.writeInt(jobSimple.id());
        buffer.m_130070_(jobSimple.name());
        buffer.m_130070_(jobSimple.identifier());
        buffer.m_130070_(jobSimple.chatTag());
        buffer.writeInt(jobSimple.color().getIntValue());
    }

    public static JobSimple deserialize(FriendlyByteBuf buffer) {
        int id = buffer.readInt();
        String name = buffer.m_130277_();
        String identifier = buffer.m_130277_();
        String chatTag = buffer.m_130277_();
        Argb color = Argb.fromIntValue(buffer.readInt());

        return new JobSimple(id, name, identifier, chatTag, color);
    }

    private JobSerializer() {
    }
}
