/*
 * Provides a shared frame for prompts that show a title, a centred multi-line message and an OK
 * button. m_7856_ builds the message and the button. The OK handler asks the subclass's isValid,
 * and only on true does it clear shouldSendCancel before calling m_7379_, so subclasses can use
 * that flag to tell a confirmed close from any other. The title and message move up as the message
 * grows taller.
 */
package com.sydalix.mod.client.gui.prompt;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.client.gui.screens.Screen;

public abstract class BasePromptScreen extends Screen {

    protected final UUID uuid;
    private final String message;
    protected boolean shouldSendCancel = true;
    private ECMultiLineField messageLabel;
    /**
     * Half the message height, measured once the label is built; it is 0 until then.
     */
    private int halfMessageHeight = 0;

    protected BasePromptScreen(UUID uuid, String title, String message) {
        super(ComponentUtil.buildColoredTextComponent(title));
        this.uuid = uuid;
        this.message = message;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        this.f_96541_.f_91068_.m_90926_(true);

        messageLabel = ECMultiLineField.Builder.start()
                .withLabel(message)
                .withWidth(this.f_96543_ - 80)
                .centerAlign()
                .complete();
        halfMessageHeight = messageLabel.getHeight() / 2;

        ECButton okButton = ECButton.Builder.start(this.f_96543_ / 2, 175, 150, 20)
                .withLabel(I18n.getLabel("common.ok"))
                .withOnClick(() -> {
                    // When isValid returns false, the click does nothing and the prompt stays
                    // open.
                    if (this.isValid()) {
                        this.shouldSendCancel = false;
                        m_7379_();
                    }
                })
                .centerAligned()
                .complete();

        this.m_142416_(okButton);
    }

    /**
     * Scales about the centre of the f_96543_ by f_96544_ area, then undoes both steps in reverse
     * order instead of saving the pose. scale must not be zero, because the undo divides by it.
     */
    protected void renderWithScale(PoseStack poseStack, double scale, Runnable render) {
        poseStack.m_85837_(this.f_96543_ / 2d, this.f_96544_ / 2d, 0);
        poseStack.m_85841_((float) scale, (float) scale, 1);

        render.run();

        poseStack.m_85841_((float) (1 / scale), (float) (1 / scale), 1);
        poseStack.m_85837_(-this.f_96543_ / 2d, -this.f_96544_ / 2d, 0);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);

        // A 60-high message gives a half of 30, so the title sits at max(10, 0) = 10 and the
        // message at max(30, 20) = 30; a 20-high message gives 20 and 40.
        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, Math.max(10, 30 - halfMessageHeight), GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        messageLabel.position(this.f_96543_ / 2, Math.max(30, 50 - halfMessageHeight)).render(poseStack);

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    protected abstract boolean isValid();
}
