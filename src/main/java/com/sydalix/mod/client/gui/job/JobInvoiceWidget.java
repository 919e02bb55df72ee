/*
 * Shows one invoice as a row of five white text fields: id, title, sending player, formatted
 * payment value and time since the invoice. Id and title sit at fixed offsets from the row's
 * start. Player, value and time are placed back from the row's width. Any click the row receives
 * opens JobInvoiceDetailsScreen for the same invoice.
 */
package com.sydalix.mod.client.gui.job;

import com.sydalix.common.Argb;
import com.sydalix.common.DurationFormatter;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.job.invoice.JobInvoiceInfo;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

public class JobInvoiceWidget extends ECWidget {

    /**
     * Kept so onClick can open the details screen for this exact invoice.
     */
    private final JobInvoiceInfo invoice;
    private final ECField invoiceNumberField;
    private final ECField titleField;
    private final ECField fromPlayerField;
    private final ECField valueField;
    private final ECField timeStampField;

    protected JobInvoiceWidget(int x, int y, int width, JobInvoiceInfo invoice) {
        // The height starts at 0 and is set by setHeight only after every field is built.
        super(x, y, width, 0);
        this.invoice = invoice;

        invoiceNumberField = ECField.Builder.start(dx(0), dy(0), 30)
                .withValue(invoice.invoiceId())
                .withValueColor(Argb.ARGB_WHITE)
                .complete();

        titleField = ECField.Builder.start(dx(35), dy(0), 80)
                .withValue(invoice.title())
                .withValueColor(Argb.ARGB_WHITE)
                .complete();

        // With width 390, the player, value and time fields start at 140, 240 and 310 and are 100,
        // 70 and 80 wide, so they sit end to end and the last ends at 390.
        fromPlayerField = ECField.Builder.start(dx(width - 250), dy(0), 100)
                .withValue(invoice.fromPlayer().ign())
                .withValueColor(Argb.ARGB_WHITE)
                .complete();

        valueField = ECField.Builder.start(dx(width - 150), dy(0), 70)
                .withValue(invoice.paymentValueFormatted())
                .withValueColor(Argb.ARGB_WHITE)
                .complete();

        timeStampField = ECField.Builder.start(dx(width - 80), dy(0), 80)
                .withValue(DurationFormatter.formatDuration(DateUtils.durationSince(invoice.time())))
                .withValueColor(Argb.ARGB_WHITE)
                .complete();

        setHeight(GuiUtil.getSpacedLineHeight());
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // Every click counts as handled, after the details screen is opened.
        JobInvoiceDetailsScreen.showScreen(invoice);
        return true;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        invoiceNumberField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        titleField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        fromPlayerField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        valueField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        timeStampField.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
