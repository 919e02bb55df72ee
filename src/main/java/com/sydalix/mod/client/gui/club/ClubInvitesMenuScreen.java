/*
 * Paged screen that lists club join invites, one ClubJoinInviteLine for each
 * ClubJoinRequestClubInfo on the current page, each wired to onAccept and onDeny. Either choice
 * first closes the screen through m_7379_, which also pops ScreenStack, and then sends only the
 * club id in an accept or deny packet. Moving to another page asks the server for it through a
 * ServerBoundClubInvitesScreenOpenPacket rather than slicing locally.
 */
package com.sydalix.mod.client.gui.club;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.club.joinrequest.ClubJoinRequestClubInfo;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.club.ClubJoinInvitePage;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundClubAcceptInviteRequestPacket;
import com.sydalix.mod.packet.ServerBoundClubDenyInviteRequestPacket;
import com.sydalix.mod.packet.ServerBoundClubInvitesScreenOpenPacket;
import com.mojang.blaze3d.vertex.PoseStack;

public class ClubInvitesMenuScreen extends PageScreen<ClubJoinInvitePage, ClubJoinRequestClubInfo, Object, Object> {
    public static void showScreen(final ClubJoinInvitePage page) {
        final ClubInvitesMenuScreen screen = new ClubInvitesMenuScreen(page);
        ScreenStack.getInstance().push(screen);
    }

    protected ClubInvitesMenuScreen(final ClubJoinInvitePage page) {
        super(I18n.getLabel("club.my-join-invites.menu.title"), page);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        initItems();
    }

    private void initItems() {
        // Lines start at y 30 and step down 25 each, so the third sits at 80; nothing here limits
        // how many lines are placed.
        int y = 30;

        for (final ClubJoinRequestClubInfo item : page.getItems()) {
            // Each line starts at x 20 and spans f_96543_ - 40, leaving 20 on both sides.
            final ClubJoinInviteLine widget = new ClubJoinInviteLine(20, y, this.f_96543_ - 40, item,
                    this::onAccept, this::onDeny);

            y += 25;

            m_142416_(widget);
        }
    }

    private void onAccept(final ClubJoinRequestClubInfo info) {
        // The screen closes before the packet is sent, and only clubId from the info goes to the
        // server.
        m_7379_();
        final ServerBoundClubAcceptInviteRequestPacket packet = new ServerBoundClubAcceptInviteRequestPacket(info.clubId());
        Network.sendToServer(packet);
    }

    private void onDeny(final ClubJoinRequestClubInfo info) {
        // Mirrors onAccept: close first, then send the same club id in the deny packet.
        m_7379_();
        final ServerBoundClubDenyInviteRequestPacket packet = new ServerBoundClubDenyInviteRequestPacket(info.clubId());
        Network.sendToServer(packet);
    }

    @Override
    public void onChangePage(final int newPageNumber) {
        final ServerBoundClubInvitesScreenOpenPacket packet = new ServerBoundClubInvitesScreenOpenPacket(newPageNumber);
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
        m_7333_(poseStack);
        // The title is drawn centred at y 10 over m_7333_, before super.m_6305_ draws the lines.
        m_93215_(poseStack, f_96547_, m_96636_(), f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
