/*
 * Lays out one club member as a card: two ECField rows for the in-game name and the rank, then
 * kick and set-rank buttons unless the member is the owner. The buttons hold the callbacks passed
 * by the parent, which receive this member's ClubMemberInfo. m_6305_ draws each part, and onClick
 * hands a click to the buttons in turn.
 */
package com.sydalix.mod.client.gui.club;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.club.member.ClubMemberInfo;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

/**
 * A widget for displaying an individual member of the club.
 *
 */
public class ClubMemberWidget extends ECWidget {

    private final ECField ignField;
    private final ECField rankField;
    /**
     * Both buttons are null for the owner; m_6305_ and onClick check for null before using them.
     */
    private final ECButton kickButton;
    private final ECButton setRankButton;

    /**
     * Parts are placed at dy(0), dy(15), dy(30) and dy(50), each as wide as the widget; the two
     * buttons are 20 tall.
     */
    protected ClubMemberWidget(int x, int y, int width, int height, ClubMemberInfo item,
                               Consumer<ClubMemberInfo> onKickClick, Consumer<ClubMemberInfo> onSetRankClick) {
        super(x, y, width, height);

        // ign field
        ignField = ECField.Builder.start(dx(0), dy(0), width)
                .withLabel(I18n.getLabel("club.members.menu.item.field.ign.label"))
                .withValue(item.player().ign())
                .complete();

        // rank field
        rankField = ECField.Builder.start(dx(0), dy(15), width)
                .withLabel(I18n.getLabel("club.members.menu.item.field.rank.label"))
                .withValue(determineRank(item))
                .complete();

        if (!item.owner()) {
            // not owner, show allowed options
            kickButton = ECButton.Builder.start(dx(0), dy(30), width, 20)
                    .withLabel(I18n.getLabel("club.members.menu.item.button.kick.label"))
                    .withOnClick(() -> onKickClick.accept(item))
                    .complete();

            setRankButton = ECButton.Builder.start(dx(0), dy(50), width, 20)
                    .withLabel(I18n.getLabel("club.members.menu.item.button.set-rank.label"))
                    .withOnClick(() -> onSetRankClick.accept(item))
                    .complete();
        } else {
            kickButton = null;
            setRankButton = null;
        }
    }

    /**
     * The owner always shows the owner label, even if rankName is set. Otherwise a null rankName
     * becomes the common.na label.
     */
    private String determineRank(ClubMemberInfo clubMemberInfo) {
        // if owner, rank will be "owner"
        if (clubMemberInfo.owner()) {
            return I18n.getLabel("club.rank.owner");
        }
        // otherwise show rank or N/A
        return clubMemberInfo.rankName() != null ? clubMemberInfo.rankName()
                : I18n.getLabel("common.na");
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        ignField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        rankField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        if (kickButton != null) {
            kickButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }
        if (setRankButton != null) {
            setRankButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }
    }

    /**
     * setRankButton is asked only when kickButton is missing or its m_6375_ returns false. For the
     * owner both buttons are null and the result is false.
     */
    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        return (kickButton != null && kickButton.m_6375_(mouseX, mouseY, action))
                || (setRankButton != null && setRankButton.m_6375_(mouseX, mouseY, action));
    }
}
