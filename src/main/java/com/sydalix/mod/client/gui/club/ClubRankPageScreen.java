/*
 * Shows one page of a club's ranks as a grid of ClubRankWidget cards, with a back button and a
 * create-rank button. None of the actions change local state: editing a name or level, setting the
 * default, creating a rank and changing page each only send a server-bound packet. showScreen
 * builds the screen and pushes it onto ScreenStack, and m_7379_ pops it again with back(). Because
 * m_7856_ rebuilds the grid from the page it was given, newer data only appears when a new screen
 * is built.
 */
package com.sydalix.mod.client.gui.club;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.club.rank.ClubRankInfo;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.club.ClubRankPage;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundClubRankCreatePacket;
import com.sydalix.mod.packet.ServerBoundClubRankEditLevelPacket;
import com.sydalix.mod.packet.ServerBoundClubRankEditNamePacket;
import com.sydalix.mod.packet.ServerBoundClubRankPageOpenPacket;
import com.sydalix.mod.packet.ServerBoundClubRankSetDefaultPacket;
import com.mojang.blaze3d.vertex.PoseStack;

public class ClubRankPageScreen extends PageScreen<ClubRankPage, ClubRankInfo, Object, Object> {

    /**
     * The club this page belongs to, needed only by onChangePage, since the rank packets carry
     * just a rankId.
     */
    private final int clubId;

    /**
     * The constructor is private, so this is the only way to create the screen, and every created
     * screen lands on ScreenStack.
     */
    public static void showScreen(int clubId, ClubRankPage page) {
        var screen = new ClubRankPageScreen(clubId, page);
        ScreenStack.getInstance().push(screen);
    }

    private ClubRankPageScreen(int clubId, ClubRankPage page) {
        super(I18n.getLabel("club.ranks.menu.title"), page);
        this.clubId = clubId;
    }

    @Override
    protected void m_7856_() {
        // Widgets are added after super, in the order back button, rank grid, create button.
        super.m_7856_();
        m_142416_(new BackButton(10, 10));
        initList();
        initButtons();
    }

    private void initList() {
        int x = 10;
        int y = 35;
        // Splits the space inside a 10-pixel margin on each side into four columns, e.g. f_96543_
        // 420 gives (420 - 20) / 4 = 100.
        int widgetWidth = (f_96543_ - 20) / 4;
        for (var item : page.getItems()) {
            var widget = new ClubRankWidget(x, y, widgetWidth, 90, item, this::onEditName, this::onEditLevel,
                    this::onSetDefault);
            m_142416_(widget);
            x += widgetWidth;
            // Wraps once the next card would cross the right margin; with 420 and width 100, x
            // goes 110, 210, 310, 410, and 410 + 100 > 410 starts a new row after the fourth card.
            // Rows are 95 apart for 90-high cards, leaving a 5-pixel gap.
            if (x + widgetWidth > f_96543_ - 10) {
                x = 10;
                y += 95;
            }
        }
    }

    /**
     * The three card callbacks send only the rank id; whatever follows, such as a prompt or a
     * refreshed page, comes from the server's reply.
     */
    private void onEditName(ClubRankInfo clubRankInfo) {
        var packet = new ServerBoundClubRankEditNamePacket(clubRankInfo.rankId());
        Network.sendToServer(packet);
    }

    private void onEditLevel(ClubRankInfo clubRankInfo) {
        var packet = new ServerBoundClubRankEditLevelPacket(clubRankInfo.rankId());
        Network.sendToServer(packet);
    }

    private void onSetDefault(ClubRankInfo clubRankInfo) {
        var packet = new ServerBoundClubRankSetDefaultPacket(clubRankInfo.rankId());
        Network.sendToServer(packet);
    }

    private void initButtons() {

        // Placed 25 above f_96544_ with a height of 20, so it ends 5 pixels short of that value.
        var createRankButton = ECButton.Builder.start(40, f_96544_ - 25, 100, 20)
                .withLabel(I18n.getLabel("club.ranks.menu.button.create.label"))
                .withOnClick(() -> Network.sendToServer(new ServerBoundClubRankCreatePacket())).complete();

        m_142416_(createRankButton);
    }

    @Override
    public void onChangePage(int newPageNumber) {
        // Only a request: this screen keeps showing the old page until the server's reply builds a
        // new one.
        var packet = new ServerBoundClubRankPageOpenPacket(clubId, newPageNumber);
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(PoseStack PoseStack, int mouseX, int mouseY, float partialTicks) {
        // The background is drawn first and the title centred at half of f_96543_, y 10; super is
        // called after both.
        this.m_7333_(PoseStack);
        this.m_93215_(PoseStack, this.f_96547_, this.m_96636_(), this.f_96543_ / 2, 10,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(PoseStack, mouseX, mouseY, partialTicks);
    }

    @Override
    public void m_7379_() {
        // Popping ScreenStack here keeps the stack in step with whatever screen is actually
        // closed.
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
