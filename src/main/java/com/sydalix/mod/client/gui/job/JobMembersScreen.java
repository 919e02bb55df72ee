/*
 * Shows one page of a job's members as a grid of JobMemberCard widgets under a title that includes
 * the job name. The job id is stored so that changing page sends a
 * ServerBoundJobMemberMenuRefreshPacket for the same job with the requested page number. m_7856_
 * runs the PageScreen setup before laying out the cards.
 */
package com.sydalix.mod.client.gui.job;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.job.JobMemberInfo;
import com.sydalix.mod.job.JobScreenPage;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundJobMemberMenuRefreshPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class JobMembersScreen extends PageScreen<JobScreenPage, JobMemberInfo, Object, Object> {

    /**
     * Used only to address the refresh packet; it is not shown on screen.
     */
    private final int jobId;

    public static void showJobMembersScreen(int jobId, String jobName, JobScreenPage jobScreenPage) {
        JobMembersScreen prompt = new JobMembersScreen(jobId, jobName, jobScreenPage);
        Minecraft.m_91087_().m_91152_(prompt);
    }

    public JobMembersScreen(int jobId, String jobName, JobScreenPage jobScreenPage) {
        super(I18n.getLabel("job.member-menu.title", jobName), jobScreenPage);
        this.jobId = jobId;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        initMembers();
    }

    @Override
    public void onChangePage(int newPageNumber) {
        ServerBoundJobMemberMenuRefreshPacket packet = new ServerBoundJobMemberMenuRefreshPacket(jobId, newPageNumber);
        Network.sendToServer(packet);
    }

    private void initMembers() {
        // Cards are 93 by 80 and step 100 across and 85 down; the first row starts at x 20, and
        // wrapped rows start at x 15.
        int x = 20;
        int y = 25;
        for (JobMemberInfo jobMember : page.getItems()) {
            // The card is built before x and y change, so it uses the current position and the
            // updates only apply to the next card.
            JobMemberCard card = new JobMemberCard(x, y, 93, 80, jobMember);
            x += 100;
            // The test uses the next card's x: with f_96543_ at 320, cards go at 20, 120 and 220,
            // then x becomes 320, 420 > 320 wraps, and the fourth card sits at x 15, y 110.
            if (x + 100 > f_96543_) {
                x = 15;
                y += 85;
            }
            m_142416_(card);
        }
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // m_7333_ runs first, so the title and the cards drawn by super.m_6305_ come after it.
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
