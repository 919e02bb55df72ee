/*
 * Opens the club entry menu with up to three buttons: create club when canCreateClub is set,
 * manage club when canManageClub is set, and view clubs always. Create opens ClubCreateMenuScreen
 * locally with the cost string, while manage and view send packets to the server, with the club
 * list starting at page 1. The flags and cost come from showScreen, which pushes the screen onto
 * ScreenStack, and m_7379_ steps it back.
 */
package com.sydalix.mod.client.gui.club;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundClubListOpenPacket;
import com.sydalix.mod.packet.ServerBoundClubManageRequestPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;

/**
 * The entry point to everything to do with Clubs, this is where a player can create or
 * manage a club.
 *
 */
public class ClubOfficeMenuScreen extends Screen {

    private final boolean canCreateClub;
    private final boolean canManageClub;
    /**
     * Passed through unchanged to ClubCreateMenuScreen.showScreen; this screen never reads it
     * otherwise.
     */
    private final String clubCreateCost;

    public static void showScreen(boolean canCreateClub, boolean canManageClub,
                                  String clubCreateCost) {
        var screen = new ClubOfficeMenuScreen(canCreateClub, canManageClub, clubCreateCost);
        ScreenStack.getInstance().push(screen);
    }

    private ClubOfficeMenuScreen(boolean canCreateClub, boolean canManageClub,
                                 String clubCreateCost) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("club.office.menu.title")));
        this.canCreateClub = canCreateClub;
        this.canManageClub = canManageClub;
        this.clubCreateCost = clubCreateCost;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // first available button place at least would start at 45
        int y = 45;

        // only show the create club button if allowed
        if (canCreateClub) {
            var createClubButton = ECButton.Builder
                    .start(f_96543_ / 2, y, 120, 20)
                    .withLabel(I18n.getLabel("club.office.menu.button.create-club.label"))
                    .withOnClick(() -> ClubCreateMenuScreen.showScreen(clubCreateCost))
                    .centerAligned()
                    .complete();
            m_142416_(createClubButton);
            y += 25;
        }

        // only show manage club button if allowed
        if (canManageClub) {
            var manageClubButton = ECButton.Builder
                    .start(f_96543_ / 2, y, 120, 20)
                    .withLabel(I18n.getLabel("club.office.menu.button.manage-club.label"))
                    .withOnClick(() -> Network.sendToServer(new ServerBoundClubManageRequestPacket()))
                    .centerAligned()
                    .complete();
            m_142416_(manageClubButton);
            // This step is needed even though view clubs is the last button, since that button
            // reads y.
            y += 25;
        }

        // view clubs button always shows
        var viewClubsButton = ECButton.Builder
                .start(f_96543_ / 2, y, 120, 20)
                .withLabel(I18n.getLabel("club.office.menu.button.view-clubs.label"))
                .withOnClick(() -> Network.sendToServer(new ServerBoundClubListOpenPacket(1)))
                .centerAligned()
                .complete();
        m_142416_(viewClubsButton);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        // The title sits at y 5 here, higher than the y 10 used by the other club menus.
        m_93215_(poseStack, f_96547_, m_96636_(), f_96543_ / 2, 5,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    /**
     * The create-club button does not call m_7379_ before showScreen, unlike the row actions in
     * the paging screens.
     */
    @Override
    public void m_7379_() {
        super.m_7379_();
        ScreenStack.getInstance().back();
    }

}
