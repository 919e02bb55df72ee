/*
 * Paged screen listing a horse's weight log. m_7856_ lays out a back button, a two-column date and
 * weight header, and one HorseWeightLogWidget per entry of the current page, stacked downward from
 * y=35. Every piece is added with m_142416_, so m_6305_ draws only the background and title itself
 * before handing off to super. Choosing another page does not rebuild anything here: onChangePage
 * only sends the server a request for that page of this horse. Closing pops ScreenStack.
 */
package com.sydalix.mod.client.gui.horse.weight;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.horse.weight.HorseWeightLogEntry;
import com.sydalix.core.horse.weight.HorseWeightPage;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundHorseWeightLogOpenPacket;
import com.mojang.blaze3d.vertex.PoseStack;

public class HorseWeightLogScreen extends PageScreen<HorseWeightPage, HorseWeightLogEntry, Object, Object> {

    public static void showScreen(final HorseSimple horse, final HorseWeightPage page) {
        final HorseWeightLogScreen screen = new HorseWeightLogScreen(horse, page);
        ScreenStack.getInstance().push(screen);
    }

    private final HorseSimple horse;

    private HorseWeightLogScreen(final HorseSimple horse, final HorseWeightPage page) {
        super(I18n.getLabel("horse.weight-log.menu.title", horse.name()), page);
        this.horse = horse;
    }


    //------------------------------------------------------------------------
    //                              Initialize
    //------------------------------------------------------------------------

    @Override
    protected void m_7856_() {
        super.m_7856_();

        m_142416_(new BackButton(10, 10));

        // Worked layout: if the spaced line height is 12, the header sits at y=35 and the rows
        // start at 47, then 59, 71 and so on.
        int x = 10;
        int y = 35;

        initHeader(x, y);
        y += GuiUtil.getSpacedLineHeight();

        initRows(x, y);
    }

    private void initHeader(final int x, final int y) {
        final ECField dateHeader = ECField.Builder.start(x, y, this.f_96543_)
                .withLabel(I18n.getLabel("horse.weight-log.menu.header.date.label"))
                .complete();

        // The weight column starts 250 pixels right of the date column, the same offset
        // HorseWeightLogWidget uses for its weight field, so both must change together to stay
        // aligned.
        final ECField weightHeader = ECField.Builder.start(x + 250, y, this.f_96543_)
                .withLabel(I18n.getLabel("horse.weight-log.menu.header.weight.label"))
                .complete();

        m_142416_(dateHeader);
        m_142416_(weightHeader);
    }


    private void initRows(final int x, final int y) {
        int yOffset = y;
        for (final HorseWeightLogEntry item : page.getItems()) {
            final HorseWeightLogWidget widget = new HorseWeightLogWidget(x, yOffset, this.f_96543_ - 20, item);

            // Each row advances by the height the widget itself reports from m_93694_, so rows
            // stay stacked without gaps or overlap whatever height the widget sets.
            yOffset += widget.m_93694_();
            m_142416_(widget);
        }
    }


    //------------------------------------------------------------------------
    //                                 Events
    //------------------------------------------------------------------------

    @Override
    public void onChangePage(final int newPageNumber) {
        // Ascending order is always requested, and horse.id() ties the request to the horse this
        // screen was opened for.
        final ServerBoundHorseWeightLogOpenPacket packet = new ServerBoundHorseWeightLogOpenPacket(horse.id(), newPageNumber, SortDirection.ASCENDING);
        Network.sendToServer(packet);
    }


    //------------------------------------------------------------------------
    //                              Render
    //------------------------------------------------------------------------

    @Override
    public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
        this.m_7333_(poseStack);

        m_93215_(
                poseStack,
                f_96547_,
                m_96636_(),
                f_96543_ / 2,
                10,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY
        );

        // super.m_6305_ comes after the background and title are drawn.
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    //------------------------------------------------------------------------
    //                                  End
    //------------------------------------------------------------------------

    @Override
    public void m_7379_() {
        super.m_7379_();
        // The screen is removed from ScreenStack only after super.m_7379_ has run.
        ScreenStack.getInstance().back();
    }
}
