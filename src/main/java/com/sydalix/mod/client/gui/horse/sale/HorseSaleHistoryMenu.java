/*
 * Shows one page of a horse's sale history as a table with time, player and value columns, plus a
 * back button and the page controls from PageScreen. The constructor is private, so showMenu is
 * the only way in; it pushes onto ScreenStack and opens the screen through Minecraft. Changing
 * page sends a request to the server rather than altering the displayed page here.
 */
package com.sydalix.mod.client.gui.horse.sale;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.sale.log.HorseSaleInfo;
import com.sydalix.core.horse.sale.log.HorseSalePage;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundHorseSaleHistoryOpenPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;

public class HorseSaleHistoryMenu extends PageScreen<HorseSalePage, HorseSaleInfo, Object, Object> {
    private final HorseSimple horse;

    public static void showMenu(HorseSimple horse, HorseSalePage page) {
        var screen = new HorseSaleHistoryMenu(horse, page);
        ScreenStack.getInstance().push(screen);
        // Both steps are taken: the stack records the screen, and Minecraft is told to display it.
        Minecraft.m_91087_().m_91152_(screen);
    }

    private HorseSaleHistoryMenu(HorseSimple horse, HorseSalePage page) {
        super(I18n.getLabel("horse.sale-history.menu.title", horse.name()), page);

        this.horse = horse;
    }

    @Override
    protected void m_7856_() {
        // super runs first so PageScreen can add its own parts before the back button, header and
        // rows.
        super.m_7856_();

        m_142416_(new BackButton(10, 10));

        int x = 10;
        int y = 35;

        initHeader(x, y);
        // The header takes a spaced line, while rows use the standard line height from
        // HorseSaleHistoryWidget. So rows start at 35 plus one spaced line, then step down by one
        // standard line each.
        y += GuiUtil.getSpacedLineHeight();

        initRows(x, y);
    }

    private void initHeader(int x, int y) {
        // Column offsets 0, 120 and 250 match the dx offsets in HorseSaleHistoryWidget, so each
        // header lines up over its values.
        ECField timeHeader = ECField.Builder.start(x, y, this.f_96543_)
                .withLabel(I18n.getLabel("horse.sale-history.menu.header.time.label"))
                .complete();
        ECField playerHeader = ECField.Builder.start(x + 120, y, this.f_96543_)
                .withLabel(I18n.getLabel("horse.sale-history.menu.header.player.label"))
                .complete();
        ECField valueHeader = ECField.Builder.start(x + 250, y, this.f_96543_)
                .withLabel(I18n.getLabel("horse.sale-history.menu.header.value.label"))
                .complete();

        m_142416_(timeHeader);
        m_142416_(playerHeader);
        m_142416_(valueHeader);
    }

    private void initRows(int x, int y) {
        // Each row is placed below the previous one by that row's own height. An empty page adds
        // no rows and leaves just the header.
        for (HorseSaleInfo item : page.getItems()) {
            var widget = new HorseSaleHistoryWidget(x, y, this.f_96543_ - 20, item);
            y += widget.m_93694_();

            m_142416_(widget);
        }
    }

    @Override
    public void onChangePage(int newPageNumber) {
        // Sends the horse id and the new page number, and keeps the page's current sort direction.
        ServerBoundHorseSaleHistoryOpenPacket packet = new ServerBoundHorseSaleHistoryOpenPacket(horse.id(), newPageNumber, page.getSortDirection());
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);

        m_93215_(poseStack, this.f_96547_, m_96636_(), this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        // super runs first, then this screen is popped from ScreenStack.
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
