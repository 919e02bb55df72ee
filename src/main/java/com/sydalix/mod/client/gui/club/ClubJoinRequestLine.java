/*
 * One 20-pixel row for a player's request to join a club, with ign, hours-since text and message
 * drawn at 80-pixel steps. Unlike the invite row, its buttons sit at fixed offsets dx(240) and
 * dx(285) whatever width is passed, with no alignment call. Accept and deny each hand the whole
 * ClubJoinRequestPlayerInfo to their consumer.
 */
package com.sydalix.mod.client.gui.club;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.club.joinrequest.ClubJoinRequestPlayerInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class ClubJoinRequestLine extends ECWidget {

    private final String ignLabel;
    private final String hoursSinceLabel;
    private final String textLabel;
    private final ECButton acceptButton;
    private final ECButton denyButton;

    protected ClubJoinRequestLine(final int x, final int y, final int width, final ClubJoinRequestPlayerInfo info,
                                 final Consumer<ClubJoinRequestPlayerInfo> onAcceptClick,
                                 final Consumer<ClubJoinRequestPlayerInfo> onDenyClick) {
        // The row height of 20 matches the 20-pixel buttons.
        super(x, y, width, 20);

        this.ignLabel = info.player().ign();
        // hoursSince is a format argument of the label, so the text is fixed at construction.
        this.hoursSinceLabel = I18n.getLabel("club.join-requests.menu.item.field.hours-since.label", info.hoursSince());
        this.textLabel = info.message();

        // The buttons span 240 to 280 and 285 to 325 from the row's left edge, with a 5-pixel gap
        // between them.
        this.acceptButton = ECButton.Builder.start(dx(240), dy(0), 40, 20)
                .withLabel(I18n.getLabel("club.join-requests.menu.item.button.accept.label"))
                .withOnClick(() -> onAcceptClick.accept(info))
                .complete();

        this.denyButton = ECButton.Builder.start(dx(285), dy(0), 40, 20)
                .withLabel(I18n.getLabel("club.join-requests.menu.item.button.deny.label"))
                .withOnClick(() -> onDenyClick.accept(info))
                .complete();
    }

    @Override
    public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
        int x = 0;

        // The message column starts at 160, leaving 80 pixels before the accept button at 240.
        m_93236_(poseStack, getFont(), ignLabel, dx(x), dy(0), GuiConstants.COLOR_WHITE);
        x += 80;
        m_93236_(poseStack, getFont(), hoursSinceLabel, dx(x), dy(0), GuiConstants.COLOR_WHITE);
        x += 80;
        m_93236_(poseStack, getFont(), textLabel, dx(x), dy(0), GuiConstants.COLOR_WHITE);

        acceptButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
        denyButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    protected boolean onClick(final double mouseX, final double mouseY, final int action) {
        // Accept is tried first; deny only gets the click when accept returns false.
        return acceptButton.m_6375_(mouseX, mouseY, action) || denyButton.m_6375_(mouseX, mouseY, action);
    }
}
