/*
 * Client screen that shows one page of player search results as a grid of PlayerSearchItemWidgets
 * under a search box and button. Each user action becomes a packet carrying the menu's uuid. A new
 * search or a page change sends a request packet, picking a result sends a select packet with that
 * player's id, and any other close sends a select packet with a null id. The sendCancel flag links
 * these paths: each path that already answers clears it first, so m_7379_ does not also send the
 * null select.
 */
package com.sydalix.mod.client.gui.playersearch;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.LoadingScreen;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundPlayerSearchMenuRequestPacket;
import com.sydalix.mod.packet.ServerBoundPlayerSearchMenuSelectPacket;
import com.sydalix.mod.player.search.PlayerSearchItem;
import com.sydalix.mod.player.search.PlayerSearchPage;
import com.sydalix.mod.player.search.PlayerSearchRequest;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;

public class PlayerSearchMenuScreen extends PageScreen<PlayerSearchPage, PlayerSearchItem, Object, PlayerSearchRequest> {

    /**
     * Included in every packet this screen sends.
     */
    private final UUID uuid;

    private EditBox textBox;

    /**
     * Static entry point: builds the screen for a page and passes it to m_91152_ on the client
     * instance.
     */
    public static void showPlayerSearchMenuScreen(UUID uuid, PlayerSearchPage page) {
        PlayerSearchMenuScreen screen = new PlayerSearchMenuScreen(uuid, page);
        Minecraft.m_91087_().m_91152_(screen);
    }

    /**
     * Starts true, so leaving without searching or selecting reports a cancel. The search button
     * and picking a result both clear it.
     */
    private boolean sendCancel = true;

    private PlayerSearchMenuScreen(UUID uuid, PlayerSearchPage page) {
        super(I18n.getLabel("prompt.player-search.menu.title"), page);
        this.uuid = uuid;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        initSearchComponents();
        initList();
    }

    @Override
    public void onChangePage(int newPageNumber) {
        // Reuses the filter of the page on display, so paging keeps the submitted search terms
        // rather than any unsubmitted text in the box.
        ServerBoundPlayerSearchMenuRequestPacket packet = new ServerBoundPlayerSearchMenuRequestPacket(uuid, page.getFilterObject(), newPageNumber);
        Network.sendToServer(packet);
    }

    private void initSearchComponents() {
        textBox = new EditBox(
            f_96547_,
            20,
            25,
            150,
            15,
            ComponentUtil.buildColoredTextComponent(I18n.getLabel("prompt.player-search.menu.field.search-terms.label"))
        );
        m_142416_(textBox);
        m_94718_(textBox);

        ECButton searchButton = ECButton.Builder
            .start(180, 25, 70, 15)
            .withLabel(I18n.getLabel("prompt.player-search.menu.button.search.label"))
            .withOnClick(() -> {
                // Cleared before the loading screen is shown, so if this screen's m_7379_ then
                // runs, it won't report a cancel for a search in progress.
                sendCancel = false;
                LoadingScreen.showLoadingScreen();
                PlayerSearchRequest searchRequest = new PlayerSearchRequest(textBox.m_94155_(), false, false);
                // A new search always requests the first page, page 1.
                ServerBoundPlayerSearchMenuRequestPacket packet = new ServerBoundPlayerSearchMenuRequestPacket(uuid, searchRequest, 1);
                Network.sendToServer(packet);
            })
            .complete();
        m_142416_(searchButton);
    }

    private void initList() {
        int x = 10;
        int y = 45;
        // Four columns. With a screen width of 420, componentWidth is 100 and widgets start at x
        // 10, 115, 220 and 325. The next step reaches 430, which is at least 400, so it wraps to x
        // 10 and moves down 65 pixels.
        int componentWidth = (f_96543_ - 20) / 4;
        for (PlayerSearchItem player : page.getItems()) {
            PlayerSearchItemWidget playerComponent = new PlayerSearchItemWidget(x, y, componentWidth, player, p -> {
                // The flag is cleared before m_7379_, so closing doesn't send a null-id select
                // ahead of the real selection below.
                sendCancel = false;
                m_7379_();
                ServerBoundPlayerSearchMenuSelectPacket packet = new ServerBoundPlayerSearchMenuSelectPacket(uuid, p.player().id());
                Network.sendToServer(packet);
            });
            m_142416_(playerComponent);
            x += componentWidth + 5;
            if (x >= f_96543_ - 20) {
                x = 10;
                y += 65;
            }
        }
    }

    @Override
    public void m_96624_() {
        super.m_96624_();
        // textBox is only assigned in initSearchComponents, so this relies on m_7856_ having run
        // first.
        textBox.m_94120_();
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // m_7333_ and the title, centred at half the screen width and y 10, come before the
        // superclass's m_6305_, so anything it draws lies over them.
        m_7333_(poseStack);
        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // Only a close that no other path has claimed sends a select packet with a null player id.
        if (sendCancel) {
            ServerBoundPlayerSearchMenuSelectPacket packet = new ServerBoundPlayerSearchMenuSelectPacket(uuid, null);
            Network.sendToServer(packet);
        }
    }
}
