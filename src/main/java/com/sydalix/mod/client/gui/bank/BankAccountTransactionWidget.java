/*
 * Draws one table row for a bank transaction: the days since its timestamp, the formatted amount,
 * the other player's ign, the other account's name and the reason. The constructor turns the
 * transaction into these five strings once, and m_6305_ only draws them. onClick always returns
 * false, so a row takes no clicks.
 */
package com.sydalix.mod.client.gui.bank;

import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.economy.transaction.BankAccountTransactionInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

public class BankAccountTransactionWidget extends ECWidget {

    private final String daysAgoText;
    private final String amountText;
    private final String otherPlayerText;
    private final String otherAccountText;
    private final String reasonText;

    protected BankAccountTransactionWidget(int x, int y, int width, BankAccountTransactionInfo transaction) {
        super(x, y, width, 15);

        daysAgoText = I18n.getLabel("bank.account-transactions.menu.row.days",
                DateUtils.daysSince(transaction.timeStamp()));
        amountText = transaction.amountFormatted();
        // A null other player or other account gives an empty cell; the reason is stored exactly
        // as returned, without that check.
        otherPlayerText = transaction.otherPlayer() != null ? transaction.otherPlayer().ign() : "";
        otherAccountText = transaction.otherAccountName() != null ? transaction.otherAccountName() : "";
        reasonText = transaction.reason();
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        poseStack.m_85836_();
        poseStack.m_85841_(0.9f, 0.9f, 0.9f);

        // The column steps of 80, 80, 80 and 90 must match the header steps in
        // BankAccountTransactionScreen.m_6305_, or the cells will not line up under their headers.
        int x = 0;
        m_93236_(poseStack, this.getFont(), daysAgoText, dx(x), dy(0), GuiConstants.COLOR_WHITE);
        x += 80;

        m_93236_(poseStack, this.getFont(), amountText, dx(x), dy(0), GuiConstants.COLOR_WHITE);
        x += 80;

        m_93236_(poseStack, this.getFont(), otherPlayerText, dx(x), dy(0), GuiConstants.COLOR_WHITE);
        x += 80;

        m_93236_(poseStack, this.getFont(), otherAccountText, dx(x), dy(0), GuiConstants.COLOR_WHITE);
        x += 90;

        m_93236_(poseStack, this.getFont(), reasonText, dx(x), dy(0), GuiConstants.COLOR_WHITE);

        poseStack.m_85849_();
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        return false;
    }
}
