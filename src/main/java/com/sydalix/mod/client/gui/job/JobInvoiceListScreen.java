/*
 * Lists one page of the player's invoices under a five-column header (number, title, player,
 * value, time), one JobInvoiceWidget per JobInvoiceInfo of the JobInvoicePage. m_7856_ runs the
 * PageScreen setup, then the header, then the rows. Clicking a row opens JobInvoiceDetailsScreen
 * for that invoice. Changing page sends ServerBoundPlayerInvoiceListOpenPacket with the new page
 * number to the server.
 */
package com.sydalix.mod.client.gui.job;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.job.invoice.JobInvoiceInfo;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.PageScreen;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.job.activework.JobInvoicePage;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundPlayerInvoiceListOpenPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;

public class JobInvoiceListScreen extends PageScreen<JobInvoicePage, JobInvoiceInfo, Object, Object> {

    public static void showScreen(JobInvoicePage page) {
        JobInvoiceListScreen screen = new JobInvoiceListScreen(page);
        Minecraft.m_91087_().m_91152_(screen);
    }

    private JobInvoiceListScreen(JobInvoicePage page) {
        super(I18n.getLabel("job.invoice.list.menu.title"), page);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        initHeader();
        initRows();
    }

    private void initHeader() {
        int y = 30;
        int headerWidth = f_96543_ - 20;

        // Number and title use fixed x values 5 and 40, while player, value and time are measured
        // back from f_96543_, so on a wider window the extra space opens between title and player.
        ECField invoiceNumberLabel = ECField.Builder.start(5, y, headerWidth)
                .withValue(I18n.getLabel("job.invoice.list.header.number.label"))
                .complete();
        m_142416_(invoiceNumberLabel);

        // The number header is set with withValue, while this one and the three after it use
        // withLabel.
        ECField titleLabel = ECField.Builder.start(40, y, headerWidth)
                .withLabel(I18n.getLabel("job.invoice.list.header.title.label"))
                .complete();
        m_142416_(titleLabel);

        // With f_96543_ at 400, these headers land at 145, 245 and 315; the rows place their
        // matching fields at width - 250, - 150 and - 80.
        ECField playerLabel = ECField.Builder.start(f_96543_ - 255, y, headerWidth)
                .withLabel(I18n.getLabel("job.invoice.list.header.player.label"))
                .complete();
        m_142416_(playerLabel);

        ECField valueLabel = ECField.Builder.start(f_96543_ - 155, y, headerWidth)
                .withLabel(I18n.getLabel("job.invoice.list.header.value.label"))
                .complete();
        m_142416_(valueLabel);

        ECField timeLabel = ECField.Builder.start(f_96543_ - 85, y, headerWidth)
                .withLabel(I18n.getLabel("job.invoice.list.header.time.label"))
                .complete();
        m_142416_(timeLabel);
    }

    private void initRows() {
        int x = 5;
        // Rows start at x 5 and y 43 and are f_96543_ - 10 wide, 5 in from each side; after each
        // row, y moves down by m_93694_ plus 2.
        int y = 43;
        for (JobInvoiceInfo item : page.getItems()) {
            JobInvoiceWidget row = new JobInvoiceWidget(x, y, f_96543_ - 10, item);
            y += row.m_93694_() + 2;
            m_142416_(row);
        }
    }

    @Override
    public void onChangePage(int newPageNumber) {
        // Only the requested page number is sent; the screen's current page is not touched here.
        ServerBoundPlayerInvoiceListOpenPacket packet = new ServerBoundPlayerInvoiceListOpenPacket(newPageNumber);
        Network.sendToServer(packet);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // m_7333_ runs before the title and super.m_6305_, so they are drawn after it.
        m_7333_(poseStack);

        // Render title
        m_93215_(
                poseStack,
                this.f_96547_,
                this.f_96539_,
                f_96543_ / 2,
                10,
                GuiConstants.COLOR_WINDOW_TITLE_PRIMARY
        );

        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
