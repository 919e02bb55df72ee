/*
 * Shows one page of the player's notifications as a table, with a search box, a sort-direction
 * toggle, a clear-all button and page changes. None of these controls change the local page. Each
 * one sends a request packet to the server, and this class never replaces page itself. The
 * displayed data changes only when showScreen builds a new screen from another page. Header labels
 * are filled in m_7856_, and rows are rebuilt from page.getItems() on every m_6305_ call.
 */
package com.sydalix.mod.client.gui.notification;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.notification.PlayerNotificationPage;
import com.sydalix.core.player.notification.PlayerNotificationRecord;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundClearAllPlayerNotificationsPacket;
import com.sydalix.mod.packet.ServerBoundPlayerNotificationMenuOpenRequestPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.TextComponent;

public class PlayerNotificationMenuScreen extends PageScreen<PlayerNotificationPage, PlayerNotificationRecord, Object, String> {
    /**
     * The constructor is private, so this is the only way to build the screen: a new instance for
     * the given page is handed to m_91152_ on m_91087_().
     */
    public static void showScreen(PlayerNotificationPage page) {
        var screen = new PlayerNotificationMenuScreen(page);
        Minecraft.m_91087_().m_91152_(screen);
    }

    /**
     * Both header labels stay empty until initTable runs from m_7856_, so an earlier m_6305_ call
     * would draw blank headers.
     */
    private String hoursSinceHeaderLabel = "";
    private String messageHeaderLabel = "";

    /**
     * Built once here because it does not depend on the page contents.
     */
    private final TextComponent noNotificationsLabel;

    private PlayerNotificationMenuScreen(PlayerNotificationPage page) {
        super(I18n.getLabel("player-notifications.menu.title"), page);
        this.noNotificationsLabel = ComponentUtil.buildColoredTextComponent(I18n.getLabel("player-notifications.menu.no-notifications.label"));
    }

    @Override
    protected void m_7856_() {
        // The parent's setup runs before any of this screen's own widgets are registered.
        super.m_7856_();
        initSearch();
        initTable();
        initSortDirectionButtons();
        initClearAllButton();
    }

    private void initSearch() {
        // The edit box is prefilled with the current filter, so the filter text survives each
        // round trip to the server.
        final var searchText = new EditBox(f_96547_, 5, 7, 100, 15, ComponentUtil.buildColoredTextComponent(""));
        searchText.m_94144_(page.getFilterObject());
        final var searchButton = ECButton.Builder.start(110, 7, 50, 15)
                .withLabel(I18n.getLabel("player-notifications.menu.button.search.label"))
                .withOnClick(() -> {
                    // The text is read when the button is clicked, not when the box is created, so
                    // edits typed in the meantime are picked up.
                    final var text = searchText.m_94155_();
                    // Search starts again at page 1 and keeps the sort direction; only the filter
                    // text changes.
                    var packet = new ServerBoundPlayerNotificationMenuOpenRequestPacket(1, page.getSortDirection(), text);
                    Network.sendToServer(packet);
                })
                .complete();
        this.m_142416_(searchText);
        this.m_142416_(searchButton);
    }

    private void initTable() {
        hoursSinceHeaderLabel = I18n.getLabel("player-notifications.menu.header.hours-since.label");
        messageHeaderLabel = I18n.getLabel("player-notifications.menu.header.message.label");
    }

    private void initSortDirectionButtons() {
        // A single button whose label names the direction it switches to: an ASCENDING page shows
        // the descending label and requests DESCENDING. The page number and filter are kept.
        var buttonBuilder = ECButton.Builder.start(40, f_96544_ - 25, 100, 20);
        if (page.getSortDirection() == SortDirection.ASCENDING) {
            buttonBuilder = buttonBuilder
                    .withLabel(I18n.getLabel("player-notifications.menu.button.order-descending.label"))
                    .withOnClick(() -> Network.sendToServer(new ServerBoundPlayerNotificationMenuOpenRequestPacket(page.getPageNumber(), SortDirection.DESCENDING, page.getFilterObject())));
        } else if (page.getSortDirection() == SortDirection.DESCENDING) {
            buttonBuilder = buttonBuilder
                    .withLabel(I18n.getLabel("player-notifications.menu.button.order-ascending.label"))
                    .withOnClick(() -> Network.sendToServer(new ServerBoundPlayerNotificationMenuOpenRequestPacket(page.getPageNumber(), SortDirection.ASCENDING, page.getFilterObject())));
        }
        var button = buttonBuilder.complete();
        this.m_142416_(button);
    }

    private void initClearAllButton() {
        // Sits on the same line as the sort button, 140 left of f_96543_.
        final var clearAllButton = ECButton.Builder.start(f_96543_ - 140, f_96544_ - 25, 100, 20)
                .withLabel(I18n.getLabel("player-notifications.menu.button.clear-all.label"))
                .withOnClick(() -> Network.sendToServer(new ServerBoundClearAllPlayerNotificationsPacket()))
                .complete();
        this.m_142416_(clearAllButton);
    }

    @Override
    public void onChangePage(int newPageNumber) {
        // Unlike search, which resets to page 1, a page change keeps the current sort direction
        // and filter.
        var packet = new ServerBoundPlayerNotificationMenuOpenRequestPacket(newPageNumber, page.getSortDirection(), page.getFilterObject());
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        m_93215_(poseStack, f_96547_, m_96636_(), f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        m_93236_(poseStack, f_96547_, hoursSinceHeaderLabel, 20, 35, GuiConstants.COLOR_WINDOW_TITLE_SECONDARY);
        m_93236_(poseStack, f_96547_, messageHeaderLabel, 100, 35, GuiConstants.COLOR_WINDOW_TITLE_SECONDARY);

        if (page.getItems().isEmpty()) {
            // An empty page draws only the centred placeholder, in place of any rows.
            m_93215_(poseStack, f_96547_, noNotificationsLabel, f_96543_ / 2, f_96544_ / 2, GuiConstants.COLOR_WHITE);
        } else {
            // Rows start at 50, below the headers at 35. Each row is created fresh every frame and
            // is never registered, so it only draws. The next y adds the row's height plus a 5
            // gap. That height is read after m_6305_, which resizes the row to its wrapped
            // message. For example, a message 30 high moves the next row from 50 to 85.
            var y = 50;
            for (var notification : page.getItems()) {
                var widget = new PlayerNotificationWidget(20, y, f_96543_ - 40, 15, notification);
                widget.m_6305_(poseStack, mouseX, mouseY, partialTick);
                var height = widget.m_93694_();
                y += (height + 5);
            }
        }

        // Called last, after the headers and rows have been drawn.
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
