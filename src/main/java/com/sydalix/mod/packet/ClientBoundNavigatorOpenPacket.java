/*
 * Sends the navigator entries to the client and opens the navigator menu. encode writes the entry
 * count followed by each entry's UUID id, name and description. decode reads the count and that
 * many entries into a new list, and handle passes the list to NavigatorMenuScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.navigator.NavigatorItemInfo;
import com.sydalix.mod.client.gui.navigator.NavigatorMenuScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundNavigatorOpenPacket {
    private final List<NavigatorItemInfo> items;

    public ClientBoundNavigatorOpenPacket(List<NavigatorItemInfo> items) {
        this.items = items;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(items.size());
        for (NavigatorItemInfo item : items) {
            buffer.m_130077_(item.id());
            // Name and description are both written every time with no presence flag, unlike the
            // optional description in the multi-select prompt packet.
            buffer.m_130070_(item.name());
            buffer.m_130070_(item.description());
        }
    }

    public static ClientBoundNavigatorOpenPacket decode(FriendlyByteBuf buffer) {
        int amount = buffer.readInt();
        // With a count of zero the list starts empty and the loop is skipped, so the menu receives
        // an empty list. The capacity clamp keeps a large or negative count from sizing the list
        // beyond the readable bytes.
        List<NavigatorItemInfo> items = new ArrayList<>(Math.max(0, Math.min(amount, buffer.readableBytes())));
        for (int i = 0; i < amount; ++i) {
            UUID id = buffer.m_130259_();
            String name = buffer.m_130277_();
            String description = buffer.m_130277_();
            NavigatorItemInfo item = new NavigatorItemInfo(id, name, description);
            items.add(item);
        }
        return new ClientBoundNavigatorOpenPacket(items);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> NavigatorMenuScreen.showScreen(items));
    }
}
