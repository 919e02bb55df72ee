/*
 * Shows a single invoice: an overdue marker when it applies, then its title, the sending player,
 * the formatted payment value, a description and a pay button. m_7856_ lays these out top to
 * bottom with a running y that starts at 35. It moves down one standard line per field and by the
 * description's height. The description is an ECMultiLineField kept in a field rather than added
 * with m_142416_, so m_6305_ renders it itself before the added widgets. Pressing pay sends a
 * ServerBoundPayInvoicePacket with the invoice id to the server.
 */
package com.sydalix.mod.client.gui.job;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.job.invoice.JobInvoiceInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundPayInvoicePacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class JobInvoiceDetailsScreen extends Screen {

    public static void showScreen(JobInvoiceInfo invoice) {
        JobInvoiceDetailsScreen screen = new JobInvoiceDetailsScreen(invoice);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private final JobInvoiceInfo invoice;
    /**
     * Null until m_7856_ runs; m_6305_ calls render on it without a check, so m_6305_ relies on
     * m_7856_ having run first.
     */
    private ECMultiLineField descriptionField = null;

    private JobInvoiceDetailsScreen(JobInvoiceInfo invoice) {
        // The title includes the invoice id and is built into a coloured text component by
        // ComponentUtil.
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("job.invoice.details-menu.title", invoice.invoiceId())));
        this.invoice = invoice;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        int y = 35;

        // Added only for overdue invoices, right-aligned against x f_96543_ - 10 at y 10, the same
        // height as the title.
        if (invoice.overdue()) {
            ECField overdueField = ECField.Builder.start(f_96543_ - 10, 10, f_96543_)
                    .withValue(I18n.getLabel("job.invoice.details-menu.overdue.label"))
                    .withValueColor(Argb.ARGB_RED)
                    .rightAligned()
                    .complete();
            m_142416_(overdueField);
        }

        ECField titleField = ECField.Builder.start(10, y, f_96543_ - 20)
                .withValue(invoice.title())
                .complete();
        m_142416_(titleField);
        // Each single-line field moves y by one standard line; with a line height of 12, the
        // player field lands at 47 and the payment field at 59.
        y += GuiUtil.getStandardLineHeight();

        ECField playerField = ECField.Builder.start(10, y, f_96543_ - 20)
                .withLabel(I18n.getLabel("job.invoice.details-menu.field.player.label"))
                .withValue(invoice.fromPlayer().ign())
                .complete();
        m_142416_(playerField);
        y += GuiUtil.getStandardLineHeight();

        ECField payment = ECField.Builder.start(10, y, f_96543_ - 20)
                .withLabel(I18n.getLabel("job.invoice.details-menu.field.value.label"))
                .withValue(invoice.paymentValueFormatted())
                .complete();
        m_142416_(payment);
        y += GuiUtil.getStandardLineHeight();

        // Built with a position and width only, and never passed to m_142416_; its height decides
        // where the pay button goes.
        descriptionField = ECMultiLineField.Builder.start()
                .withPosition(10, y)
                .withWidth(f_96543_ - 20)
                .withLabel(invoice.description())
                .complete();
        // The pay button's position follows the description's reported height, so it moves down
        // when that height grows.
        y += descriptionField.getHeight();

        // The button is 100 by 20, centre-aligned on half of f_96543_ and placed 10 below the
        // description.
        ECButton payButton = ECButton.Builder.start(f_96543_ / 2, y + 10, 100, 20)
                .withLabel(I18n.getLabel("job.invoice.details-menu.button.pay.label"))
                .withOnClick(() -> Network.sendToServer(new ServerBoundPayInvoicePacket(invoice.invoiceId())))
                .centerAligned()
                .complete();
        m_142416_(payButton);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // m_7333_ runs first, so the title, the description and the added widgets are all drawn
        // after it.
        m_7333_(poseStack);

        m_93215_(
                poseStack,
                this.f_96547_,
                this.f_96539_,
                f_96543_ / 2,
                10,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY
        );

        // Render multiline description text
        descriptionField.render(poseStack);

        // The added widgets, including the pay button, are drawn after the description.
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
