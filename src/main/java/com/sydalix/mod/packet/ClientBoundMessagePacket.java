/*
 * Delivers a TextItem to the client and shows it to the local player. encode and decode leave the
 * whole wire format to TextItemUtil, and handle converts the item with ComponentUtil before
 * passing it on through PacketUtil.handleClientPacket.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.text.TextItem;
import com.sydalix.mod.util.ComponentUtil;
import com.sydalix.mod.util.TextItemUtil;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.TextComponent;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundMessagePacket {
    private final TextItem item;

    public ClientBoundMessagePacket(TextItem item){
        this.item = item;
    }

    public TextItem getItem(){
        return item;
    }

    public void encode(FriendlyByteBuf buffer) {
        TextItemUtil.encode(buffer, item);
    }

    public static ClientBoundMessagePacket decode(FriendlyByteBuf buffer) {
        TextItem component = TextItemUtil.decode(buffer);
        return new ClientBoundMessagePacket(component);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            // When the field read on the line above is null, the handler does nothing, so the
            // message is dropped rather than kept for later. The component is built only once that
            // player exists.
            if (player != null) {
                TextComponent component = ComponentUtil.buildComponentFromTextItem(this.item);
                player.m_6352_(component, player.m_142081_());
            }
        });
    }
}
