package com.sydalix.mod.client.gui.club;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.club.member.ClubMemberInfo;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.club.ClubMemberPage;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundClubKickMemberPacket;
import com.sydalix.mod.packet.ServerBoundClubMemberPageOpenPacket;
import com.sydalix.mod.packet.ServerBoundClubSetPlayerRankPacket;
import com.mojang.blaze3d.vertex.PoseStack;

/**
 * The member page screen, this shows a list of members via
 * {@link com.sydalix.mod.client.gui.club.ClubMemberWidget}
 * Allowing a club member, with appropriate permissions to take actions on other members.
 *
 */
public class ClubMemberPageScreen extends PageScreen<ClubMemberPage, ClubMemberInfo, Object, Object> {

    /**
     * This is used only to ask the server for another page of this club's members.
     */
    private final int clubId;

    public static void showScreen(int clubId, ClubMemberPage clubMemberPage) {
        var screen = new ClubMemberPageScreen(clubId, clubMemberPage);
        ScreenStack.getInstance().push(screen);
    }

    /**
     * The constructor is protected, unlike the other screens; callers normally go through
     * showScreen.
     */
    protected ClubMemberPageScreen(int clubId, ClubMemberPage page) {
        super(I18n.getLabel("club.members.menu.title"), page);
        this.clubId = clubId;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        m_142416_(new BackButton(10, 10));
        initList();
    }

    private void initList() {
        // x and y walk a grid, left to right, and then wrap down a row.
        int x = 10; // start x
        int y = 35;
        // calculate width
        // screen width minus 20 margin, split into 4 columns
        int widgetWidth = (f_96543_ - 20) / 4;
        var members = page.getItems();
        for (var item : members) {
            // Each card is 70px tall; rows are 75px apart, which leaves a 5px gap.
            var widget = new ClubMemberWidget(x, y, widgetWidth, 70, item,
                    this::onKickClick, this::onSetRankClick);
            m_142416_(widget);
            x += widgetWidth;
            // The row wraps when the next card would pass the right margin. Continuing the
            // example, x reaches 410, and 410 + 100 > 410, so it wraps back to 10 after four
            // cards.
            if (x + widgetWidth > f_96543_ - 10) {
                // end of line, back to x start, down a line
                x = 10;
                y += 75;
            }
        }
    }

    private void onKickClick(ClubMemberInfo item) {
        // The screen closes first, so any screen opened by the server's reply replaces this one.
        m_7379_(); // close screen
        var packet = new ServerBoundClubKickMemberPacket(item.player().id());
        Network.sendToServer(packet);
    }

    private void onSetRankClick(ClubMemberInfo item) {
        m_7379_(); // close screen
        // Only the player id is sent; the rank choice is not part of this packet.
        var packet = new ServerBoundClubSetPlayerRankPacket(item.player().id());
        Network.sendToServer(packet);
    }

    @Override
    public void onChangePage(int newPageNumber) {
        var packet = new ServerBoundClubMemberPageOpenPacket(clubId, newPageNumber);
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        m_93215_(poseStack, f_96547_, m_96636_(), f_96543_ / 2, 10,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        // The superclass draws the registered children, which includes the member cards.
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
        // member widgets will render themselves via children
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
