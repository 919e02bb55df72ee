/*
 * Collects a free-text description for working on a job and sends it as a new request. showMenu
 * builds the screen and passes it to m_91152_. m_7856_ adds a text field limited to 255 characters
 * and a send button, and m_6305_ draws the background and title before the inherited drawing. The
 * job is used only for its name in the title and its id in the packet.
 */
package com.sydalix.mod.client.gui.job;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.job.JobInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECTextField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundCreateJobRequestPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class JobRequestWorkScreen extends Screen {

    public static void showMenu(JobInfo job) {
        var screen = new JobRequestWorkScreen(job);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private final JobInfo job;

    private JobRequestWorkScreen(JobInfo job) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("job.request-work.menu.title", job.name())));
        this.job = job;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        var descriptionField = ECTextField.Builder.start(10, 35, f_96543_ - 20)
                .withMaximumLength(255)
                .withLabel(I18n.getLabel("job.request-work.menu.description.label"))
                .complete();
        m_142416_(descriptionField);

        var sendRequestButton = ECButton.Builder.start(10, 50, 80, 20)
                .withLabel(I18n.getLabel("job.request-work.menu.button.send.label"))
                .withOnClick(() -> {
                    // m_7379_ runs before the packet is built, and the text is read from the
                    // descriptionField local that the lambda captured. No check is made here, so
                    // an empty field is sent as it is.
                    m_7379_();
                    var packet = new ServerBoundCreateJobRequestPacket(job.id(), descriptionField.getValue());
                    Network.sendToServer(packet);
                }).complete();
        m_142416_(sendRequestButton);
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
