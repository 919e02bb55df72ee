/*
 * Shows one job's details and two actions for it. showScreen builds the screen from a JobInfo and
 * hands it to m_91152_ on the m_91087_ instance, with the job.menu.title label filled with the job
 * name as the title. m_7856_ lays out a read-only heads field, a multi-line description and two
 * centred buttons. m_6305_ draws the background, the title and the description before the
 * inherited drawing, so m_7856_ must run before the first m_6305_ call.
 */
package com.sydalix.mod.client.gui.job;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.job.JobInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundJobMemberMenuRefreshPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class JobMenuScreen extends Screen {

    public static void showScreen(JobInfo jobInfo) {
        var screen = new JobMenuScreen(jobInfo);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private final JobInfo jobInfo;
    /**
     * Null until m_7856_ builds it, and it is never passed to m_142416_, which is why m_6305_
     * renders it itself.
     */
    private ECMultiLineField descriptionLabel = null;

    private JobMenuScreen(JobInfo jobInfo) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("job.menu.title", jobInfo.name())));
        this.jobInfo = jobInfo;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // The field starts at x 20 and is f_96543_ - 40 wide, so it ends 20 short of f_96543_;
        // with f_96543_ at 320 it spans 20 to 300. Heads are joined as "a, b", and an empty list
        // gives an empty value.
        var headsField = ECField.Builder.start(20, 25, f_96543_ - 40)
                .withLabel(I18n.getLabel("job.menu.field.job-heads.label"))
                .withValue(String.join(", ", jobInfo.heads()))
                .complete();
        m_142416_(headsField);

        descriptionLabel = ECMultiLineField.Builder.start()
                .withLabel(jobInfo.description())
                .withWidth(f_96543_ - 40)
                .withPosition(20, 40)
                .complete();
        var viewMembersButton = ECButton.Builder.start(f_96543_ / 2, 150, 100, 20)
                .withLabel(I18n.getLabel("job.menu.button.view-members.label"))
                .withOnClick(() -> {
                    // The button only sends a request carrying the job id and the constant 1;
                    // nothing on this screen changes in response.
                    var packet = new ServerBoundJobMemberMenuRefreshPacket(jobInfo.id(), 1);
                    Network.sendToServer(packet);
                })
                .centerAligned().complete();
        m_142416_(viewMembersButton);

        var requestWorkButton = ECButton.Builder.start(f_96543_ / 2, 180, 100, 20)
                .withLabel(I18n.getLabel("job.menu.button.request-work.label"))
                .withOnClick(() -> JobRequestWorkScreen.showMenu(jobInfo))
                .centerAligned().complete();
        m_142416_(requestWorkButton);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        m_93215_(
                poseStack,
                f_96547_,
                this.m_96636_(),
                f_96543_ / 2,
                10,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY
        );
        descriptionLabel.render(poseStack);

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
