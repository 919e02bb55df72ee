/*
 * Marks a job request as completed. The client sends only the request id as an int, and the server
 * calls JobRequestService.completeJobRequest for the sending player and shows the returned
 * Response.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.job.requests.JobRequestService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundJobRequestCompletePacket {

    private final int requestId;

    public ServerBoundJobRequestCompletePacket(int requestId) {
        this.requestId = requestId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(requestId);
    }

    public static ServerBoundJobRequestCompletePacket decode(FriendlyByteBuf buffer) {
        int requestId = buffer.readInt();
        return new ServerBoundJobRequestCompletePacket(requestId);
    }

    /**
     * decode accepts any int, including zero or negative values, and this handler passes it to the
     * service unchanged; the sender comes from the lambda's player argument.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, player -> {
            JobRequestService jobRequestService = Services.getService(JobRequestService.class);
            Response r = jobRequestService.completeJobRequest(player, requestId);
            player.showResponse(r);
        });
    }

}
