/*
 * Reports a business picked from a list menu, together with the action chosen for it. encode
 * writes the business id as an int and then the BusinessSelectAction via m_130068_. decode reads
 * the int and then calls m_130066_ with the enum class. handle passes both to
 * BusinessService.processBusinessListMenuSelect. The buffer holds only raw values, so the read
 * order in decode must match the write order.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.business.BusinessSelectAction;
import com.sydalix.mod.business.BusinessService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundBusinessSelectPacket {

    private final int businessId;
    private final BusinessSelectAction businessSelectAction;

    public ServerBoundBusinessSelectPacket(int businessId, BusinessSelectAction businessSelectAction) {
        this.businessId = businessId;
        this.businessSelectAction = businessSelectAction;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(businessId);
        buffer.m_130068_(businessSelectAction);
    }

    public static ServerBoundBusinessSelectPacket decode(FriendlyByteBuf buffer) {

        int businessId = buffer.readInt();
        BusinessSelectAction businessSelectAction = buffer.m_130066_(BusinessSelectAction.class);

        return new ServerBoundBusinessSelectPacket(businessId, businessSelectAction);

    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {

        return PacketUtil.handleServerPacketAsync(context, p -> {

            BusinessService businessService = Services.getService(BusinessService.class);
            businessService.processBusinessListMenuSelect(p, businessId, businessSelectAction);

        });

    }

}
