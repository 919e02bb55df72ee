/*
 * A single toggleable row in the marking list, showing the marking's localized name above its
 * wrapped description. Both labels are green when the row is selected and white otherwise. Each
 * click flips the selected flag, and render re-reads that flag every frame, so the colour changes
 * without rebuilding the labels. The list widget reads isSelected and getMarking to assemble the
 * confirmed selection.
 */
package com.sydalix.mod.client.gui.horse.marking;

import com.sydalix.common.Argb;
import com.sydalix.common.HorseCoatMarking;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

public class HorseMarkingSelectWidget extends ECWidget {

    private final HorseCoatMarking marking;
    private final ECField nameLabel;
    private final ECMultiLineField descriptionLabel;

    /**
     * Overwritten by defaultSelected in the constructor; after that, only onClick changes it.
     */
    private boolean selected = false;

    protected HorseMarkingSelectWidget(int x, int y, int width, int height, HorseCoatMarking marking, boolean defaultSelected) {
        super(x, y, width, height);
        this.marking = marking;
        this.selected = defaultSelected;

        // The name is centred at half the width at the top of the row, and its initial colour
        // matches the starting selection.
        this.nameLabel = ECField.Builder.start(dx(width / 2), dy(0), width)
                .withValue(I18n.getLabel(marking.getNameLabel()))
                .withValueColor(selected ? Argb.ARGB_GREEN : Argb.ARGB_WHITE)
                .centerAligned()
                .complete();

        // The description starts directly below the name, offset by the name label's height.
        this.descriptionLabel = ECMultiLineField.Builder.start()
                .withLabel(I18n.getLabel(marking.getDescriptionLabel()))
                .withColor(selected ? Argb.ARGB_GREEN : Argb.ARGB_WHITE)
                .withPosition(dx(width / 2), dy(this.nameLabel.m_93694_()))
                .withWidth(width)
                .centerAlign()
                .complete();

        // The row height becomes the name height plus the wrapped description height, replacing
        // the height passed in (the list passes 0).
        this.setHeight(this.nameLabel.m_93694_() + this.descriptionLabel.getHeight());
    }

    public boolean isSelected() {
        return this.selected;
    }

    public HorseCoatMarking getMarking() {
        return marking;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        var color = this.selected ? Argb.ARGB_GREEN : Argb.ARGB_WHITE;

        // Label positions are recomputed on every render instead of kept from construction, so
        // they follow the row if its position changes after it was built at 0,0.
        this.nameLabel.f_93621_ = dy(0);
        this.nameLabel.setValueColor(color);
        this.nameLabel.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.descriptionLabel
                .color(color)
                .position(dx(this.f_93618_ / 2), dy(this.nameLabel.m_93694_()))
                .render(poseStack);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // Two clicks restore the original state; the method returns true for every click.
        this.selected = !this.selected;
        return true;
    }
}
