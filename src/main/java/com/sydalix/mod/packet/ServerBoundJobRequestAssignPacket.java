/*
 * Lets a player take a job request by id. The id travels as one int; on the server
 * JobRequestService.assignJobRequest is called with the sending player, and the Response it
 * returns is shown to that player.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.job.requests.JobRequestService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundJobRequestAssignPacket {

    private final int requestId;

    public ServerBoundJobRequestAssignPacket(int requestId) {
        this.requestId = requestId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(requestId);
    }

    public static ServerBoundJobRequestAssignPacket decode(FriendlyByteBuf buffer) {
        int requestId = buffer.readInt();
        return new ServerBoundJobRequestAssignPacket(requestId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, player -> {
            JobRequestService jobRequestService = Services.getService(JobRequestService.class);
            // The player given to the lambda, not any field in the payload, decides who the
            // request is assigned to.
            Response r = jobRequestService.assignJobRequest(player, requestId);
            player.showResponse(r);
        });
    }
}
