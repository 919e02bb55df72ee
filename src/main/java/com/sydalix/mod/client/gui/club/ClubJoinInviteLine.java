/*
 * One 20-pixel row for an invite from a club. The club name, hours-since text and message are
 * drawn as plain strings at 80-pixel steps, followed by accept and deny buttons placed from the
 * row's width. All labels are built in the constructor, so the hours-since value stays as it was
 * then. Clicks go to accept first, then deny, and either hands the whole info object to its
 * consumer.
 */
package com.sydalix.mod.client.gui.club;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.club.joinrequest.ClubJoinRequestClubInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class ClubJoinInviteLine extends ECWidget {

    private final String clubLabel;
    private final String hoursSinceLabel;
    private final String textLabel;
    private final ECButton acceptButton;
    private final ECButton denyButton;

    protected ClubJoinInviteLine(final int x, final int y, final int width, final ClubJoinRequestClubInfo info,
                                 final Consumer<ClubJoinRequestClubInfo> onAcceptClick,
                                 final Consumer<ClubJoinRequestClubInfo> onDenyClick) {
        super(x, y, width, 20);

        this.clubLabel = info.clubName();
        this.hoursSinceLabel = I18n.getLabel("club.my-join-invites.menu.item.field.hours-since.label",
                info.hoursSince());
        this.textLabel = info.message();

        // Both buttons are 40 wide and rightAligned, anchored at dx(width - 40) and dx(width);
        // e.g. width 280 gives anchors dx(240) and dx(280).
        this.acceptButton = ECButton.Builder.start(dx(width - 40), dy(0), 40, 20)
                .withLabel(I18n.getLabel("club.my-join-invites.menu.item.button.accept.label"))
                .withOnClick(() -> onAcceptClick.accept(info))
                .rightAligned()
                .complete();

        this.denyButton = ECButton.Builder.start(dx(width), dy(0), 40, 20)
                .withLabel(I18n.getLabel("club.my-join-invites.menu.item.button.deny.label"))
                .withOnClick(() -> onDenyClick.accept(info))
                .rightAligned()
                .complete();
    }

    @Override
    public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
        // Text columns start at offsets 0, 80 and 160; nothing here truncates a label wider than
        // its column.
        int x = 0;

        m_93236_(poseStack, getFont(), clubLabel, dx(x), dy(0), GuiConstants.COLOR_WHITE);
        x += 80;
        m_93236_(poseStack, getFont(), hoursSinceLabel, dx(x), dy(0), GuiConstants.COLOR_WHITE);
        x += 80;
        m_93236_(poseStack, getFont(), textLabel, dx(x), dy(0), GuiConstants.COLOR_WHITE);

        acceptButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
        denyButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    protected boolean onClick(final double mouseX, final double mouseY, final int action) {
        // Short-circuit: deny only sees the click when accept returns false.
        return acceptButton.m_6375_(mouseX, mouseY, action) || denyButton.m_6375_(mouseX, mouseY, action);
    }
}
