/*
 * Shows one page of a bank account's transactions as a table, with a search box, column headers,
 * one BankAccountTransactionWidget per item, and buttons that switch the sort order and the sort
 * direction. Each control works by sending a ServerBoundBankAccountTransactionScreenRequestPacket
 * with the account id, page number, sort direction, sort order and filter text. The screen never
 * sorts or filters locally. showScreen pushes the screen onto ScreenStack, and m_7379_ calls
 * ScreenStack back after the superclass's handling. m_7856_ builds the controls after PageScreen's
 * own setup.
 */
package com.sydalix.mod.client.gui.bank;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.economy.transaction.BankAccountTransactionInfo;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.economy.BankAccountTransactionPage;
import com.sydalix.mod.economy.BankAccountTransactionSortOrder;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundBankAccountTransactionScreenRequestPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.components.EditBox;

public class BankAccountTransactionScreen extends PageScreen<
        BankAccountTransactionPage,
        BankAccountTransactionInfo,
        BankAccountTransactionSortOrder,
        String> {

    public static void showScreen(int accountId, String accountName, BankAccountTransactionPage page) {
        var screen = new BankAccountTransactionScreen(accountId, accountName, page);
        ScreenStack.getInstance().push(screen);
    }

    /**
     * Sent in every request so the server answers for the same account; the account name is used
     * only in the title.
     */
    private final int accountId;
    /**
     * These header labels stay empty until initTable fills them, so m_6305_ draws blank headers if
     * it runs before m_7856_.
     */
    private String timeHeaderLabel = "";
    private String amountHeaderLabel = "";
    private String otherPlayerHeaderLabel = "";
    private String otherAccountHeaderLabel = "";
    private String reasonHeaderLabel = "";

    private BankAccountTransactionScreen(int accountId, String accountName, BankAccountTransactionPage page) {
        super(I18n.getLabel("bank.account-transactions.menu.title", accountName), page);

        this.accountId = accountId;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        initSearch();
        initTable();
        initSortOrderButton();
        initSortDirectionButton();
    }

    private void initSearch() {
        var searchText = new EditBox(this.f_96547_, 5, 7, 100, 15, ComponentUtil.buildColoredTextComponent(""));
        // Starting with the page's filter keeps the box in step with the filter that the sort and
        // paging buttons resend.
        searchText.m_94144_(page.getFilterObject());

        var searchButton = ECButton.Builder.start(110, 7, 50, 15)
                .withLabel(I18n.getLabel("bank.account-transactions.menu.button.search.label"))
                .withOnClick(() -> {
                    // A search starts again at page 1 and keeps the sort direction and sort order.
                    // Only the filter text changes.
                    var text = searchText.m_94155_();

                    var packet = new ServerBoundBankAccountTransactionScreenRequestPacket(accountId,
                            1, page.getSortDirection(), page.getSortOrder(), text);
                    Network.sendToServer(packet);
                }).complete();

        m_142416_(searchText);
        m_142416_(searchButton);
    }

    private void initTable() {

        timeHeaderLabel = I18n.getLabel("bank.account-transactions.menu.header.time.label");
        amountHeaderLabel = I18n.getLabel("bank.account-transactions.menu.header.amount.label");
        otherPlayerHeaderLabel = I18n.getLabel("bank.account-transactions.menu.header.player.label");
        otherAccountHeaderLabel = I18n.getLabel("bank.account-transactions.menu.header.account.label");
        reasonHeaderLabel = I18n.getLabel("bank.account-transactions.menu.header.reason.label");

        // Rows start at y 50, below the headers drawn at 35, and step 15, the row widget's fixed
        // height; the tenth row sits at 185.
        int x = 20;
        int y = 50;

        for (var item : page.getItems()) {
            var line = new BankAccountTransactionWidget(x, y, this.f_96543_ - 40, item);
            y += 15;

            m_142416_(line);
        }
    }

    private void initSortOrderButton() {
        // The builder has no label or click handler yet; if the sort order is neither VALUE nor
        // TIME_STAMP, the button is added without them.
        var sortOrderButton = ECButton.Builder.start(40, this.f_96544_ - 25, 100, 20);

        // The label names the order a click switches to, not the current one: under VALUE it
        // offers sorting by time. The page number, direction and filter are resent unchanged.
        if (page.getSortOrder() == BankAccountTransactionSortOrder.VALUE) {
            sortOrderButton = sortOrderButton
                    .withLabel(I18n.getLabel("bank.account-transactions.menu.button.sort-by-time.label"))
                    .withOnClick(() -> {
                        Network.sendToServer(new ServerBoundBankAccountTransactionScreenRequestPacket(accountId,
                                page.getPageNumber(), page.getSortDirection(),
                                BankAccountTransactionSortOrder.TIME_STAMP, page.getFilterObject()));
                    });
        } else if (page.getSortOrder() == BankAccountTransactionSortOrder.TIME_STAMP) {
            sortOrderButton = sortOrderButton
                    .withLabel(I18n.getLabel("bank.account-transactions.menu.button.sort-by-value.label"))
                    .withOnClick(() -> {
                        Network.sendToServer(new ServerBoundBankAccountTransactionScreenRequestPacket(accountId,
                                page.getPageNumber(), page.getSortDirection(),
                                BankAccountTransactionSortOrder.VALUE, page.getFilterObject()));
                    });
        }

        m_142416_(sortOrderButton.complete());
    }

    private void initSortDirectionButton() {
        // At f_96543_ minus 140, the 100-wide button ends 40 from the right, mirroring the sort
        // order button at 40 on the left.
        var sortDirectionButton = ECButton.Builder.start(this.f_96543_ - 140, this.f_96544_ - 25, 100, 20);

        // As with sort order, the label shows the direction a click applies; the click swaps
        // ASCENDING and DESCENDING and keeps the page number, order and filter.
        if (page.getSortDirection() == SortDirection.ASCENDING) {
            sortDirectionButton = sortDirectionButton
                    .withLabel(I18n.getLabel("bank.account-transactions.menu.button.order-descending.label"))
                    .withOnClick(() -> {
                        Network.sendToServer(new ServerBoundBankAccountTransactionScreenRequestPacket(accountId,
                                page.getPageNumber(), SortDirection.DESCENDING,
                                page.getSortOrder(), page.getFilterObject()));
                    });
        } else if (page.getSortDirection() == SortDirection.DESCENDING) {
            sortDirectionButton = sortDirectionButton
                    .withLabel(I18n.getLabel("bank.account-transactions.menu.button.order-ascending.label"))
                    .withOnClick(() -> {
                        Network.sendToServer(new ServerBoundBankAccountTransactionScreenRequestPacket(accountId,
                                page.getPageNumber(), SortDirection.ASCENDING,
                                page.getSortOrder(), page.getFilterObject()));
                    });
        }

        m_142416_(sortDirectionButton.complete());
    }

    @Override
    public void onChangePage(int newPageNumber) {
        // Only the page number changes, and the sort and filter come from the current page, so
        // paging keeps the current view.
        Network.sendToServer(new ServerBoundBankAccountTransactionScreenRequestPacket(accountId,
                newPageNumber, page.getSortDirection(),
                page.getSortOrder(), page.getFilterObject()));
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        m_93215_(poseStack, this.f_96547_, m_96636_(), this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        poseStack.m_85836_();
        poseStack.m_85841_(0.9f, 0.9f, 0.9f);

        var x = 20;

        // The header steps of 80, 80, 80 and 90 match the column steps in
        // BankAccountTransactionWidget.m_6305_, and both use the same 0.9 values, so a column
        // width change must be made in both classes.
        m_93236_(poseStack, this.f_96547_, timeHeaderLabel, x, 35, GuiConstants.COLOR_WINDOW_TITLE_SECONDARY);
        x += 80;

        m_93236_(poseStack, this.f_96547_, amountHeaderLabel, x, 35, GuiConstants.COLOR_WINDOW_TITLE_SECONDARY);
        x += 80;

        m_93236_(poseStack, this.f_96547_, otherPlayerHeaderLabel, x, 35, GuiConstants.COLOR_WINDOW_TITLE_SECONDARY);
        x += 80;

        m_93236_(poseStack, this.f_96547_, otherAccountHeaderLabel, x, 35, GuiConstants.COLOR_WINDOW_TITLE_SECONDARY);
        x += 90;

        m_93236_(poseStack, this.f_96547_, reasonHeaderLabel, x, 35, GuiConstants.COLOR_WINDOW_TITLE_SECONDARY);

        poseStack.m_85849_();

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();

        // This call pairs with the ScreenStack push in showScreen.
        ScreenStack.getInstance().back();
    }
}
