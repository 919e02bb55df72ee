/*
 * One row of the vitamin list, made of three text fields on a single line of standard line height.
 * The vitamin name sits at the left edge, its display value is centred at half the width, and its
 * status is right-aligned at the right edge, coloured by its rating. The fields' horizontal
 * positions are fixed at construction, while their vertical position is re-read from dy(0) on
 * every render.
 */
package com.sydalix.mod.client.gui.horse.vitamin;

import com.sydalix.common.Argb;
import com.sydalix.core.horse.information.HorseVitaminInformation;
import com.sydalix.core.horse.nutrient.HorseNutrientStatus;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

public class HorseVitaminWidget extends ECWidget {

    private final ECField nameField;
    private final ECField valueField;
    private final ECField statusField;

    protected HorseVitaminWidget(final int x, final int y, final int width, final HorseVitaminInformation vitamin) {
        super(x, y, width, GuiUtil.getStandardLineHeight());

        nameField = ECField.Builder.start(dx(0), dy(0), width)
                .withValue(vitamin.name())
                .complete();

        // Each field is given the full row width, so the alignment decides where the text sits.
        // With width 200, the value is centred on dx(100) and the status is right-aligned on
        // dx(200).
        valueField = ECField.Builder.start(dx(width / 2), dy(0), width)
                .withValue(vitamin.displayValue())
                .withValueColor(Argb.ARGB_WHITE)
                .centerAligned()
                .complete();

        statusField = ECField.Builder.start(dx(width), dy(0), width)
                .withValue(vitamin.status().getTranslatedName())
                .withValueColor(colorForStatus(vitamin.status()))
                .rightAligned()
                .complete();
    }


    private Argb colorForStatus(final HorseNutrientStatus status) {
        // The switch expression has no default, so it must cover every HorseNutrientStatus
        // constant, and adding a constant will not compile until it gets a colour here. GOOD is
        // green, and both NOT_ENOUGH and TOO_MUCH are red.
        return switch (status) {
            case GOOD -> Argb.ARGB_GREEN;
            case NOT_ENOUGH, TOO_MUCH -> Argb.ARGB_RED;
        };
    }


    //------------------------------------------------------------------------
    //                                 Input
    //------------------------------------------------------------------------

    @Override
    protected boolean onClick(final double mouseX, final double mouseY, final int action) {
        // Rows report every click as not handled.
        return false;
    }

    @Override
    public void m_6305_(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
        // Resetting f_93621_ to dy(0) before each draw keeps the fields on the widget's current
        // vertical position, so they move with the widget when it is placed after construction.
        nameField.f_93621_ = dy(0);
        nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);

        valueField.f_93621_ = dy(0);
        valueField.m_6305_(poseStack, mouseX, mouseY, partialTick);

        statusField.f_93621_ = dy(0);
        statusField.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}
