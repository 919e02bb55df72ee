/*
 * Lists the work checks for a named job. showScreen pushes a new screen onto ScreenStack, and each
 * m_6305_ pass builds a fresh JobWorkWidget per check, stacked from y 35 with gaps of 5 and
 * shifted by the scroll offset. The bottom edge from the last pass is kept in totalHeight, which
 * m_6050_ uses to clamp scrolling.
 */
package com.sydalix.mod.client.gui.horse.jobwork;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.jobwork.JobWorkCheckInfo;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;

public class JobWorkScreen extends Screen {
    private final List<JobWorkCheckInfo> workList;

    public static void showScreen(String jobName, List<JobWorkCheckInfo> workList) {
        var screen = new JobWorkScreen(jobName, workList);
        ScreenStack.getInstance().push(screen);
    }

    /**
     * The offset is zero or negative, and it is added to each widget's y so the content moves up.
     */
    private int scroll = 0;
    private int totalHeight;

    private JobWorkScreen(String jobName, List<JobWorkCheckInfo> workList) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse.job-work.menu.title", jobName)));
        this.workList = workList;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        m_142416_(new BackButton(10, 10));
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);

        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        final var x = 10;
        var y = 35;

        for (var work : workList) {
            // Widgets are rebuilt on every pass, so a change to the scroll offset or to f_96543_
            // shows at once and no widget state carries over.
            var widget = new JobWorkWidget(x, y + scroll, f_96543_ - 20, work);
            widget.m_6305_(poseStack, mouseX, mouseY, partialTick);

            y += widget.m_93694_() + 5;
        }

        // Set only here, so before the first draw it is 0 and the scroll limit is max(0, 10 -
        // f_96544_/2).
        totalHeight = y;

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scroll) {
        // Each wheel unit moves the content by 12, and positive deltas are capped at 0. Example:
        // totalHeight 200 and f_96544_ 240 give a limit of 200-120+10 = 90, so an offset of -84
        // with a delta of -1 becomes -96 and is clamped to -90. The method always returns false.
        var newVal = this.scroll + scroll * 12;

        if (newVal > 0) {
            newVal = 0;
        } else {
            var limit = Math.max(0, totalHeight - (f_96544_ / 2.0) + 10.0);

            if (Math.abs(newVal) > limit) {
                newVal = -limit;
            }
        }

        // The cast truncates toward zero: with f_96544_ 241 the limit is 89.5 and the clamped
        // -89.5 is stored as -89.
        this.scroll = (int) newVal;

        return false;
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // After the inherited m_7379_ runs, control returns through ScreenStack, matching the push
        // in showScreen.
        ScreenStack.getInstance().back();
    }
}
