/*
 * A paged, searchable list of horses built from one HorseListPage; showScreen clears the
 * ScreenStack and pushes it. On m_7856_ it adds a search box and button, column headers, one
 * HorseListItemWidget per item on the page, and two buttons that toggle sort order and sort
 * direction. No control changes the shown page itself. Search, page changes and both toggles each
 * send the server a ServerBoundHorseListRefreshPacket carrying page number, sort order, direction
 * and filter text.
 */
package com.sydalix.mod.client.gui.horse.list;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.list.HorseListItem;
import com.sydalix.core.horse.list.HorseListPage;
import com.sydalix.core.horse.list.HorseListSortOrder;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundHorseListRefreshPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.components.EditBox;

public class HorseListScreen extends PageScreen<HorseListPage, HorseListItem, HorseListSortOrder, String> {

    public static void showScreen(HorseListPage horseListPage) {
        var screen = new HorseListScreen(horseListPage);
        // clearAndPush starts the stack fresh with this list, unlike the lineage menu, which is
        // pushed on top; m_7379_ calls back() on close.
        ScreenStack.getInstance().clearAndPush(screen);
    }

    protected HorseListScreen(HorseListPage horseListPage) {
        super(I18n.getLabel("horse.list.menu.title"), horseListPage);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        initSearch();
        initHeader();
        initRows();
        initSortOrderButton();
        initSortDirectionButton();
    }

    @Override
    public void onChangePage(int newPageNumber) {
        // Keeps the current sort order, direction and filter, and changes only the page number
        // requested.
        var packet = new ServerBoundHorseListRefreshPacket(newPageNumber, page.getSortOrder(), page.getSortDirection(), page.getFilterObject());
        Network.sendToServer(packet);
    }

    private void initSearch() {
        var searchText = new EditBox(this.f_96547_, 5, 7, 100, 15, ComponentUtil.buildColoredTextComponent(""));
        // Prefills the box with the page's current filter, so the search text stays visible on the
        // page built from a refresh.
        searchText.m_94144_(page.getFilterObject());

        var searchButton = ECButton.Builder.start(110, 7, 50, 15)
                .withLabel(I18n.getLabel("horse.list.menu.search.button.label"))
                .withOnClick(() -> {
                    String text = searchText.m_94155_();
                    // A search always requests page 1 with the text as typed, keeping the current
                    // sort order and direction.
                    var packet = new ServerBoundHorseListRefreshPacket(1, page.getSortOrder(), page.getSortDirection(), text);
                    Network.sendToServer(packet);
                })
                .complete();

        m_142416_(searchText);
        m_142416_(searchButton);
    }

    private void initHeader() {
        int y = 30;
        // Every header sits at y 30, 13 above the first row at 43. Their x values 25, 110, 270 and
        // 320 equal the row field offsets 15, 100, 260 and 310 plus the row x of 10.
        int width = this.f_96543_ - 20;

        ECField nameLabel = ECField.Builder.start(25, y, width)
                .withValue(I18n.getLabel("horse.list.menu.header.name"))
                .complete();
        m_142416_(nameLabel);

        ECField showNameLabel = ECField.Builder.start(110, y, width)
                .withValue(I18n.getLabel("horse.list.menu.header.show-name"))
                .complete();
        m_142416_(showNameLabel);

        ECField genderLabel = ECField.Builder.start(270, y, width)
                .withValue(I18n.getLabel("horse.list.menu.header.gender"))
                .complete();
        m_142416_(genderLabel);

        ECField ageLabel = ECField.Builder.start(320, y, width)
                .withValue(I18n.getLabel("horse.list.menu.header.age"))
                .complete();
        m_142416_(ageLabel);
    }

    private void initRows() {
        int x = 10;
        int y = 43;

        for (var item : page.getItems()) {
            var widget = new HorseListItemWidget(x, y, this.f_96543_ - 20, item);
            // Each row moves y on by its own height plus a gap of 2; with rows of height h, the
            // third row starts at 43 + 2(h + 2).
            y += widget.m_93694_() + 2;
            m_142416_(widget);
        }
    }

    private void initSortOrderButton() {
        var sortOrderButton = ECButton.Builder.start(40, this.f_96544_ - 25, 100, 20);
        // The button offers the other order and requests it for the current page; for an order
        // that is neither NATURAL nor AGE, the builder gets no label or action before complete().
        if (page.getSortOrder() == HorseListSortOrder.NATURAL) {
            sortOrderButton = sortOrderButton
                    .withLabel(I18n.getLabel("horse.list.menu.sort.by-age.button.label"))
                    .withOnClick(() -> Network.sendToServer(new ServerBoundHorseListRefreshPacket(page.getPageNumber(), HorseListSortOrder.AGE, page.getSortDirection(), page.getFilterObject())));
        } else if (page.getSortOrder() == HorseListSortOrder.AGE) {
            sortOrderButton = sortOrderButton
                    .withLabel(I18n.getLabel("horse.list.menu.sort.naturally.button.label"))
                    .withOnClick(() -> Network.sendToServer(new ServerBoundHorseListRefreshPacket(page.getPageNumber(), HorseListSortOrder.NATURAL, page.getSortDirection(), page.getFilterObject())));
        }
        m_142416_(sortOrderButton.complete());
    }

    private void initSortDirectionButton() {
        var sortDirectionButton = ECButton.Builder.start(this.f_96543_ - 140, this.f_96544_ - 25, 100, 20);
        // The same toggle for direction: ascending offers descending and descending offers
        // ascending, keeping page number, sort order and filter.
        if (page.getSortDirection() == SortDirection.ASCENDING) {
            sortDirectionButton = sortDirectionButton
                    .withLabel(I18n.getLabel("horse.list.menu.order.descending.button.label"))
                    .withOnClick(() -> Network.sendToServer(new ServerBoundHorseListRefreshPacket(page.getPageNumber(), page.getSortOrder(), SortDirection.DESCENDING, page.getFilterObject())));
        } else if (page.getSortDirection() == SortDirection.DESCENDING) {
            sortDirectionButton = sortDirectionButton
                    .withLabel(I18n.getLabel("horse.list.menu.order.ascending.button.label"))
                    .withOnClick(() -> Network.sendToServer(new ServerBoundHorseListRefreshPacket(page.getPageNumber(), page.getSortOrder(), SortDirection.ASCENDING, page.getFilterObject())));
        }
        m_142416_(sortDirectionButton.complete());
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // The background and the centered title are drawn before super, so the widgets render on
        // top of them.
        m_7333_(poseStack);
        m_93215_(poseStack, f_96547_, f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // Closing steps the ScreenStack back after the parent close handling.
        ScreenStack.getInstance().back();
    }
}
