/*
 * Builds a column of buttons for managing one club, one for each permission flag set in the
 * ClubManageInfo it was given, and every button's click sends a packet to the server. Buttons
 * stack downward from y 30 in 25-pixel steps, so hidden buttons leave no gaps. The screen is
 * entered through showScreen, which pushes it onto ScreenStack, and its m_7379_ override steps
 * ScreenStack back. The flags are read when m_7856_ runs, so the buttons reflect the info captured
 * at construction.
 */
package com.sydalix.mod.client.gui.club;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.club.ClubManageInfo;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundClubDisbandPacket;
import com.sydalix.mod.packet.ServerBoundClubEditMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundClubJoinRequestPageRequestPacket;
import com.sydalix.mod.packet.ServerBoundClubMemberPageOpenPacket;
import com.sydalix.mod.packet.ServerBoundClubRankPageOpenPacket;
import com.sydalix.mod.packet.ServerBoundClubSendInvitePacket;
import com.sydalix.mod.packet.ServerBoundClubSetAllowJoinRequestsPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;

/**
 * The club manage menu screen.
 *
 */
public class ClubManageMenuScreen extends Screen {

    /**
     * Holds the player's permissions and club state; the join-request toggle's label and the
     * boolean it sends are fixed from it when the buttons are built.
     */
    private final ClubManageInfo clubManageInfo;

    public static void showScreen(ClubManageInfo clubManageInfo) {
        var screen = new ClubManageMenuScreen(clubManageInfo);
        ScreenStack.getInstance().push(screen);
    }

    private ClubManageMenuScreen(ClubManageInfo clubManageInfo) {
        // The title puts clubName into the localized label, then passes it through
        // ComponentUtil.buildColoredTextComponent.
        super(ComponentUtil.buildColoredTextComponent(
                I18n.getLabel("club.manage.menu.title", clubManageInfo.clubName())));
        this.clubManageInfo = clubManageInfo;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Running y position; each shown button takes 20 pixels of height plus a 5-pixel gap. With
        // every flag set, the seven buttons sit at y 30, 55, 80, 105, 130, 155 and 180, with the
        // disband button last.
        int y = 30;

        // view join requests
        if (clubManageInfo.viewJoinRequests()) {
            // Every button here uses x f_96543_ / 2 with centerAligned and a 150 by 20 size. The
            // join request list is requested at page 1 of this club.
            var joinRequestsButton = ECButton.Builder
                    .start(f_96543_ / 2, y, 150, 20)
                    .withLabel(I18n.getLabel("club.manage.menu.button.view-join-requests.label"))
                    .withOnClick(() -> Network.sendToServer(new ServerBoundClubJoinRequestPageRequestPacket(clubManageInfo.clubId(), 1)))
                    .centerAligned()
                    .complete();
            m_142416_(joinRequestsButton);
            y += 25;
        }

        // send invite
        if (clubManageInfo.sendInvites()) {
            var sendInviteButton = ECButton.Builder
                    .start(f_96543_ / 2, y, 150, 20)
                    .withLabel(I18n.getLabel("club.manage.menu.button.send-invite.label"))
                    .withOnClick(() -> Network.sendToServer(new ServerBoundClubSendInvitePacket()))
                    .centerAligned()
                    .complete();
            m_142416_(sendInviteButton);
            y += 25;
        }

        // view members
        if (clubManageInfo.viewMembers()) {
            var viewClubMembers = ECButton.Builder
                    .start(f_96543_ / 2, y, 150, 20)
                    .withLabel(I18n.getLabel("club.manage.menu.button.view-members.label"))
                    .withOnClick(() -> Network.sendToServer(new ServerBoundClubMemberPageOpenPacket(clubManageInfo.clubId(), 1)))
                    .centerAligned()
                    .complete();
            m_142416_(viewClubMembers);
            y += 25;
        }


        // edit club details
        if (clubManageInfo.editDetails()) {
            // editDetails gates three buttons at once: edit details, manage ranks and the
            // join-request toggle. This branch therefore advances y by 75.
            var editDetailsButton = ECButton.Builder
                    .start(f_96543_ / 2, y, 150, 20)
                    .withLabel(I18n.getLabel("club.manage.menu.button.edit-details.label"))
                    .withOnClick(() -> Network.sendToServer(new ServerBoundClubEditMenuOpenPacket()))
                    .centerAligned()
                    .complete();
            m_142416_(editDetailsButton);
            y += 25;

            // rank manager
            var manageRanksButton = ECButton.Builder
                    .start(f_96543_ / 2, y, 150, 20)
                    .withLabel(I18n.getLabel("club.manage.menu.button.manage-ranks.label"))
                    .withOnClick(() -> Network.sendToServer(new ServerBoundClubRankPageOpenPacket(clubManageInfo.clubId(), 1)))
                    .centerAligned()
                    .complete();
            m_142416_(manageRanksButton);
            y += 25;

            // switch off/on join requests
            var toggleJoinRequestsBuilder = ECButton.Builder
                    .start(f_96543_ / 2, y, 150, 20);

            // The toggle sends the opposite of the current joinRequestsEnabled value. Enabled
            // gives the turn-off label and sends false; disabled gives the turn-on label and sends
            // true. The choice is fixed when m_7856_ runs.
            if (clubManageInfo.joinRequestsEnabled()) {
                toggleJoinRequestsBuilder = toggleJoinRequestsBuilder
                        .withLabel(I18n.getLabel("club.manage.menu.button.turn-off-join-requests.label"))
                        .withOnClick(() -> Network.sendToServer(new ServerBoundClubSetAllowJoinRequestsPacket(false)));
            } else {
                toggleJoinRequestsBuilder = toggleJoinRequestsBuilder
                        .withLabel(I18n.getLabel("club.manage.menu.button.turn-on-join-requests.label"))
                        .withOnClick(() -> Network.sendToServer(new ServerBoundClubSetAllowJoinRequestsPacket(true)));
            }
            // centerAligned and complete are applied after the branch, so both label variants
            // share the same position and size.
            var toggleJoinRequestsButton = toggleJoinRequestsBuilder
                    .centerAligned()
                    .complete();
            m_142416_(toggleJoinRequestsButton);
            y += 25;
        }

        // disband club
        if (clubManageInfo.disbandClub()) {
            var disbandClubButton = ECButton.Builder
                    .start(f_96543_ / 2, y, 150, 20)
                    .withLabel(I18n.getLabel("club.manage.menu.button.disband-club.label"))
                    .withOnClick(() -> Network.sendToServer(new ServerBoundClubDisbandPacket()))
                    .centerAligned()
                    .complete();
            // No y step follows because disband is always the last button.
            m_142416_(disbandClubButton);
        }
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
