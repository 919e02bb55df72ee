/*
 * Submits a job request. The client packs a job id and a description string. handle passes both
 * with p to JobRequestService.sendJobRequest, then shows the returned Response to p. The layout is
 * one four-byte int followed by the string.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.job.requests.JobRequestService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundCreateJobRequestPacket {
    private final int jobId;
    private final String description;

    public ServerBoundCreateJobRequestPacket(int jobId, String description) {
        this.jobId = jobId;
        this.description = description;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(jobId);
        // The description follows the int, so decode must read jobId first and the string second.
        buffer.m_130070_(description);
    }

    public static ServerBoundCreateJobRequestPacket decode(FriendlyByteBuf buffer) {
        int jobId = buffer.readInt();
        // Reads the description with the counterpart of encode's call, and hands it to the service
        // with no length or content check here.
        String description = buffer.m_130277_();
        return new ServerBoundCreateJobRequestPacket(jobId, description);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            JobRequestService service = Services.getService(JobRequestService.class);
            Response r = service.sendJobRequest(p, jobId, description);
            p.showResponse(r);
        });
    }
}
