/*
 * Collects an amount and a reason for a pending transaction request, identified by requestUuid,
 * under a message the caller supplies. m_7856_ lays out the wrapped message, then the two text
 * boxes and a confirm button, working y downward from the message height. Confirming parses the
 * amount, sends requestUuid with a TransactionDetails to the server and closes the screen. Closing
 * pops the screen from ScreenStack, where showScreen pushed it.
 */
package com.sydalix.mod.client.gui.bank;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECTextField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundTransactionEnterMenuConfirmPacket;
import com.sydalix.mod.prompt.TransactionDetails;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.client.gui.screens.Screen;

public class TransactionEnterMenu extends Screen {
    private final UUID requestUuid;
    private final String message;

    public static void showScreen(UUID requestUuid, String message) {
        var screen = new TransactionEnterMenu(requestUuid, message);
        ScreenStack.getInstance().push(screen);
    }

    /**
     * Null until m_7856_ runs; m_6305_ uses it without a check, so m_7856_ must come before the
     * first draw.
     */
    private ECMultiLineField messageLabel = null;

    private TransactionEnterMenu(UUID requestUuid, String message) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("transaction.menu.title")));

        this.requestUuid = requestUuid;
        this.message = message;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        messageLabel = ECMultiLineField.Builder.start().withLabel(message).withWidth(f_96543_ - 40).withPosition(f_96543_ / 2, 30).centerAlign().complete();
        // Rows start 35 below the message's height and step by 20. With a message 18 high, the
        // amount box sits at y 53, the reason box at 73 and the button at 93.
        int y = messageLabel.getHeight() + 35;

        var valueBox = ECTextField
                .Builder
                .start(50, y, f_96543_ - 100)
                .withLabel(I18n.getLabel("transaction.menu.field.amount.label"))
                .withFilter(this::filter)
                .complete();
        m_142416_(valueBox);
        y += 20;

        var reasonBox = ECTextField
                .Builder
                .start(50, y, f_96543_ - 100)
                .withLabel(I18n.getLabel("transaction.menu.field.reason.label"))
                .complete();
        m_142416_(reasonBox);
        y += 20;

        String buttonLabel = I18n.getLabel("transaction.menu.button.confirm.label");
        // The button width follows the translated label: its text width plus 40.
        int buttonWidth = GuiUtil.getStandardTextWidth(buttonLabel) + 40;
        var confirmButton = ECButton
                .Builder
                .start(f_96543_ / 2, y, buttonWidth, 20)
                .withLabel(buttonLabel)
                .withOnClick(() -> {
                    // An empty amount sends nothing and leaves the screen open.
                    if (valueBox.getValue().isEmpty()) {
                        return;
                    }
                    // For example, "250" becomes 250.0; the reason may be empty.
                    double value = Double.parseDouble(valueBox.getValue());
                    String reason = reasonBox.getValue();
                    var details = new TransactionDetails(value, reason);
                    var packet = new ServerBoundTransactionEnterMenuConfirmPacket(requestUuid, details);
                    Network.sendToServer(packet);
                    // After the send, the screen closes itself, and m_7379_ pops it from the
                    // stack.
                    this.m_7379_();
                })
                .centerAligned()
                .complete();
        m_142416_(confirmButton);
    }

    /**
     * Returns true for an empty string or one made only of the digits 0 to 9. "42" gives true;
     * "4.2" gives false, because '.' makes isInputNumerical return true.
     */
    private boolean filter(String strValue) {
        if (strValue.isEmpty()) {
            return true;
        }

        return !isInputNumerical(strValue);
    }

    // Returns true if the value contains any non-digit character
    private boolean isInputNumerical(String strValue) {
        for (int i = 0; i < strValue.length(); i++) {
            var c = strValue.charAt(i);
            if (!isNumber(c)) {
                return true;
            }
        }

        return false;
    }

    private boolean isNumber(char c) {
        return c >= '0' && c <= '9';
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        messageLabel.render(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
