/*
 * Builds the panel for one bank account. Three read-only fields show its name, translated type and
 * formatted balance. Up to four buttons each send a server-bound request packet with the account's
 * id through Network.sendToServer. The constructor decides once, from the account type, which
 * buttons exist; unused buttons stay null, and both m_6305_ and onClick skip null buttons.
 * Controls sit at fixed dy offsets of 0, 15, 30, 45, 65, 85 and 105, so deposit and withdraw keep
 * their slots even when rename is absent.
 */
package com.sydalix.mod.client.gui.bank;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.common.BankAccountType;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.economy.account.BankAccountInfo;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.sydalix.mod.economy.BankAccountTransactionSortOrder;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundBankAccountDepositIntoRequestPacket;
import com.sydalix.mod.packet.ServerBoundBankAccountRenameAccountRequestPacket;
import com.sydalix.mod.packet.ServerBoundBankAccountTransactionScreenRequestPacket;
import com.sydalix.mod.packet.ServerBoundBankAccountWithdrawFromRequestPacket;
import com.mojang.blaze3d.vertex.PoseStack;

public class BankAccountWidget extends ECWidget {
    private final ECField nameField;
    private final ECField typeField;
    private final ECField balanceField;
    private final ECButton viewTransactionsButton;
    /**
     * Null for MAIN accounts and for every type other than SAVINGS; assigned once in the
     * constructor.
     */
    private final ECButton renameButton;
    /**
     * Deposit and withdraw are null only for MAIN accounts.
     */
    private final ECButton depositButton;
    private final ECButton withdrawButton;

    /**
     * bankAccountInfo is read while building the fields; the button lambdas capture it and read
     * its accountId only when clicked.
     */
    protected BankAccountWidget(int x, int y, int width, int height, BankAccountInfo bankAccountInfo) {
        super(x, y, width, height);

        nameField = ECField
                .Builder
                .start(dx(0), dy(0), width)
                .withLabel(I18n.getLabel("bank.my-accounts.menu.item.field.name.label"))
                .withValue(bankAccountInfo.accountName())
                .complete();

        typeField = ECField
                .Builder
                .start(dx(0), dy(15), width)
                .withLabel(I18n.getLabel("bank.my-accounts.menu.item.field.type.label"))
                .withValue(bankAccountInfo.type().getTranslatedName())
                .complete();

        balanceField = ECField
                .Builder
                .start(dx(0), dy(30), width)
                .withLabel(I18n.getLabel("bank.my-accounts.menu.item.field.balance.label"))
                .withValue(bankAccountInfo.balanceFormatted())
                .complete();

        viewTransactionsButton = ECButton
                .Builder
                .start(dx(0), dy(45), width, 20)
                .withLabel(I18n.getLabel("bank.my-accounts.menu.item.button.view-transactions.label"))
                .withOnClick(() -> {
                    // Asks the server for this account's transactions in DESCENDING TIME_STAMP
                    // order, passing 1 and an empty string as fixed values.
                    var packet = new ServerBoundBankAccountTransactionScreenRequestPacket(bankAccountInfo.accountId(), 1, SortDirection.DESCENDING, BankAccountTransactionSortOrder.TIME_STAMP, "");
                    Network.sendToServer(packet);
                })
                .complete();

        // MAIN accounts get only the view-transactions button. Every other type also gets deposit
        // and withdraw, and SAVINGS alone adds rename. For example, a SAVINGS account shows four
        // buttons and a MAIN account one.
        if (bankAccountInfo.type() != BankAccountType.MAIN) {
            if (bankAccountInfo.type() == BankAccountType.SAVINGS) {
                renameButton = ECButton
                        .Builder
                        .start(dx(0), dy(65), width, 20)
                        .withLabel(I18n.getLabel("bank.my-accounts.menu.item.button.rename.label"))
                        .withOnClick(() -> {
                            var packet = new ServerBoundBankAccountRenameAccountRequestPacket(bankAccountInfo.accountId());
                            Network.sendToServer(packet);
                        })
                        .complete();

            } else {
                // Final fields must be assigned on every constructor path, so non-SAVINGS types
                // set rename to null explicitly.
                renameButton = null;
            }

            depositButton = ECButton
                    .Builder
                    .start(dx(0), dy(85), width, 20)
                    .withLabel(I18n.getLabel("bank.my-accounts.menu.item.button.deposit-from-main.label"))
                    .withOnClick(() -> {
                        var packet = new ServerBoundBankAccountDepositIntoRequestPacket(bankAccountInfo.accountId());
                        Network.sendToServer(packet);
                    })
                    .complete();

            withdrawButton = ECButton
                    .Builder
                    .start(dx(0), dy(105), width, 20)
                    .withLabel(I18n.getLabel("bank.my-accounts.menu.item.button.withdraw-into-main.label"))
                    .withOnClick(() -> {
                        var packet = new ServerBoundBankAccountWithdrawFromRequestPacket(bankAccountInfo.accountId());
                        Network.sendToServer(packet);
                    })
                    .complete();

        } else {
            // MAIN branch: no optional buttons, so all three are nulled to satisfy the final
            // fields.
            renameButton = null;
            depositButton = null;
            withdrawButton = null;
        }
    }

    /**
     * Draws the fields and buttons in top-to-bottom order; the null checks cover the buttons left
     * out for this account's type.
     */
    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        typeField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        balanceField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        viewTransactionsButton.m_6305_(poseStack, mouseX, mouseY, partialTick);

        if (renameButton != null) {
            renameButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }

        if (depositButton != null) {
            depositButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }

        if (withdrawButton != null) {
            withdrawButton.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }
    }

    /**
     * Offers the click to each button in layout order and stops at the first whose m_6375_ returns
     * true. Returns false when none does, including when all optional buttons are null.
     */
    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        if (viewTransactionsButton.m_6375_(mouseX, mouseY, action)) {
            return true;
        }

        if (renameButton != null && renameButton.m_6375_(mouseX, mouseY, action)) {
            return true;
        }

        if (depositButton != null && depositButton.m_6375_(mouseX, mouseY, action)) {
            return true;
        }

        return withdrawButton != null && withdrawButton.m_6375_(mouseX, mouseY, action);
    }
}
