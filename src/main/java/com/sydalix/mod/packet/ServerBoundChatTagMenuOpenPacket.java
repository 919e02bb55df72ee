/*
 * Asks for one page of the chat tag menu. The page number is the only payload, written and read as
 * one int. handle forwards it, with the callback's p, to ChatTagService.showChatTagMenu, and no
 * Response is shown.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.chattag.ChatTagService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundChatTagMenuOpenPacket {

    private final int pageNumber;

    public ServerBoundChatTagMenuOpenPacket(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(pageNumber);
    }

    public static ServerBoundChatTagMenuOpenPacket decode(FriendlyByteBuf buffer) {
        // The page number is passed on as read, so zero or negative values reach showChatTagMenu
        // unchanged.
        int pageNumber = buffer.readInt();
        return new ServerBoundChatTagMenuOpenPacket(pageNumber);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {

            ChatTagService service = Services.getService(ChatTagService.class);
            service.showChatTagMenu(p, pageNumber);

        });
    }

}
