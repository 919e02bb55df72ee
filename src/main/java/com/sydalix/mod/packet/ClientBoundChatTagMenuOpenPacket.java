/*
 * Sends one page of chat tags to the client and opens ChatTagMenu with it. encode writes an int
 * item count, then each tag's id, name, description, tag text and active flag, then the page
 * number and total pages. decode reads them in that order. No sort direction is sent, so the
 * rebuilt ChatTagPage is always given SortDirection.ASCENDING, whatever the server's page held.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.mod.chattag.ChatTagItem;
import com.sydalix.mod.chattag.ChatTagPage;
import com.sydalix.mod.client.gui.chattag.ChatTagMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundChatTagMenuOpenPacket {
    private final ChatTagPage page;

    public ClientBoundChatTagMenuOpenPacket(ChatTagPage page) {
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer) {
        // Encode items
        buffer.writeInt(this.page.getItems().size());

        // Each tag takes an int id, three strings, then a boolean. The paging ints follow only
        // after the last tag, so decode must consume exactly these fields per tag to land on them.
        for(ChatTagItem item : this.page.getItems()) {
            buffer.writeInt(item.id());
            buffer.m_130070_(item.name());
            buffer.m_130070_(item.description());
            buffer.m_130070_(item.tag());
            buffer.writeBoolean(item.isActive());
        }

        // Encode paging data
        buffer.writeInt(this.page.getPageNumber());
        buffer.writeInt(this.page.getTotalPages());
    }

    public static ClientBoundChatTagMenuOpenPacket decode(FriendlyByteBuf buffer) {
        // Decode items
        int amount = buffer.readInt();

        // A negative count read from the buffer makes this constructor throw
        // IllegalArgumentException; zero yields an empty page.
        List<ChatTagItem> items = new ArrayList<>(amount);

        for(int i = 0; i < amount; ++i) {
            int id = buffer.readInt();
            String name = buffer.m_130277_();
            String description = buffer.m_130277_();
            String tag = buffer.m_130277_();
            boolean active = buffer.readBoolean();

            ChatTagItem item = new ChatTagItem(id, name, description, tag, active);

            items.add(item);
        }

        // Set paging data
        int pageNumber = buffer.readInt();
        int totalPages = buffer.readInt();

        ChatTagPage page = new ChatTagPage(items, pageNumber, totalPages, SortDirection.ASCENDING);

        return new ClientBoundChatTagMenuOpenPacket(page);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context){
        return PacketUtil.handleClientPacket(context, () -> ChatTagMenu.showScreen(this.page));
    }
}
