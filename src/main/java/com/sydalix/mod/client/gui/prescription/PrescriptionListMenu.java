/*
 * Shows one page of a horse's prescriptions as a scrollable stack of PrescriptionWidget entries.
 * showMenu pushes the menu onto ScreenStack and m_7379_ calls back on it, so the two must stay
 * paired. Each frame, m_6305_ rebuilds the widgets from page.getItems(), offset by scroll, and
 * records totalHeight; the scroll handler then clamps against that value. A page change asks the
 * server for the new page in ascending order.
 */
package com.sydalix.mod.client.gui.prescription;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.prescription.PrescriptionInfo;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.client.gui.components.BackButton;
import com.sydalix.mod.horse.prescription.HorsePrescriptionPage;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundPrescriptionListPageRequestPacket;
import com.mojang.blaze3d.vertex.PoseStack;

public class PrescriptionListMenu extends PageScreen<HorsePrescriptionPage, PrescriptionInfo, Object, Object> {

    private final int horseId;

    public static void showMenu(int horseId, HorsePrescriptionPage page) {
        PrescriptionListMenu screen = new PrescriptionListMenu(horseId, page);
        ScreenStack.getInstance().push(screen);
    }

    private PrescriptionListMenu(int horseId, HorsePrescriptionPage page) {
        super(I18n.getLabel("prescription.list.menu.title"), page);
        this.horseId = horseId;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.m_142416_(new BackButton(10, 10));
    }

    /**
     * Zero or negative; the content moves up by its magnitude.
     */
    private int scroll = 0;
    /**
     * y reached after the last entry in the previous frame, counted from 35; it is 0 until the
     * first render, which leaves the scroll limit at 0 whenever f_96544_ is at least 20.
     */
    private int totalHeight;

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        int x = 10;
        int y = 35;
        int widgetWidth = this.f_96543_ - 20;
        for (PrescriptionInfo item : page.getItems()) {
            // Widgets are made afresh each frame, so no per-entry state lasts between frames; each
            // entry starts 5 below the height of the one before it.
            PrescriptionWidget widget = new PrescriptionWidget(x, y + scroll, widgetWidth, item);
            widget.m_6305_(poseStack, mouseX, mouseY, partialTick);
            y += widget.m_93694_() + 5;
        }

        totalHeight = y;

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scroll) {
        // Each scroll step moves 12 and a positive result is clamped to 0, so the list never moves
        // below its start. For example, totalHeight 400 and f_96544_ 240 give a limit of 400 - 120
        // + 10 = 290, so scroll stops at -290.
        double newVal = this.scroll + scroll * 12d;
        if (newVal > 0) {
            newVal = 0;
        } else {
            // Keep the last entries reachable without scrolling past the content
            double limit = Math.max(0, totalHeight - ((double) this.f_96544_ / 2) + 10);
            if (Math.abs(newVal) > limit) {
                newVal = -limit;
            }
        }
        this.scroll = (int) newVal;
        return false;
    }

    @Override
    public void onChangePage(int newPageNumber) {
        // Only the page number changes between requests; horseId and ascending order stay fixed
        // for this menu.
        ServerBoundPrescriptionListPageRequestPacket packet = new ServerBoundPrescriptionListPageRequestPacket(horseId, newPageNumber, SortDirection.ASCENDING);
        Network.sendToServer(packet);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        ScreenStack.getInstance().back();
    }
}
