/*
 * One row of the job-requests list: requester name, age in days, description and an assign button,
 * on a single line whose height is GuiUtil.getSpacedLineHeight(). The row keeps its child controls
 * in fields instead of registering them, so it forwards clicks and drawing to them itself.
 * Pressing assign sends the request id to the server, and nothing in the row changes afterwards.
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
import com.sydalix.mod.packet.ServerBoundJobRequestAssignPacket;
import com.mojang.blaze3d.vertex.PoseStack;

public class JobRequestWidget extends ECWidget {

    private final ECField requesterField;
    private final ECField timeField;
    private final ECField descriptionField;
    private final ECButton assignButton;

    protected JobRequestWidget(int x, int y, int width, JobRequestInfo request) {
        super(x, y, width, GuiUtil.getSpacedLineHeight());

        requesterField = ECField.Builder.start(dx(0), dy(0), width)
                .withLabel(request.requester().ign())
                .complete();
        // The offsets 0, 100 and 170 passed to dx match the header columns in
        // JobRequestsPageScreen, which sit at 10, 110 and 180 for rows placed at x 10.
        timeField = ECField.Builder.start(dx(100), dy(0), width)
                .withLabel(I18n.getLabel("job.requests.menu.item.days.label", DateUtils.daysSince(request.createdTime())))
                .complete();
        descriptionField = ECField.Builder.start(dx(170), dy(0), width)
                .withLabel(request.description())
                .complete();
        // An 80-wide button at dx(width - 80) has its right edge at dx(width); for a width of 300
        // it starts at dx(220).
        assignButton = ECButton.Builder.start(dx(width - 80), dy(0), 80, GuiUtil.getSpacedLineHeight())
                .withLabel(I18n.getLabel("job.requests.menu.item.button.assign.label"))
                .withOnClick(() -> {
                    var packet = new ServerBoundJobRequestAssignPacket(request.id());
                    Network.sendToServer(packet);
                }).complete();
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // Only the assign button receives clicks, because the three fields are display-only here;
        // the button's result is returned unchanged.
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
