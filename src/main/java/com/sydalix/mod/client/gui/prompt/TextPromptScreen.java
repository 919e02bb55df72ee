/*
 * Shows a client prompt with a single-line edit box, optionally prefilled with a default value,
 * and sends the entered text or null to the server when it closes. m_7856_ creates the box with a
 * length value from maximumLength and installs filter, which sets inputIsValid and the text color
 * from the length range but never refuses text. render draws the alert icon and hint while
 * invalid, and m_7379_ sends the text only when it is valid and the base flag shouldSendCancel is
 * false.
 */
package com.sydalix.mod.client.gui.prompt;

import com.sydalix.common.Range;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundTextPromptResponsePacket;
import com.sydalix.mod.prompt.MessagePrompt;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class TextPromptScreen extends BasePromptScreen {

    private final Integer minimumLength;
    private final Integer maximumLength;
    private final String defaultValue;
    private EditBox textInputBox;
    private boolean inputIsValid = false;

    public static void showTextPromptScreen(UUID uuid, String title, String message, Integer minimumLength, Integer maximumLength, String defaultValue) {
        TextPromptScreen prompt = new TextPromptScreen(uuid, title, message, minimumLength, maximumLength, defaultValue);
        Minecraft.m_91087_().m_91152_(prompt);
    }

    public TextPromptScreen(UUID uuid, String title, String message, Integer minimumLength, Integer maximumLength, String defaultValue) {
        super(uuid, title, message);
        this.minimumLength = minimumLength;
        this.maximumLength = maximumLength;
        this.defaultValue = defaultValue;
    }

    @Override
    public void m_96624_() {
        super.m_96624_();
        // textInputBox exists only after m_7856_ has run, so this method relies on that order.
        textInputBox.m_94120_();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        textInputBox = new EditBox(
                this.f_96547_,
                f_96543_ / 2 - 100,
                105,
                200,
                20,
                ComponentUtil.buildColoredTextComponent(I18n.getLabel("prompt.text.enter-text"))
        );
        textInputBox.m_94199_(maximumLength != null ? maximumLength : Integer.MAX_VALUE);
        // The filter is installed before the default value is passed to m_94144_, so that value
        // can go through the same length check and color update.
        textInputBox.m_94153_(this::filter);
        if (defaultValue != null) {
            textInputBox.m_94144_(defaultValue);
        }
        m_7787_(textInputBox);
        m_94718_(textInputBox);
    }

    /**
     * Returns true for every text, so only the flag and the color change; with minimumLength 3 and
     * maximumLength 5, "a" turns red and invalid while "abcd" turns white and valid.
     */
    private boolean filter(String value) {
        if (Range.of(minimumLength, maximumLength).containsValueWithin(value.length())) {
            textInputBox.m_94202_(GuiConstants.COLOR_WHITE);
            inputIsValid = true;
        } else {
            textInputBox.m_94202_(GuiConstants.COLOR_STRONGER_RED);
            inputIsValid = false;
        }
        return true;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
        if (!inputIsValid) {
            GuiUtil.drawImage(poseStack, MessagePrompt.MessagePromptType.ALERT.getTexture(), textInputBox.f_93620_ - 16, 109, 11, 11);
            // As in the multi-line prompt, the minimum text is left out for null or 0, and trim
            // drops the trailing space when no maximum follows.
            var minimumLabel = minimumLength != null && minimumLength != 0
                    ? I18n.getLabel("prompt.text.validation.minimum-length", minimumLength) + ". " : "";
            var maximumLabel = maximumLength != null
                    ? I18n.getLabel("prompt.text.validation.maximum-length", maximumLength) + "."
                    : "";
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
        // The box is drawn after the hint and icon.
        textInputBox.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    protected boolean isValid() {
        return inputIsValid;
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        if (inputIsValid && !shouldSendCancel) {
            // Sends the current box text only on a valid, non-cancelled close.
            Network.sendToServer(new ServerBoundTextPromptResponsePacket(uuid, textInputBox.m_94155_()));
        } else {
            Network.sendToServer(new ServerBoundTextPromptResponsePacket(uuid, null));
        }
    }
}
