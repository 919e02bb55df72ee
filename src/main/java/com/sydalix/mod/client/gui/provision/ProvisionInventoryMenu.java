/*
 * Presents one page of a player's provision items as a grid of clickable widgets and reports the
 * choice to the server. Selecting an item closes the screen and then sends one of two packets. It
 * sends a bucket-contents packet when a container entity id was given, and a give-to-horse packet
 * otherwise. Changing page sends an open-menu packet for the new page number with the same horse,
 * provision and container ids. The ids and level are fixed at construction and shared by both
 * paths.
 */
package com.sydalix.mod.client.gui.provision;

import com.sydalix.common.ECLevel;
import com.sydalix.core.player.provision.PlayerProvisionItemInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundGiveProvisionToHorsePacket;
import com.sydalix.mod.packet.ServerBoundProvisionInventoryMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundSetBucketContentsPacket;
import com.sydalix.mod.provision.ProvisionInventoryPage;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;

public class ProvisionInventoryMenu extends PageScreen<ProvisionInventoryPage, PlayerProvisionItemInfo, Object, Object> {
    /**
     * May be null. It is only forwarded in the give-to-horse and page-change packets.
     */
    private final Integer horseId;
    private final int provisionId;
    /**
     * null makes onSelect send the give-to-horse packet, and non-null makes it send the
     * bucket-contents packet. It is also forwarded on page changes.
     */
    private final Integer containerEntityId;
    /**
     * Only sent with the bucket-contents packet.
     */
    private final ECLevel level;

    public static void showMenu(
            Integer horseId,
            int provisionId,
            String title,
            ProvisionInventoryPage page,
            Integer containerEntityId,
            ECLevel level) {
        var menu = new ProvisionInventoryMenu(horseId, provisionId, title, page, containerEntityId, level);
        Minecraft.m_91087_().m_91152_(menu);
    }

    protected ProvisionInventoryMenu(
            Integer horseId,
            int provisionId,
            String title,
            ProvisionInventoryPage page,
            Integer containerEntityId,
            ECLevel level
    ) {
        super(title, page);
        this.horseId = horseId;
        this.provisionId = provisionId;
        this.containerEntityId = containerEntityId;
        this.level = level;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Items are laid out three per row from x 20, y 35. Each widget is widthPerItem wide and x
        // advances by that amount. After every third item, x resets to 20 and y drops by three
        // spaced line heights. With an f_96543_ of 320, widthPerItem is 100, so the items sit at x
        // 20, 120 and 220. An empty page adds no widgets.
        var x = 20;
        var y = 35;
        // Integer division truncates. For example, an f_96543_ of 325 gives (305) / 3 = 101.
        var widthPerItem = (f_96543_ - 20) / 3;

        var countOnRow = 0;
        for (var item : page.getItems()) {
            var widget = new ProvisionItemWidget(x, y, widthPerItem, item, this::onSelect);
            m_142416_(widget);

            countOnRow++;
            x += widthPerItem;

            if (countOnRow >= 3) {
                countOnRow = 0;
                x = 20;

                y += GuiUtil.getSpacedLineHeight() * 3;
            }
        }
    }

    /**
     * Passed to every item widget as its click callback. item.uuid() identifies the chosen item in
     * either packet.
     */
    private void onSelect(PlayerProvisionItemInfo item) {
        // First, close this screen
        this.m_7379_();

        // Then, send the selected item to the server (fill the container or give it to the horse)
        var packet = containerEntityId != null
                ? new ServerBoundSetBucketContentsPacket(containerEntityId, level, item.uuid())
                : new ServerBoundGiveProvisionToHorsePacket(item.uuid(), horseId);
        Network.sendToServer(packet);
    }

    /**
     * The page change is not handled locally. The server is asked for page newPageNumber with the
     * same horse, provision and container ids.
     */
    @Override
    public void onChangePage(int newPageNumber) {
        var packet = new ServerBoundProvisionInventoryMenuOpenPacket(horseId, provisionId, newPageNumber, containerEntityId);
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(PoseStack pPoseStack, int pMouseX, int pMouseY, float pPartialTick) {
        m_7333_(pPoseStack);
        // The background and title are drawn before super.m_6305_, so the superclass output is
        // painted over them.
        m_93215_(pPoseStack, f_96547_, f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        super.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
    }
}
