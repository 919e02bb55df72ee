/*
 * Requests the list of the player's due invoices at a given page. The single int page number is
 * written by encode and read back by decode. handle resolves JobActiveWorkService and calls
 * showPlayersDueInvoices with p and the page. No Response is shown here, unlike the invoice
 * payment packet.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.job.activework.JobActiveWorkService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlayerInvoiceListOpenPacket {
    private final int pageNumber;

    public ServerBoundPlayerInvoiceListOpenPacket(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(pageNumber);
    }

    public static ServerBoundPlayerInvoiceListOpenPacket decode(FriendlyByteBuf buffer) {
        int pageNumber = buffer.readInt();
        return new ServerBoundPlayerInvoiceListOpenPacket(pageNumber);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            JobActiveWorkService service = Services.getService(JobActiveWorkService.class);
            service.showPlayersDueInvoices(p, pageNumber);
        });
    }
}
