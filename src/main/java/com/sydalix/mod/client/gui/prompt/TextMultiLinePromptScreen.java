/*
 * Shows a client prompt with a multi-line text box and sends the typed text, or null, to the
 * server when it closes. The box's filter only records whether the text length lies in the
 * optional minimum and maximum range, so any text can be typed; render then shows an alert icon
 * and a half-scale hint while that check fails. The result of the check is what isValid returns
 * and what m_7379_ uses to choose between the text and null.
 */
package com.sydalix.mod.client.gui.prompt;

import com.sydalix.common.Range;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECTextBox;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundTextPromptResponsePacket;
import com.sydalix.mod.prompt.MessagePrompt;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class TextMultiLinePromptScreen extends BasePromptScreen {

    private final Integer minimumLength;
    private final Integer maximumLength;
    private ECTextBox textInputBox;
    /**
     * False until the filter first runs, so an untouched box shows the hint and closing sends
     * null.
     */
    private boolean inputIsValid = false;

    public static void showMultiLineTextPromptScreen(UUID uuid, String title, String message, Integer minimumLength, Integer maximumLength) {
        TextMultiLinePromptScreen prompt = new TextMultiLinePromptScreen(uuid, title, message, minimumLength, maximumLength);
        Minecraft.m_91087_().m_91152_(prompt);
    }

    public TextMultiLinePromptScreen(UUID uuid, String title, String message, Integer minimumLength, Integer maximumLength) {
        super(uuid, title, message);
        this.minimumLength = minimumLength;
        this.maximumLength = maximumLength;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        textInputBox = ECTextBox.Builder.start(f_96543_ / 2 - 100, 105, 200, 50)
                .withLabel(I18n.getLabel("prompt.text.enter-text"))
                .withFilter(this::filter)
                .complete();
        m_142416_(textInputBox);
        m_94718_(textInputBox);
    }

    private boolean filter(String value) {
        // Validity depends only on the character count, and the filter never refuses text, so a
        // length past maximumLength is shown as invalid rather than blocked.
        inputIsValid = Range.of(minimumLength, maximumLength).containsValueWithin(value.length());
        return true;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
        if (!inputIsValid) {
            GuiUtil.drawImage(poseStack, MessagePrompt.MessagePromptType.ALERT.getTexture(), textInputBox.f_93620_ - 16, 109, 11, 11);
            // A minimum of 0 adds no minimum text. With minimumLength 3 and maximumLength 20 the
            // hint is the minimum label with ". " followed by the maximum label with "."; trim
            // removes the trailing space when only the minimum is shown.
            var minimumLabel = minimumLength != null && minimumLength != 0
                    ? I18n.getLabel("prompt.text.validation.minimum-length", minimumLength) + ". " : "";
            var maximumLabel = maximumLength != null
                    ? I18n.getLabel("prompt.text.validation.maximum-length", maximumLength) + "."
                    : "";
            // The hint is drawn at 0, 0 at half scale and only while the input is invalid.
            renderWithScale(poseStack, 0.5, () ->
                    m_93208_(
                            poseStack,
                            f_96547_,
                            (minimumLabel + maximumLabel).trim(),
                            0,
                            0,
                            inputIsValid
                                    ? GuiConstants.COLOR_WHITE
                                    : GuiConstants.COLOR_STRONGER_RED)
            );
        }
    }

    @Override
    protected boolean isValid() {
        return inputIsValid;
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // The text is sent only when valid and the base flag shouldSendCancel is false; every
        // other close sends null.
        if (inputIsValid && !shouldSendCancel) {
            Network.sendToServer(new ServerBoundTextPromptResponsePacket(uuid, textInputBox.getValue()));
        } else {
            Network.sendToServer(new ServerBoundTextPromptResponsePacket(uuid, null));
        }
    }
}
