/*
 * Requests payment of one invoice, identified by an int id. encode writes the id and decode reads
 * it back from the same position. handle resolves JobActiveWorkService and calls payInvoice with p
 * and the id. It then passes the returned Response to p.showResponse, so the player is shown the
 * result either way.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.job.activework.JobActiveWorkService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPayInvoicePacket {
    private final int invoiceId;

    public ServerBoundPayInvoicePacket(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(invoiceId);
    }

    public static ServerBoundPayInvoicePacket decode(FriendlyByteBuf buffer) {
        int invoiceId = buffer.readInt();
        return new ServerBoundPayInvoicePacket(invoiceId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            JobActiveWorkService service = Services.getService(JobActiveWorkService.class);
            Response r = service.payInvoice(p, invoiceId);
            p.showResponse(r);
        });
    }
}
