/*
 * Shows one job request assigned to the player as a row: requester name, age in days, description,
 * and a complete button at the row's right end. The button's handler sends a
 * ServerBoundJobRequestCompletePacket with that request's id to the server. Clicks that reach the
 * row go only to the button. m_6305_ passes each frame's call to the three fields first and the
 * button last.
 */
package com.sydalix.mod.client.gui.job;

import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.job.request.JobRequestInfo;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundJobRequestCompletePacket;
import com.mojang.blaze3d.vertex.PoseStack;

public class JobAssignedRequestWidget extends ECWidget {

    private final ECField requesterField;
    private final ECField timeField;
    private final ECField descriptionField;
    private final ECButton assignButton;

    protected JobAssignedRequestWidget(int x, int y, int width, JobRequestInfo request) {
        super(x, y, width, GuiUtil.getSpacedLineHeight());
        // The text columns use offsets 0, 100 and 170, paired with the header fields at 10, 110
        // and 180 that JobAssignedRequestsPageScreen adds; its rows start at x 10.
        requesterField = ECField.Builder.start(dx(0), dy(0), width).withLabel(request.requester().ign()).complete();
        // The day count comes from DateUtils.daysSince on the request's creation time and is
        // inserted into the translated label.
        timeField = ECField.Builder.start(dx(100), dy(0), width)
                .withLabel(I18n.getLabel("job.requests.menu.item.days.label", DateUtils.daysSince(request.createdTime())))
                .complete();
        descriptionField = ECField.Builder.start(dx(170), dy(0), width).withLabel(request.description()).complete();
        // The button is 80 wide and starts at width - 80, so its right edge meets the row's end;
        // for a 300-wide row it starts at offset 220.
        assignButton = ECButton.Builder.start(dx(width - 80), dy(0), 80, GuiUtil.getSpacedLineHeight())
                .withLabel(I18n.getLabel("job.requests.menu.item.button.complete.label"))
                .withOnClick(() -> {
                    // The lambda captures this row's request, so each row's button completes its
                    // own request id.
                    ServerBoundJobRequestCompletePacket packet = new ServerBoundJobRequestCompletePacket(request.id());
                    Network.sendToServer(packet);
                })
                .complete();
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // The button's answer is passed straight back, so the row counts a click as handled only
        // when the button does.
        return assignButton.m_6375_(mouseX, mouseY, action);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        requesterField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        timeField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        descriptionField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        assignButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
