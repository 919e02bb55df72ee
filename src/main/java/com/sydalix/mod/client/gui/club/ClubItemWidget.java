/*
 * Card for one club in a list. Name, the owner's ign and the member count are stacked as ECFields
 * 15 pixels apart. A join-request button at dy(45) is added only when
 * clubInfo.canSendJoinRequest() is true. The button is the only interactive part; m_6305_ and
 * onClick both check it for null, and a click passes the whole ClubInfo to the caller's consumer.
 */
package com.sydalix.mod.client.gui.club;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.club.ClubInfo;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class ClubItemWidget  extends ECWidget {

    private final ECField nameField;
    private final ECField ownerField;
    private final ECField memberCountField;
    private final ECButton sendJoinRequestButton;

    /**
     * Height is taken from the caller, while the children use fixed offsets that reach dy(65) when
     * the button exists, 45 plus its 20.
     */
    protected ClubItemWidget(final int x, final int y, final int width, final int height, final ClubInfo clubInfo,
                             final Consumer<ClubInfo> onSendJoinRequestClick) {
        super(x, y, width, height);

        // Built without withLabel, unlike the owner and member count fields.
        this.nameField = ECField.Builder.start(dx(0), dy(0), width)
                .withValue(clubInfo.clubName())
                .complete();

        this.ownerField = ECField.Builder.start(dx(0), dy(15), width)
                .withLabel(I18n.getLabel("club.list.menu.item.field.owner.label"))
                .withValue(clubInfo.owner().ign())
                .complete();

        this.memberCountField = ECField.Builder.start(dx(0), dy(30), width)
                .withLabel(I18n.getLabel("club.list.menu.item.field.member-count.label"))
                .withValue(clubInfo.memberCount())
                .complete();

        // canSendJoinRequest is read once here; later changes to clubInfo neither add nor remove
        // the button.
        if (clubInfo.canSendJoinRequest()) {
            this.sendJoinRequestButton = ECButton.Builder.start(dx(0), dy(45), width, 20)
                    .withLabel(I18n.getLabel("club.list.menu.item.button.send-join-request.label"))
                    .withOnClick(() -> onSendJoinRequestClick.accept(clubInfo))
                    .complete();
        } else {
            // null marks the no-button case, and both m_6305_ and onClick test for it.
            this.sendJoinRequestButton = null;
        }
    }

    @Override
    public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
        nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        ownerField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        memberCountField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        if (sendJoinRequestButton != null) {
            sendJoinRequestButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }
    }

    @Override
    protected boolean onClick(final double mouseX, final double mouseY, final int action) {
        // With no button every click returns false.
        return sendJoinRequestButton != null
                && sendJoinRequestButton.m_6375_(mouseX, mouseY, action);
    }
}
