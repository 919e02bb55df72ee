/*
 * Shows one page of requests for a job as a header line above one JobRequestWidget per item on the
 * page held by PageScreen. Moving to another page only sends the job id and the new page number to
 * the server. This class never replaces page itself.
 */
package com.sydalix.mod.client.gui.job;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.job.JobSimple;
import com.sydalix.core.job.request.JobRequestInfo;
import com.sydalix.core.job.request.JobRequestPage;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundJobRequestsMenuOpenPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;

public class JobRequestsPageScreen extends PageScreen<JobRequestPage, JobRequestInfo, Object, Object> {

    public static void showScreen(JobSimple job, JobRequestPage page) {
        var screen = new JobRequestsPageScreen(job, page);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private final JobSimple job;

    private JobRequestsPageScreen(JobSimple job, JobRequestPage page) {
        super(I18n.getLabel("job.requests.menu.title", job.name()), page);
        this.job = job;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The order is super first, then the header at y 30, then the rows starting at y 43 below
        // it.
        initHeader();
        initRows();
    }

    private void initHeader() {
        var y = 30;
        var headerWidth = f_96543_ - 20;

        var requesterLabel = ECField.Builder.start(10, y, headerWidth)
                .withValue(I18n.getLabel("job.requests.menu.header.requester.label"))
                .complete();
        m_142416_(requesterLabel);

        // The x values 110 and 180 are 100 and 170 past the rows' x of 10, the same offsets
        // JobRequestWidget uses for its time and description columns.
        var timeLabel = ECField.Builder.start(110, y, headerWidth)
                .withValue(I18n.getLabel("job.requests.menu.header.time.label"))
                .complete();
        m_142416_(timeLabel);

        var descriptionLabel = ECField.Builder.start(180, y, headerWidth)
                .withValue(I18n.getLabel("job.requests.menu.header.description.label"))
                .complete();
        m_142416_(descriptionLabel);
    }

    private void initRows() {
        var x = 10;
        var y = 43;
        for (var item : page.getItems()) {
            var row = new JobRequestWidget(x, y, f_96543_ - 20, item);
            // Each row moves the next one down by that row's m_93694_ value plus a gap of 2; with
            // a value of 12, rows sit at y 43, 57 and 71. An empty page adds no rows and leaves
            // only the header.
            y += row.m_93694_() + 2;
            m_142416_(row);
        }
    }

    @Override
    public void onChangePage(int newPageNumber) {
        // There is no local page change: the request carries only the job id and the new page
        // number.
        var packet = new ServerBoundJobRequestsMenuOpenPacket(job.id(), newPageNumber);
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        m_93215_(
                poseStack,
                f_96547_,
                f_96539_,
                f_96543_ / 2,
                10,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY
        );

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
