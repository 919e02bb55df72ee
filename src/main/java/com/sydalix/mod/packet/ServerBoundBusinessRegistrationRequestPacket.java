/*
 * Carries a business registration request to the server. encode writes the DTO's name, ownership
 * type, request body and category id list into the FriendlyByteBuf, and decode reads them back in
 * the same order to rebuild the DTO. handle passes the DTO to BusinessService.registerBusiness
 * inside the callback given to PacketUtil.handleServerPacketAsync, then hands the Response to
 * showResponse. The buffer holds bare values with no field tags, so encode and decode must keep
 * one field order.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.common.BusinessOwnershipType;
import com.sydalix.core.business.registration.BusinessRegistrationRequestDto;
import com.sydalix.mod.business.BusinessService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundBusinessRegistrationRequestPacket {

    private final BusinessRegistrationRequestDto registrationRequest;

    public ServerBoundBusinessRegistrationRequestPacket(BusinessRegistrationRequestDto registrationRequest) {
        this.registrationRequest = registrationRequest;
    }

    public void encode(FriendlyByteBuf buffer) {

        buffer.m_130070_(registrationRequest.businessName());
        buffer.m_130068_(registrationRequest.ownershipType());
        buffer.m_130070_(registrationRequest.requestBody());

        // The list length goes before the ids so that decode knows how many readInt calls follow;
        // an empty list writes just a 0.
        buffer.writeInt(registrationRequest.categoryIds().size());
        for (Integer categoryId : registrationRequest.categoryIds())
            buffer.writeInt(categoryId);

    }

    public static ServerBoundBusinessRegistrationRequestPacket decode(FriendlyByteBuf buffer) {

        String businessName = buffer.m_130277_();
        BusinessOwnershipType ownershipType = buffer.m_130066_(BusinessOwnershipType.class);
        String requestBody = buffer.m_130277_();

        int categoryCount = buffer.readInt();
        // The capacity is capped at the number of 4-byte ints still readable, and is zero for a
        // negative count. A count of 1000 with 12 readable bytes preallocates 3 slots; a count of
        // -5 gives 0, and the loop below adds nothing.
        int initialCapacity = Math.max(0, Math.min(categoryCount, buffer.readableBytes() / Integer.BYTES));
        List<Integer> categoryIds = new ArrayList<>(initialCapacity);
        for (int i = 0; i < categoryCount; i++)
            categoryIds.add(buffer.readInt());

        BusinessRegistrationRequestDto registrationRequest = new BusinessRegistrationRequestDto(
                businessName,
                ownershipType,
                requestBody,
                categoryIds
        );

        return new ServerBoundBusinessRegistrationRequestPacket(registrationRequest);

    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {

        // handle returns whatever PacketUtil.handleServerPacketAsync returns; the lambda holds all
        // of the packet's work.
        return PacketUtil.handleServerPacketAsync(context, p -> {

            BusinessService service = Services.getService(BusinessService.class);
            Response r = service.registerBusiness(p, registrationRequest);
            p.showResponse(r);

        });

    }

}
