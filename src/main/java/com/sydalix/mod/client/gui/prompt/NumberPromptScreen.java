/*
 * Shows a client screen that asks the player for a number within optional minimum, maximum and
 * decimal-place limits, then reports the answer to the server. m_7856_ builds an edit box whose
 * filter first refuses text with disallowed characters through isInputNumerical, then parses the
 * rest and sets inputIsValid and the text color from the range check. The key and character
 * handlers share signToggled so that the minus key flips the sign of a non-empty value instead of
 * typing a dash. In m_7379_ the parsed value is sent when the input is valid and the base flag
 * shouldSendCancel is false; otherwise a null value is sent.
 */
package com.sydalix.mod.client.gui.prompt;

import com.sydalix.common.Range;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundNumberPromptResponsePacket;
import com.sydalix.mod.prompt.MessagePrompt;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import org.lwjgl.glfw.GLFW;

@OnlyIn(Dist.CLIENT)
public class NumberPromptScreen extends BasePromptScreen {

    private final Integer minimumValue;
    private final Integer maximumValue;
    private final Integer decimalPoints;
    private EditBox numberDisplayBox;
    private final String validationMessage;
    /**
     * Starts false, so the alert icon and red hint show until some text passes the range check;
     * only filter changes it.
     */
    private boolean inputIsValid = false;
    /**
     * Set by m_7933_ for a single key press and used up by m_5534_.
     */
    private boolean signToggled = false;

    public static void showNumberPromptScreen(UUID uuid, String title, String message, Integer minimumValue, Integer maximumValue, Integer decimalPoints) {
        NumberPromptScreen prompt = new NumberPromptScreen(uuid, title, message, minimumValue, maximumValue, decimalPoints);
        Minecraft.m_91087_().m_91152_(prompt);
    }

    public NumberPromptScreen(UUID uuid, String title, String message, Integer minimumValue, Integer maximumValue, Integer decimalPoints) {
        super(uuid, title, message);
        this.minimumValue = minimumValue;
        this.maximumValue = maximumValue;
        this.decimalPoints = decimalPoints;
        // The hint depends only on the fixed limits, so it is built once here rather than on every
        // frame.
        this.validationMessage = buildValidationMessage();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        numberDisplayBox = new EditBox(
                this.f_96547_,
                f_96543_ / 2 - 100,
                105,
                200,
                20,
                ComponentUtil.buildColoredTextComponent(I18n.getLabel("prompt.number.enter-number"))
        );
        // Each proposed text goes through filter, and a false return refuses it.
        numberDisplayBox.m_94153_(this::filter);
        m_7787_(numberDisplayBox);
        m_94718_(numberDisplayBox);
    }

    /**
     * Returns false only for text with disallowed characters. Text that fails to parse or falls
     * outside the range is still accepted but marked invalid in red; for example "-" alone passes
     * the character check, throws in parseDouble and so stays in the box as invalid. When false is
     * returned, inputIsValid keeps its earlier value.
     */
    private boolean filter(String strValue) {
        if (strValue.isEmpty()) {
            // empty is allowed but not valid
            inputIsValid = false;
            // The text color is not changed on this path, so an empty box keeps the color set by
            // the last non-empty text.
            return true;
        }
        if (isInputNumerical(strValue)) {
            // invalid non-numerical characters found
            return false;
        }
        // only numerical characters
        try {
            var value = Double.parseDouble(strValue);
            // The integer limits are widened to doubles, with null kept as null, so they can be
            // compared with the parsed value.
            var dMin = minimumValue != null ? (double) minimumValue : null;
            var dMax = maximumValue != null ? (double) maximumValue : null;

            if (Range.of(dMin, dMax).containsValueWithin(value)) {
                numberDisplayBox.m_94202_(GuiConstants.COLOR_WHITE);
                inputIsValid = true;
            } else {
                numberDisplayBox.m_94202_(GuiConstants.COLOR_STRONGER_RED);
                inputIsValid = false;
            }
        } catch (NumberFormatException ex) {
            numberDisplayBox.m_94202_(GuiConstants.COLOR_STRONGER_RED);
            inputIsValid = false;
        }
        return true;
    }

