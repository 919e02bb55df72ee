/*
 * Screen that lists one page of chat tags as a grid of ChatTagItemWidget cards, built in m_7856_
 * from page.getItems(). A click on a card's button calls m_7379_ and then sends a
 * ServerBoundChatTagSetPacket with the tag id and the negation of its current active flag. Page
 * changes are not sliced locally: onChangePage sends the new page number to the server in a
 * ServerBoundChatTagMenuOpenPacket.
 */
package com.sydalix.mod.client.gui.chattag;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.chattag.ChatTagItem;
import com.sydalix.mod.chattag.ChatTagPage;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundChatTagMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundChatTagSetPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;

public class ChatTagMenu extends PageScreen<ChatTagPage, ChatTagItem, Object, Object> {

    public static void showScreen(final ChatTagPage page) {
        final ChatTagMenu screen = new ChatTagMenu(page);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private ChatTagMenu(final ChatTagPage page) {
        super(I18n.getLabel("chat-tags.menu.title"), page);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Three columns; wraps to a new row once the right edge is reached
        int x = 10;
        int y = 20;
        // Each column gets a third of f_96543_ minus 20; e.g. f_96543_ = 320 gives 100, so cards
        // start at x 10, 110 and 210, and after the third x is 310, 310 + 100 > 310, and the next
        // row begins.
        final int widthPerItem = (f_96543_ - 20) / 3;

        for (final ChatTagItem item : page.getItems()) {
            final ChatTagItemWidget widget = new ChatTagItemWidget(x, y, widthPerItem, item, clickedItem -> {
                m_7379_();
                // Sending !isActive means an active tag is asked to be removed and an inactive one
                // to be set.
                final ServerBoundChatTagSetPacket packet = new ServerBoundChatTagSetPacket(clickedItem.id(), !clickedItem.isActive());
                Network.sendToServer(packet);
            });

            m_142416_(widget);

            x += widthPerItem;
            // A new row starts once another item would run past width - 10, which with integer
            // division happens after three items.
            if (x + widthPerItem > f_96543_-10) {
                x = 10;
                // Rows are 80 apart, which leaves 10 pixels below each 70-high card.
                y += 80;
            }
        }
    }

    @Override
    public void onChangePage(final int newPageNumber) {
        final ServerBoundChatTagMenuOpenPacket packet = new ServerBoundChatTagMenuOpenPacket(newPageNumber);
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
        // m_7333_ runs before super.m_6305_, so the added widgets are drawn on top of it.
        m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
