/*
 * Starts a piece of job work for another player id. The client sends that id, a title, a
 * description and an estimated price, and the server passes them with the sender to
 * JobActiveWorkService.startWork and shows the returned Response.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.job.activework.JobActiveWorkService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundJobStartWorkPacket {

    private final int forPlayerId;
    private final String title;
    private final String description;
    private final double estimatedPrice;

    public ServerBoundJobStartWorkPacket(int forPlayerId, String title, String description, double estimatedPrice) {
        this.forPlayerId = forPlayerId;
        this.title = title;
        this.description = description;
        this.estimatedPrice = estimatedPrice;
    }

    /**
     * Wire order is int, title string, description string, double; decode reads in exactly this
     * order, and since title and description share a type, swapping them on one side would go
     * unnoticed.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(forPlayerId);
        buffer.m_130070_(title);
        buffer.m_130070_(description);
        buffer.writeDouble(estimatedPrice);
    }

    public static ServerBoundJobStartWorkPacket decode(FriendlyByteBuf buffer) {
        int forPlayerId = buffer.readInt();
        String title = buffer.m_130277_();
        String description = buffer.m_130277_();
        double estimatedPrice = buffer.readDouble();

        return new ServerBoundJobStartWorkPacket(forPlayerId, title, description, estimatedPrice);
    }

    /**
     * The sender comes from the lambda's player and forPlayerId is passed beside it as a separate
     * argument, so both identities reach startWork.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, player -> {
            JobActiveWorkService service = Services.getService(JobActiveWorkService.class);
            Response r = service.startWork(player, forPlayerId, title, description, estimatedPrice);
            player.showResponse(r);
        });
    }
}