    /**
     * Returns true as soon as a disallowed character is found and false when every character is a
     * digit, a dash or an allowed point; filter refuses the text on true.
     */
    private boolean isInputNumerical(String strValue) {
        var decimal = false;
        for (int i = 0; i < strValue.length(); i++) {
            var c = strValue.charAt(i);
            // A point counts as allowed only when no point was seen yet, decimalPoints is not 0,
            // and at most decimalPoints characters follow it (a null decimalPoints sets no limit).
            // For example, with decimalPoints 2, "1.25" passes but "1.256" fails. A dash is
            // accepted at any position, so parsing below still has to reject inputs like "1-2".
            if (!isDash(c) && (decimal || !isPoint(c) || decimalPoints != null && (decimalPoints == 0 || strValue.length() - i >= decimalPoints + 2))) {
                // Not a dash or an allowed first point, check for standard number
                if (!isNumber(c)) {
                    // Non-numerical character found!
                    return true;
                }
            } else {
                // Any character reaching this branch sets the flag, so a later point is checked
                // like a digit and rejected.
                decimal = true;
            }
        }
        return false;
    }

    private boolean isDash(char c) {
        return c == '-';
    }

    private boolean isPoint(char c) {
        return c == '.';
    }

    private boolean isNumber(char c) {
        return c >= '0' && c <= '9';
    }

    /**
     * Returns the empty string when no limit is set, otherwise the must-have label filled with the
     * joined limit texts.
     */
    private String buildValidationMessage() {
        var validation = "";
        var validationMessages = validationMessages();
        if (!validationMessages.isEmpty()) {
            validation = I18n.getLabel("prompt.number.validation.must-have", validationMessages);
        }
        return validation;
    }

    /**
     * Adds one entry per non-null limit in the order minimum, maximum, decimal places, joined by
     * ", ". With minimumValue 1 and decimalPoints 2 the result holds two entries; with all three
     * null it is empty, which buildValidationMessage treats as no hint.
     */
    private String validationMessages() {
        List<String> messages = new LinkedList<>();
        if (minimumValue != null) {
            messages.add(I18n.getLabel("prompt.number.validation.minimum-value", minimumValue));
        }
        if (maximumValue != null) {
            messages.add(I18n.getLabel("prompt.number.validation.maximum-value", maximumValue));
        }
        if (decimalPoints != null) {
            messages.add(I18n.getLabel("prompt.number.validation.decimal-places", decimalPoints));
        }
        return String.join(", ", messages);
    }

    @Override
    public boolean m_7933_(int keyId, int scanCode, int modifiers) {
        var value = numberDisplayBox.m_94155_();
        // Cleared on every key event so a flag left over from an earlier press cannot swallow a
        // later dash.
        signToggled = false;
        // The minus key toggles the sign of the current value
        if (keyId == GLFW.GLFW_KEY_MINUS && !value.isEmpty()) {
            signToggled = true;
            // With "12" the box receives "-12", and "-12" becomes "12"; an empty box is skipped,
            // so the dash is then typed as a normal character.
            if (value.charAt(0) == '-') {
                numberDisplayBox.m_94144_(value.substring(1));
            } else {
                numberDisplayBox.m_94144_("-" + value);
            }
        }
        // The base class still handles the key after the sign change.
        return super.m_7933_(keyId, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // The dash typed by the minus key that toggled the sign is not inserted
        if (signToggled && isDash(codePoint)) {
            signToggled = false;
            // Returning true reports the character as handled without passing it on, and clearing
            // the flag means only one dash is dropped.
            return true;
        }
        return super.m_5534_(codePoint, modifiers);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
        numberDisplayBox.m_6305_(poseStack, mouseX, mouseY, partialTick);
        // The hint is drawn on every frame, white when valid and red otherwise, and the alert icon
        // left of the box appears only while invalid.
        int color;
        if (inputIsValid) {
            color = GuiConstants.COLOR_WHITE;
        } else {
            GuiUtil.drawImage(poseStack, MessagePrompt.MessagePromptType.ALERT.getTexture(), numberDisplayBox.f_93620_ - 16, 109, 11, 11);
            color = GuiConstants.COLOR_STRONGER_RED;
        }
        // The hint is drawn at 0, 0 at half scale through renderWithScale.
        renderWithScale(poseStack, 0.5, () ->
            m_93208_(poseStack, f_96547_, validationMessage, 0, 0, color)
        );
    }

    @Override
    protected boolean isValid() {
        // Gives the base class the current result of filter.
        return inputIsValid;
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        if (inputIsValid && !shouldSendCancel) {
            // inputIsValid is set true only after parseDouble succeeded on a filtered text that
            // passed the range check.
            Network.sendToServer(new ServerBoundNumberPromptResponsePacket(uuid, Double.valueOf(numberDisplayBox.m_94155_())));
        } else {
            // The same null value is sent both for cancelling and for closing with invalid input.
            Network.sendToServer(new ServerBoundNumberPromptResponsePacket(uuid, null));
        }
    }
}
