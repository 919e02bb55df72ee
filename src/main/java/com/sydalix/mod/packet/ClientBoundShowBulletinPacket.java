/*
 * Carries a bulletin (id, title and text) from the server to the client. On receipt it hands the
 * bulletin to BulletinScreen.showScreen through PacketUtil.handleClientPacket, and handle returns
 * that call's result.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.bulletin.BulletinInfo;
import com.sydalix.mod.client.gui.BulletinScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundShowBulletinPacket {

    private final BulletinInfo bulletin;

    public ClientBoundShowBulletinPacket(final BulletinInfo bulletin) {
        this.bulletin = bulletin;
    }

    /**
     * Writes the id first, then the title, then the text. decode reads them back in that same
     * order, so reordering either side alone misaligns every later field.
     */
    public void encode(final FriendlyByteBuf buffer) {
        buffer.writeInt(bulletin.id());
        buffer.m_130070_(bulletin.title());
        buffer.m_130070_(bulletin.text());
    }

    public static ClientBoundShowBulletinPacket decode(final FriendlyByteBuf buffer) {
        final var id = buffer.readInt();
        final var title = buffer.m_130277_();
        final var text = buffer.m_130277_();
        final var bulletin = new BulletinInfo(id, title, text);
        return new ClientBoundShowBulletinPacket(bulletin);
    }

    public boolean handle(final Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> BulletinScreen.showScreen(bulletin));
    }
}
