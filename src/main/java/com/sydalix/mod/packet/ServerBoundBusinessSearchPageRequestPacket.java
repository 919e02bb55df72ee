/*
 * Requests one page of business search results. encode writes the request id, the page number and
 * the search terms, and decode reads them in that same order. handle forwards all three, with the
 * callback's p, to BusinessService.showBusinessSelectPage.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.business.BusinessService;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundBusinessSearchPageRequestPacket {

    /**
     * Both encode and decode handle this id first. The handler passes it through unchanged, next
     * to the page number and the terms.
     */
    private final UUID requestId;
    private final int pageNumber;
    private final String searchTerms;

    public ServerBoundBusinessSearchPageRequestPacket(UUID requestId, int pageNumber, String searchTerms) {
        this.requestId = requestId;
        this.pageNumber = pageNumber;
        this.searchTerms = searchTerms;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(requestId);
        buffer.writeInt(pageNumber);
        buffer.m_130070_(searchTerms);
    }

    public static ServerBoundBusinessSearchPageRequestPacket decode(FriendlyByteBuf buffer) {
        UUID requestId = buffer.m_130259_();
        int pageNumber = buffer.readInt();
        String searchTerms = buffer.m_130277_();
        return new ServerBoundBusinessSearchPageRequestPacket(requestId, pageNumber, searchTerms);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            BusinessService service = Services.getService(BusinessService.class);
            service.showBusinessSelectPage(p, requestId, pageNumber, searchTerms);
        });
    }

}
