/*
 * Draws one sale row as three text fields: the sale time as a full date, the player's ign and the
 * sale value. They sit at offsets 0, 120 and 250 from the row's left edge. The row is display-only
 * and ignores clicks.
 */
package com.sydalix.mod.client.gui.horse.sale;

import com.sydalix.common.DateFormatter;
import com.sydalix.core.horse.sale.log.HorseSaleInfo;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Date;

public class HorseSaleHistoryWidget extends ECWidget {
    private final ECField timeField;
    private final ECField playerField;
    private final ECField valueField;

    protected HorseSaleHistoryWidget(int x, int y, int width, HorseSaleInfo info) {
        // Fixed at one standard line, the height the menu adds to stack rows.
        super(x, y, width, GuiUtil.getStandardLineHeight());

        this.timeField = ECField.Builder.start(
                dx(0), dy(0), width
        ).withValue(DateFormatter.formatDateFull(new Date(info.timeStamp()))).complete();

        this.playerField = ECField.Builder.start(
                dx(120), dy(0), width
        ).withValue(info.player().ign()).complete();

        this.valueField = ECField.Builder.start(
                dx(250), dy(0), width
        ).withValue(info.value()).complete();
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.timeField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.playerField.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.valueField.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        return false;
    }
}
