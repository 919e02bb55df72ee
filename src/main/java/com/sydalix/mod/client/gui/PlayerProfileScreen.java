/*
 * Shows one player's profile from a PlayerProfileInfo that the screen keeps for its whole life,
 * with the player's ign as the title. m_7856_ adds an online or offline field at x f_96543_ - 10
 * with right alignment, then a column of labelled fields from y 35 downward. Each field's y is a
 * running total that grows by one standard line height after every field added. Absent optional
 * values (nickname, last seen, job, university house, club, ride style, donator level) therefore
 * leave no gap. m_6305_ draws the background, the centred title and then the superclass.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.profile.PlayerProfileInfo;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * Screen for displaying player profile information.
 * <p>
 * Does not make any server calls.
 */
public class PlayerProfileScreen extends Screen {

    private final PlayerProfileInfo playerProfileInfo;

    public static void showScreen(PlayerProfileInfo playerProfileInfo) {
        PlayerProfileScreen screen = new PlayerProfileScreen(playerProfileInfo);
        Minecraft.m_91087_().m_91152_(screen);
    }

    protected PlayerProfileScreen(final PlayerProfileInfo playerProfileInfo) {
        // playerProfileInfo and its player() are dereferenced here, so neither may be null.
        super(ComponentUtil.buildColoredTextComponent(playerProfileInfo.player().ign()));
        this.playerProfileInfo = playerProfileInfo;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Online status
        ECField onlineStatusField = ECField.Builder
            .start(this.f_96543_ - 10, 10, this.f_96543_ - 20)
            .withLabel(
                this.playerProfileInfo.onlineNow()
                ? I18n.getLabel("player-profile.menu.online-now")
                : I18n.getLabel("player-profile.menu.offline")
            )
            .rightAligned()
            .complete();
        this.m_142416_(onlineStatusField);

        // Body
        int x = 10;
        // Starts below the title drawn at y 10 and the status field at y 10.
        int y = 35;

        // Player name is already in window title
        // Nickname
        if (this.playerProfileInfo.player().hasNickname()) {
            ECField nicknameField = ECField.Builder
                .start(x, y, this.f_96543_ - 20)
                .withLabel(I18n.getLabel("player-profile.menu.field.nickname.label"))
                .withValue(this.playerProfileInfo.player().nickname())
                .complete();
            this.m_142416_(nicknameField);
            // For example, with a nickname the join date lands at 35 plus one line height; without
            // one it lands at 35.
            y += GuiUtil.getStandardLineHeight();
        }

        // Join date
        ECField joinDateField = ECField.Builder
            .start(x, y, this.f_96543_ - 20)
            .withLabel(I18n.getLabel("player-profile.menu.field.join-date.label"))
            .withValue(this.playerProfileInfo.joinDate())
            .complete();
        this.m_142416_(joinDateField);
        y += GuiUtil.getStandardLineHeight();

        // Join date is always shown, but a null lastSeen skips this row and its y step.
        if (this.playerProfileInfo.lastSeen() != null) {
            ECField lastSeenField = ECField.Builder
                .start(x, y, this.f_96543_ - 20)
                .withLabel(I18n.getLabel("player-profile.menu.field.last-seen.label"))
                .withValue(this.playerProfileInfo.lastSeen())
                .complete();
            this.m_142416_(lastSeenField);
            y += GuiUtil.getStandardLineHeight();
        }

        // Xp
        ECField xpField = ECField.Builder
            .start(x, y, this.f_96543_ - 20)
            .withLabel(I18n.getLabel("player-profile.menu.field.xp.label"))
            .withValue(this.playerProfileInfo.xp())
            .complete();
        this.m_142416_(xpField);
        y += GuiUtil.getStandardLineHeight();

        // Rank
        ECField rankField = ECField.Builder
            .start(x, y, this.f_96543_ - 20)
            .withLabel(I18n.getLabel("player-profile.menu.field.rank.label"))
            .withValue(this.playerProfileInfo.rank())
            .withValueColor(this.playerProfileInfo.rankColor())
            .complete();
        this.m_142416_(rankField);
        y += GuiUtil.getStandardLineHeight();

        // Job
        if (this.playerProfileInfo.job() != null) {
            ECField jobField = ECField.Builder
                .start(x, y, this.f_96543_ - 20)
                .withLabel(I18n.getLabel("player-profile.menu.field.job.label"))
                .withValue(this.playerProfileInfo.job())
                .complete();
            this.m_142416_(jobField);
            y += GuiUtil.getStandardLineHeight();
        }

        // University house
        if (this.playerProfileInfo.universityHouse() != null) {
            ECField universityHouseField = ECField.Builder
                .start(x, y, this.f_96543_ - 20)
                .withLabel(I18n.getLabel("player-profile.menu.field.university-house.label"))
                .withValue(this.playerProfileInfo.universityHouse())
                .complete();
            this.m_142416_(universityHouseField);
            y += GuiUtil.getStandardLineHeight();
        }

        // Club
        if (this.playerProfileInfo.club() != null) {
            ECField clubField = ECField.Builder
                .start(x, y, this.f_96543_ - 20)
                .withLabel(I18n.getLabel("player-profile.menu.field.club.label"))
                .withValue(this.playerProfileInfo.club())
                .complete();
            this.m_142416_(clubField);
            y += GuiUtil.getStandardLineHeight();
        }

        // Horse count
        ECField houseCountField = ECField.Builder
            .start(x, y, this.f_96543_ - 20)
            .withLabel(I18n.getLabel("player-profile.menu.field.horse-count.label"))
            .withValue(this.playerProfileInfo.horseCount())
            .complete();
        this.m_142416_(houseCountField);
        y += GuiUtil.getStandardLineHeight();

        // Ride style preference
        if (this.playerProfileInfo.rideStylePreference() != null) {
            ECField rideStyleField = ECField.Builder
                .start(x, y, this.f_96543_ - 20)
                .withLabel(I18n.getLabel("player-profile.menu.field.ride-style.label"))
                .withValue(this.playerProfileInfo.rideStylePreference().getTranslatedName())
                .complete();
            this.m_142416_(rideStyleField);
            y += GuiUtil.getStandardLineHeight();
        }

        // Donator level
        if (this.playerProfileInfo.donatorLevel() != null) {
            ECField donatorLevelField = ECField.Builder
                .start(x, y, this.f_96543_ - 20)
                .withLabel(I18n.getLabel("player-profile.menu.field.donator-level.label"))
                .withValue(this.playerProfileInfo.donatorLevel().getTranslatedName())
                .complete();
            // No y step follows, since no field comes after this one.
            this.m_142416_(donatorLevelField);
        }

    }

    @Override
    public void m_6305_(final PoseStack pPoseStack, final int pMouseX, final int pMouseY, final float pPartialTick) {
        this.m_7333_(pPoseStack);
        this.m_93215_(pPoseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
    }

}
