/*
 * Lists one page of job requests assigned to the player under a requester/time/description header,
 * one JobAssignedRequestWidget per JobRequestInfo of the JobRequestPage. The constructor is
 * private, so showScreen is the way in, and it also opens the screen. m_7856_ runs the PageScreen
 * setup, then the header, then the rows. Changing page sends
 * ServerBoundJobAssignedRequestsMenuOpenPacket with the new page number instead of changing
 * anything on the client.
 */
package com.sydalix.mod.client.gui.job;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.job.request.JobRequestInfo;
import com.sydalix.core.job.request.JobRequestPage;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundJobAssignedRequestsMenuOpenPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;

public class JobAssignedRequestsPageScreen extends PageScreen<JobRequestPage, JobRequestInfo, Object, Object> {

    public static void showScreen(JobRequestPage page) {
        JobAssignedRequestsPageScreen screen = new JobAssignedRequestsPageScreen(page);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private JobAssignedRequestsPageScreen(JobRequestPage page) {
        super(I18n.getLabel("job.assigned-requests.menu.title"), page);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        initHeader();
        initRows();
    }

    private void initHeader() {
        // The header sits at y 30, below the title drawn at y 10, and initRows starts rows at 43,
        // 13 lower.
        int y = 30;
        // Each header field gets the same f_96543_ - 20 width, whatever its x position.
        int headerWidth = f_96543_ - 20;

        ECField requesterLabel = ECField.Builder.start(10, y, headerWidth)
                .withValue(I18n.getLabel("job.assigned-requests.menu.header.requester.label"))
                .complete();
        m_142416_(requesterLabel);

        ECField timeLabel = ECField.Builder.start(110, y, headerWidth)
                .withValue(I18n.getLabel("job.assigned-requests.menu.header.time.label"))
                .complete();
        m_142416_(timeLabel);

        ECField descriptionLabel = ECField.Builder.start(180, y, headerWidth)
                .withValue(I18n.getLabel("job.assigned-requests.menu.header.description.label"))
                .complete();
        m_142416_(descriptionLabel);
    }

    private void initRows() {
        int x = 10;
        int y = 43;
        for (JobRequestInfo item : page.getItems()) {
            JobAssignedRequestWidget row = new JobAssignedRequestWidget(x, y, f_96543_ - 20, item);
            // Each row moves y down by its m_93694_ plus a 2 gap; if that value were 12, rows
            // would sit at y 43, 57 and 71.
            y += row.m_93694_() + 2;
            m_142416_(row);
        }
    }

    @Override
    public void onChangePage(int newPageNumber) {
        // Nothing on this screen changes here; only the page number is sent.
        ServerBoundJobAssignedRequestsMenuOpenPacket packet = new ServerBoundJobAssignedRequestsMenuOpenPacket(newPageNumber);
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // m_7333_ is called first, so the title and the widgets drawn by super.m_6305_ are drawn
        // after it.
        m_7333_(poseStack);

        // Render title
        m_93215_(
                poseStack,
                this.f_96547_,
                this.f_96539_,
                f_96543_ / 2,
                10,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY
        );

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
