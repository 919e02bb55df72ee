/*
 * Shows one page of bank accounts as cards in a row, with the title drawn centred at the top.
 * showScreen builds the screen from a BankAccountPage and passes it to
 * Minecraft.m_91087_().m_91152_. Changing pages does not touch the cards here: onChangePage only
 * sends a ServerBoundBankAccountListMenuRequestPacket with the new page number.
 */
package com.sydalix.mod.client.gui.bank;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.economy.account.BankAccountInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.economy.BankAccountPage;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundBankAccountListMenuRequestPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;

public class BankAccountMenuScreen extends PageScreen<BankAccountPage, BankAccountInfo, Object, Object> {

    public static void showScreen(BankAccountPage page) {
        var screen = new BankAccountMenuScreen(page);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private BankAccountMenuScreen(BankAccountPage page) {
        super(I18n.getLabel("bank.my-accounts.menu.title"), page);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        int x = 20;
        int y = 25;
        // Cards split f_96543_ minus 40 three ways: 340 gives 100 each. y never changes, so all
        // cards share one row, and only three fit between the margins.
        int cardWidth = (f_96543_ - 40) / 3;

        for (var item : page.getItems()) {
            var card = new BankAccountWidget(x, y, cardWidth, 200, item);
            x += cardWidth;

            m_142416_(card);
        }
    }

    @Override
    public void onChangePage(int newPageNumber) {
        Network.sendToServer(new ServerBoundBankAccountListMenuRequestPacket(newPageNumber));
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        m_93215_(poseStack, this.f_96547_, m_96636_(), f_96543_ / 2, 10,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
