/*
 * Shows one page of the player's inventory as a titled list: a name/quantity header, then one
 * PlayerInventoryItemWidget per item of the PlayerInventoryPage. showScreen builds the screen and
 * hands it to the Minecraft client instance. m_7856_ runs the PageScreen setup first, then adds
 * the header, then the rows. Changing page does nothing on the client except send a
 * ServerBoundPlayerInventoryScreenRefreshPacket with the requested page number.
 */
package com.sydalix.mod.client.gui.inventory;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundPlayerInventoryScreenRefreshPacket;
import com.sydalix.mod.player.inventory.PlayerInventoryListItem;
import com.sydalix.mod.player.inventory.PlayerInventoryPage;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;

public class PlayerInventoryScreen extends PageScreen<PlayerInventoryPage, PlayerInventoryListItem, Object, Object> {

    public static void showScreen(PlayerInventoryPage page) {
        PlayerInventoryScreen screen = new PlayerInventoryScreen(page);
        Minecraft.m_91087_().m_91152_(screen);
    }

    protected PlayerInventoryScreen(PlayerInventoryPage page) {
        // The title is a translated label looked up by key, and the page goes to PageScreen, from
        // which initItems reads it back as page.
        super(I18n.getLabel("player-inventory.menu.title"), page);
    }

    @Override
    protected void m_7856_() {
        // super.m_7856_ runs before initHeader and initItems, so the base PageScreen setup is in
        // place before this screen adds its own widgets.
        super.m_7856_();
        initHeader();
        initItems();
    }

    @Override
    public void onChangePage(int newPageNumber) {
        // Only the new page number is sent, and the page this screen holds is left as it is.
        ServerBoundPlayerInventoryScreenRefreshPacket packet = new ServerBoundPlayerInventoryScreenRefreshPacket(newPageNumber);
        Network.sendToServer(packet);
    }

    private void initHeader() {
        int y = 20;

        ECField nameLabel = ECField.Builder.start(10, y, f_96543_)
                .withValue(I18n.getLabel("player-inventory.menu.header.name.label"))
                .complete();

        m_142416_(nameLabel);

        // The quantity header is placed 60 in from f_96543_, so it moves with f_96543_ each time
        // m_7856_ runs.
        ECField quantityLabel = ECField.Builder.start(f_96543_ - 60, y, f_96543_)
                .withValue(I18n.getLabel("player-inventory.menu.header.quantity.label"))
                .complete();

        m_142416_(quantityLabel);
    }

    private void initItems() {
        int x = 10;
        // The first row starts one spaced line below the header row at y 20.
        int y = 20 + GuiUtil.getSpacedLineHeight();
        for (PlayerInventoryListItem item : page.getItems()) {
            // Rows are inset 10 on each side: x is 10 and the width is f_96543_ - 20.
            PlayerInventoryItemWidget card = new PlayerInventoryItemWidget(x, y, f_96543_ - 20, item);
            // y advances by each card's m_93694_ value with no extra gap, where the job screens
            // add 2.
            y += card.m_93694_();
            m_142416_(card);
        }
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // m_7333_ is called before the title and super.m_6305_, so whatever it puts on screen sits
        // beneath them.
        m_7333_(poseStack);

        // The title comes from m_96636_ and is centred on half of f_96543_ at y 10.
        m_93215_(
                poseStack,
                this.f_96547_,
                m_96636_(),
                f_96543_ / 2,
                10,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY
        );

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
