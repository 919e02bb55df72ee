/*
 * Shows one page of dead horses as a grid of clickable widgets and reports the player's choice to
 * the server, tagged with the uuid the screen was opened with. Clicking an item sends a select
 * packet with that item's id, and changing page sends a page request carrying the current filter.
 * Closing the screen any other way sends a select packet with a null id. The sendCancel flag links
 * these paths: clicking and paging clear it, so a later close does not also send that null
 * selection.
 */
package com.sydalix.mod.client.gui.horse.dead;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.horse.dead.DeadHorseListItem;
import com.sydalix.mod.horse.dead.DeadHorseListPage;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundDeadHorseSelectChangePagePacket;
import com.sydalix.mod.packet.ServerBoundDeadHorseSelectPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.client.Minecraft;

public class DeadHorseSelectPromptScreen extends PageScreen<DeadHorseListPage, DeadHorseListItem, Object, String> {

    /**
     * The constructor is private, so this is the only way to build the screen; it hands the new
     * screen straight to the client to display.
     */
    public static void showScreen(UUID uuid, DeadHorseListPage page) {
        DeadHorseSelectPromptScreen screen = new DeadHorseSelectPromptScreen(uuid, page);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private final UUID uuid;
    private boolean sendCancel = true;

    private DeadHorseSelectPromptScreen(UUID uuid, DeadHorseListPage page) {
        super(I18n.getLabel("horse.dead-horse-select.menu.title"), page);
        this.uuid = uuid;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        initItems();
    }

    private void initItems() {
        int x = 20;
        int y = 35;
        // Two columns fit between 20 px margins on each side; for example, a width of 340 gives
        // widgets 150 wide.
        int widgetWidth = (this.f_96543_ - 40) / 2;

        for (DeadHorseListItem item: page.getItems()) {
            DeadHorseWidget widget = new DeadHorseWidget(x, y, widgetWidth, 60, item,
                (clickedItem) -> {
                    // The flag must be cleared before closing, because the close override below
                    // sends a cancel packet whenever the flag is still set.
                    sendCancel = false;
                    m_7379_();
                    ServerBoundDeadHorseSelectPacket packet =
                        new ServerBoundDeadHorseSelectPacket(uuid, clickedItem.id());
                    Network.sendToServer(packet);
                });
            this.m_142416_(widget);
            // With width 340, the first widget sits at x 20, then x becomes 170 and 170+150=320
            // still fits. After the second, x is 320 and 320+150 overflows, so the layout wraps to
            // x 20 one row lower. Rows sit 75 apart while widgets are 60 tall, which leaves a 15
            // px gap.
            x += widgetWidth;
            if (x + widgetWidth > this.f_96543_ - 20) {
                x = 20;
                y += 75;
            }
        }
    }

    @Override
    public void onChangePage(int newPageNumber) {
        // Clears the flag without closing, so that if this screen is closed later, no null
        // selection is sent.
        sendCancel = false;
        ServerBoundDeadHorseSelectChangePagePacket packet =
            new ServerBoundDeadHorseSelectChangePagePacket(uuid, newPageNumber, page.getFilterObject());
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        this.m_93215_(poseStack, this.f_96547_, this.m_96636_(), this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // Reached only when neither a click nor a page change cleared the flag, in which case the
        // server receives a null id.
        if (sendCancel) {
            ServerBoundDeadHorseSelectPacket packet = new ServerBoundDeadHorseSelectPacket(uuid, null);
            Network.sendToServer(packet);
        }
    }
}
