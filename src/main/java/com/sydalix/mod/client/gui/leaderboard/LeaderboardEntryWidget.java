/*
 * Lays out one row of a leaderboard table as four side-by-side fields: position, player name,
 * score and time. A null entry produces the header row, filled with localized column titles in
 * aqua plus a caller-supplied score title, while a non-null entry fills the same columns with that
 * entry's values in white. The fields are built once in the constructor, and each m_6305_ call is
 * passed on to them in column order.
 */
package com.sydalix.mod.client.gui.leaderboard;

import com.sydalix.common.Argb;
import com.sydalix.common.DateFormatter;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.leaderboard.LeaderboardEntryInfo;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Date;

public class LeaderboardEntryWidget extends ECWidget {
    private final ECField positionLabel;
    private final ECField ignLabel;
    private final ECField scoreLabel;
    private final ECField timeLabel;

    private static final int POS_X = 0;
    private static final int POS_WIDTH = 25;

    /**
     * Each column starts 5 pixels after the previous one ends, so columns sit at 0, 30, 185 and
     * 270 and the row spans 350 pixels regardless of the widget width.
     */
    private static final int IGN_X = POS_X + POS_WIDTH + 5;
    private static final int IGN_WIDTH = 150;

    private static final int SCORE_X = IGN_X + IGN_WIDTH + 5;
    private static final int SCORE_WIDTH = 80;

    private static final int TIME_X = SCORE_X + SCORE_WIDTH + 5;
    private static final int TIME_WIDTH = 80;

    protected LeaderboardEntryWidget(int x, int y, int width, int height, String scoreLabelText, LeaderboardEntryInfo entry) {
        super(x, y, width, height);
        this.positionLabel = ECField.Builder.start(dx(POS_X), dy(0),POS_WIDTH)
                .withValue(entry != null ? entry.position() : I18n.getLabel("leaderboard.menu.table.header.pos.label"))
                .withValueColor(entry != null ? Argb.ARGB_WHITE : Argb.ARGB_AQUA)
                .complete();
        this.ignLabel = ECField.Builder.start(dx(IGN_X), dy(0), IGN_WIDTH)
                .withValue(entry != null ? entry.player().ign() : I18n.getLabel("leaderboard.menu.table.header.ign.label"))
                .withValueColor(entry != null ? Argb.ARGB_WHITE : Argb.ARGB_AQUA)
                .complete();
        this.scoreLabel = ECField.Builder.start(dx(SCORE_X), dy(0), SCORE_WIDTH)
                .withValue(entry != null ? entry.score() : scoreLabelText)
                .withValueColor(entry != null ? Argb.ARGB_WHITE : Argb.ARGB_AQUA)
                .complete();
        this.timeLabel = ECField.Builder.start(dx(TIME_X), dy(0), TIME_WIDTH)
                .withValue(entry != null ? DateFormatter.formatDateFull(new Date(entry.timeStamp())) : I18n.getLabel("leaderboard.menu.table.header.time.label"))
                .withValueColor(entry != null ? Argb.ARGB_WHITE : Argb.ARGB_AQUA)
                .complete();
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.positionLabel.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.ignLabel.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.scoreLabel.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.timeLabel.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // Rows take no click action and report every click as unhandled.
        return false;
    }
}
