/*
 * Shows the main account balance, given by the caller as preformatted text, above two buttons. One
 * asks the server for the account list, the other for a new savings account. Instances are made
 * only through showScreen, which pushes them onto ScreenStack. m_7379_ calls back() on the same
 * stack, so each push is paired with one pop. m_7856_ rebuilds the widgets from the screen width
 * f_96543_.
 */
package com.sydalix.mod.client.gui.bank;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundBankAccountCreateSavingsAccountRequestPacket;
import com.sydalix.mod.packet.ServerBoundBankAccountListMenuRequestPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;

public class BankMenuScreen extends Screen {
    private final String mainAccountBalance;

    public static void showScreen(String mainAccountBalance) {
        var screen = new BankMenuScreen(mainAccountBalance);
        ScreenStack.getInstance().push(screen);
    }

    /**
     * Private, so every instance passes through showScreen and is registered on ScreenStack.
     */
    private BankMenuScreen(String mainAccountBalance) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("bank.main.menu.title")));
        this.mainAccountBalance = mainAccountBalance;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // The field starts 90 left of the centre and spans f_96543_ - 40; with f_96543_ of 400 it
        // begins at x 110 and is 360 wide.
        var accountBalanceLabel = ECField
                .Builder
                .start(f_96543_ / 2 - 90, 45, f_96543_ - 40)
                .withLabel(I18n.getLabel("bank.main.menu.field.main-account-balance.label"))
                .withValue(mainAccountBalance)
                .complete();
        // Each widget goes through m_142416_; the buttons below start at the centre x, at fixed y
        // 70 and 95.
        m_142416_(accountBalanceLabel);

        var viewAccountsButton = ECButton
                .Builder
                .start(f_96543_ / 2, 70, 80, 20)
                .withLabel(I18n.getLabel("bank.main.menu.button.view-account.label"))
                .withOnClick(() -> {
                    // Requests the account list with the fixed value 1.
                    var packet = new ServerBoundBankAccountListMenuRequestPacket(1);
                    Network.sendToServer(packet);
                })
                .centerAligned()
                .complete();
        m_142416_(viewAccountsButton);

        var createSavingsAccountButton = ECButton
                .Builder
                .start(f_96543_ / 2, 95, 140, 20)
                .withLabel(I18n.getLabel("bank.main.menu.button.create-savings-account.label"))
                .withOnClick(() -> {
                    var packet = new ServerBoundBankAccountCreateSavingsAccountRequestPacket();
                    Network.sendToServer(packet);
                })
                .centerAligned()
                .complete();
        m_142416_(createSavingsAccountButton);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        // The title is drawn at the horizontal centre, y 10, before the super call.
        m_93215_(poseStack, f_96547_, m_96636_(), f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();

        // Remove self from the screen stack
        ScreenStack.getInstance().back();
    }
}
