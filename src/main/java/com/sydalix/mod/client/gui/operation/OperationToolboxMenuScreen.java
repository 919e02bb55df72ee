/*
 * Lists one page of operation tools as clickable cards, two per row. Picking a card calls m_7379_
 * and then sends the chosen operation's id to the server. Changing page sends only the new page
 * number. Cards are created and registered once, in m_7856_.
 */
package com.sydalix.mod.client.gui.operation;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.operation.OperationToolItemInfo;
import com.sydalix.core.operation.OperationToolPage;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundOperationSelectPacket;
import com.sydalix.mod.packet.ServerBoundOperationToolboxRequestPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class OperationToolboxMenuScreen extends PageScreen<OperationToolPage, OperationToolItemInfo, Object, Object> {
    /**
     * The only way to build this screen, since the constructor is private; the new screen is
     * passed to m_91152_.
     */
    public static void showScreen(OperationToolPage page) {
        var screen = new OperationToolboxMenuScreen(page);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private OperationToolboxMenuScreen(OperationToolPage page) {
        super(I18n.getLabel("operation.toolbox-menu.title"), page);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        initList();
    }

    @Override
    public void onChangePage(int newPageNumber) {
        // Only the page number is sent; this screen has no sort or filter state.
        var packet = new ServerBoundOperationToolboxRequestPacket(newPageNumber);
        Network.sendToServer(packet);
    }

    private void initList() {
        // Worked example with f_96543_ = 400: widgetWidth is 180. The first card goes at x 20 and
        // x becomes 200. Since 200 + 180 is not above 380, the second card stays on the same row.
        // Then x becomes 380, which wraps to x 20 and y 110, so there are two cards per row. The
        // 85 step leaves a 5 gap below each 80-high card.
        var x = 20;
        var y = 25;
        for (var operationItem : page.getItems()) {
            final var widgetWidth = (f_96543_ - 40) / 2;
            final var widget = new OperationToolWidget(x, y, widgetWidth, 80, operationItem, this::onItemClick);
            x += widgetWidth;
            // wrap to the next row when the next widget would not fit
            if (x + widgetWidth > f_96543_ - 20) {
                x = 20;
                y += 85;
            }
            m_142416_(widget);
        }
    }

    private void onItemClick(OperationToolItemInfo operationToolItemInfo) {
        // m_7379_ is called before the selection packet is sent.
        this.m_7379_();
        var packet = new ServerBoundOperationSelectPacket(operationToolItemInfo.id());
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        // The title is drawn at f_96543_ / 2, 10 before the parent's drawing, which runs last.
        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
