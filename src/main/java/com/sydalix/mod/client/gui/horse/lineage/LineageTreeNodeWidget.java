package com.sydalix.mod.client.gui.horse.lineage;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.sydalix.mod.horse.LineageNodeMenuItem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class LineageTreeNodeWidget extends ECWidget {

    private final LineageNodeMenuItem item;
    private final Consumer<LineageNodeMenuItem> onClick;

    private final ECField name;
    private final ECField cor;

    protected LineageTreeNodeWidget(int x, int y, LineageNodeMenuItem item, Consumer<LineageNodeMenuItem> onClick) {
        super(x, y, 80, 40);
        this.item = item;
        this.onClick = onClick;

        // Both fields start at dx of half f_93618_ and are centerAligned, so their text lines up
        // on the node's middle.
        this.name = ECField.Builder.start(dx(f_93618_ / 2), dy(0), f_93618_)
                .withValue(item.horseName())
                .withValueColor(item.alive() ? Argb.ARGB_GREEN : Argb.ARGB_MC_GRAY)
                .centerAligned()
                .complete();

        if (item.corValue() != null) {
            this.cor = ECField.Builder.start(dx(f_93618_ / 2), dy(15), f_93618_)
                    .withLabel(I18n.getLabel("horse.lineage-menu.field.cor.label"))
                    .withValue(item.corValue())
                    .centerAligned()
                    .complete();
        } else {
            // Null marks that there is no cor value; m_6305_ checks for it before drawing.
            this.cor = null;
        }

    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        name.m_6305_(poseStack, mouseX, mouseY, partialTick);

        if (cor != null) cor.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // Always reports the click as handled, whatever the position or action.
        onClick.accept(item);
        return true;
    }
}
