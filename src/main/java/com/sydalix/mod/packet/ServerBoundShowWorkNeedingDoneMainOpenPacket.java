/*
 * Asks the server to open the job work menu for a given horse and job. The two int ids are written
 * horse first and job second, and decode reads them in that same order. Because both values are
 * ints, swapping the order on one side would exchange the ids without any error. The handler shows
 * the service's Response to the sending player.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.jobwork.JobWorkService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundShowWorkNeedingDoneMainOpenPacket {
    private final int horseId;
    private final int jobId;

    public ServerBoundShowWorkNeedingDoneMainOpenPacket(int horseId, int jobId) {
        this.horseId = horseId;
        this.jobId = jobId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.horseId);
        buffer.writeInt(this.jobId);
    }

    public static ServerBoundShowWorkNeedingDoneMainOpenPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        int jobId = buffer.readInt();
        return new ServerBoundShowWorkNeedingDoneMainOpenPacket(horseId, jobId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            var service = Services.getService(JobWorkService.class);
            // The ids reach the service in horse, job order, the same order the constructor takes
            // them.
            Response r = service.showJobWorkMenuForJob(player, horseId, jobId);
            player.showResponse(r);
        });
    }
}
