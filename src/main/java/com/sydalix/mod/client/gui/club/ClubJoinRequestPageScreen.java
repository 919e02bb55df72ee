/*
 * Shows one page of a club's join requests as a vertical list of ClubJoinRequestLine rows, each
 * wired to onAccept and onDeny, and asks the server for another page through onChangePage using
 * the stored clubId. The constructor is private, so showScreen is the only way in, and it pushes
 * the screen onto ScreenStack. The m_7379_ override steps ScreenStack back, and both row actions
 * call m_7379_ before sending their packet.
 */
package com.sydalix.mod.client.gui.club;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.club.joinrequest.ClubJoinRequestPlayerInfo;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.club.ClubJoinRequestPage;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundClubAcceptJoinRequestPacket;
import com.sydalix.mod.packet.ServerBoundClubDenyJoinRequestPacket;
import com.sydalix.mod.packet.ServerBoundClubJoinRequestPageRequestPacket;
import com.mojang.blaze3d.vertex.PoseStack;

/**
 * A screen for a club join request page, this allows a club member with appropriate permissions
 * to view all the join request for that club, accept, or deny them.
 *
 */
public class ClubJoinRequestPageScreen
        extends PageScreen<ClubJoinRequestPage, ClubJoinRequestPlayerInfo, Object, Object> {

    /**
     * Used only to tag page requests in onChangePage; the accept and deny packets carry just the
     * player's id.
     */
    private final int clubId;

    public static void showScreen(int clubId, ClubJoinRequestPage page) {
        var screen = new ClubJoinRequestPageScreen(clubId, page);
        ScreenStack.getInstance().push(screen);
    }

    private ClubJoinRequestPageScreen(int clubId, ClubJoinRequestPage page) {
        super(I18n.getLabel("club.join-requests.menu.title"), page);
        this.clubId = clubId;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // back button
        m_142416_(new BackButton(10, 10));
        // create list items, each item is one join request
        initList();
    }

    /**
     * Rows start at y 35 and step 25 apart, 20 in from the left and f_96543_ - 40 wide. With
     * f_96543_ at 400, three items land at y 35, 60 and 85, each 360 wide. An empty page adds no
     * rows.
     */
    private void initList() {
        int y = 35;
        var items = page.getItems();
        for (var item : items) {
            var widget = new ClubJoinRequestLine(20, y, f_96543_ - 40,
                    item, this::onAccept, this::onDeny);
            y += 25;
            m_142416_(widget);
        }
    }

    /**
     * The packet holds only info.player().id() and nothing about the club. Because m_7379_ runs
     * this class's override first, the ScreenStack step back happens before the packet is sent.
     */
    private void onAccept(ClubJoinRequestPlayerInfo info) {
        m_7379_(); // close screen
        var packet = new ServerBoundClubAcceptJoinRequestPacket(info.player().id());
        Network.sendToServer(packet);
    }

    private void onDeny(ClubJoinRequestPlayerInfo info) {
        m_7379_(); // close screen
        var packet = new ServerBoundClubDenyJoinRequestPacket(info.player().id());
        Network.sendToServer(packet);
    }

    @Override
    public void onChangePage(int newPageNumber) {
        var packet = new ServerBoundClubJoinRequestPageRequestPacket(clubId, newPageNumber);
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        m_93215_(poseStack, f_96547_, m_96636_(), f_96543_ / 2, 10,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
