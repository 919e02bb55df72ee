package com.sydalix.mod.client.gui.club;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.club.ClubInfo;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.club.ClubPage;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundClubListOpenPacket;
import com.sydalix.mod.packet.ServerBoundClubSendJoinRequestPacket;
import com.mojang.blaze3d.vertex.PoseStack;

/**
 * This screen is for showing a list of clubs via
 * {@link com.sydalix.mod.client.gui.club.ClubItemWidget}
 * wrapping into 2 columns, starting left to right
 * then wrapping to the next row.
 *
 */
public class ClubPageScreen extends PageScreen<ClubPage, ClubInfo, Object, Object> {

    public static void showScreen(ClubPage clubPage) {
        var screen = new ClubPageScreen(clubPage);
        ScreenStack.getInstance().push(screen);
    }

    /**
     * This screen sends no club id, because the club list is not scoped to a single club.
     */
    protected ClubPageScreen(ClubPage page) {
        super(I18n.getLabel("club.list.menu.title"), page);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        m_142416_(new BackButton(10, 10));
        initList();
    }

    private void initList() {
        int x = 10; // start x
        int y = 35; // start y
        // calculate width
        // half of screen size - 20 (10 either side as margin)
        int widgetWidth = (f_96543_ / 2) - 20;
        var clubs = page.getItems();
        for (var item : clubs) {
            var widget = new ClubItemWidget(x, y, widgetWidth, 70, item, this::onSendJoinRequestClick);
            m_142416_(widget);
            // The x advance includes a 2px gap. From the example: 10, then 202; next 394, and 394
            // + 190 > 410, so the row wraps after two cards.
            x += widgetWidth + 2; // add 2px to separate horizontally
            if (x + widgetWidth > f_96543_ - 10) {
                // end of line, back to x start, down a line
                x = 10;
                // A 70px card plus a 5px gap gives 75px per row.
                y += 75; // add 5 to separate vertically
            }
        }
    }

    private void onSendJoinRequestClick(ClubInfo clubInfo) {
        // The screen closes before the join request is sent.
        m_7379_(); // close screen
        var packet = new ServerBoundClubSendJoinRequestPacket(clubInfo.clubId());
        Network.sendToServer(packet);
    }

    @Override
    public void onChangePage(int newPageNumber) {
        var packet = new ServerBoundClubListOpenPacket(newPageNumber);
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        // The title uses the title field directly, while the other screens call the accessor.
        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
        // item widgets will draw themselves
    }

    @Override
    public void m_7379_() {
        // Closing also pops the screen stack, which returns to the previous screen.
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
