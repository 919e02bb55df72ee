/*
 * Offers one button for each job that still needs work on a horse, under a title carrying the
 * horse's name. showScreen pushes the screen onto ScreenStack. m_7856_ registers a BackButton and
 * a 150 by 20 button for each job, stacked from y 35 with gaps of 5. Pressing a job button sends
 * the server a ServerBoundShowWorkNeedingDoneMainOpenPacket carrying the horse and job ids, and
 * m_7379_ returns through ScreenStack.
 */
package com.sydalix.mod.client.gui.horse.jobwork;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.job.JobSimple;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundShowWorkNeedingDoneMainOpenPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;

public class JobsNeedingWorkScreen extends Screen {
    private final HorseSimple horse;
    private final List<JobSimple> jobs;

    public static void showScreen(HorseSimple horse, List<JobSimple> jobs) {
        var screen = new JobsNeedingWorkScreen(horse, jobs);
        ScreenStack.getInstance().push(screen);
    }

    private JobsNeedingWorkScreen(HorseSimple horse, List<JobSimple> jobs) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse.job-work-needing-done.menu.title", horse.name())));
        this.horse = horse;
        this.jobs = jobs;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        m_142416_(new BackButton(10, 10));

        // Half of f_96543_, read whenever m_7856_ runs; centerAligned centres each button on this
        // x.
        final var x = f_96543_ / 2;

        var y = 35;

        // An empty list leaves the BackButton as the only control.
        for (var job : jobs) {
            var button = ECButton.Builder.start(x, y, 150, 20)
                    .withLabel(job.name())
                    .withOnClick(() -> {
                        // The lambda captures this job, so each button sends its own horse and job
                        // pair. The screen itself does not change on a press.
                        var packet = new ServerBoundShowWorkNeedingDoneMainOpenPacket(horse.id(), job.id());
                        Network.sendToServer(packet);
                    })
                    .centerAligned()
                    .complete();

            m_142416_(button);

            // The next button goes below this one's m_93694_ plus a gap of 5.
            y += button.m_93694_() + 5;
        }
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);

        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        // Called after the background and title, so whatever it paints lands on top of them.
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // After the inherited m_7379_ runs, control returns through ScreenStack, undoing the push
        // in showScreen.
        ScreenStack.getInstance().back();
    }
}
