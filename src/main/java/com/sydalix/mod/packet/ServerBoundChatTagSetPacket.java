/*
 * Sets or clears the active chat tag. encode writes the tag id as an int and then the set flag as
 * a boolean, and decode reads them in that order. handle uses the flag to choose between two
 * ChatTagService calls, then passes the Response to showResponse.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.chattag.ChatTagService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundChatTagSetPacket {

    private final int tagId;
    private final boolean set;

    public ServerBoundChatTagSetPacket(int tagId, boolean set) {
        this.tagId = tagId;
        this.set = set;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(tagId);
        buffer.writeBoolean(set);
    }

    public static ServerBoundChatTagSetPacket decode(FriendlyByteBuf buffer) {

        int tagId = buffer.readInt();
        boolean set = buffer.readBoolean();

        return new ServerBoundChatTagSetPacket(tagId, set);

    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {

            ChatTagService service = Services.getService(ChatTagService.class);

            Response r;
            // When set is true, the tag id goes to setActiveChatTag. When it is false,
            // removeChatTag is called and the tag id is never used, so a clear request may carry
            // any id.
            if (set)
                r = service.setActiveChatTag(p, tagId);
            else
                r = service.removeChatTag(p);

            p.showResponse(r);

        });
    }

}
