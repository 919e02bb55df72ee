/*
 * Draws one provision item as a 30-high tile. The tile shows the units remaining and, when the
 * item has an expiry, either the days left or a red expired note. Clicking it passes the item to
 * the callback and reports the click as handled.
 */
package com.sydalix.mod.client.gui.provision;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.provision.PlayerProvisionItemInfo;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class ProvisionItemWidget extends ECWidget {
    private final PlayerProvisionItemInfo item;
    private final ECField unitsLeftLabel;
    private final ECField daysUntilExpiryLabel;
    private final Consumer<PlayerProvisionItemInfo> onClick;

    protected ProvisionItemWidget(int x, int y, int width, PlayerProvisionItemInfo item, Consumer<PlayerProvisionItemInfo> onClick) {
        super(x, y, width, 0);
        this.item = item;
        // The units row sits at the widget's top, and the expiry row at dy(15) below it.
        unitsLeftLabel = ECField.Builder.start(dx(0), dy(0), width)
                .withLabel(I18n.getLabel("provision.inventory.menu.item.field.units-left.label"))
                .withValue(item.unitsRemaining())
                .complete();
        // Called after item is assigned, because buildExpiryLabel reads it. The result may be
        // null.
        this.daysUntilExpiryLabel = buildExpiryLabel();
        this.onClick = onClick;

        setHeight(30);
    }

    private ECField buildExpiryLabel() {
        // A null daysUntilExpiry gives no field at all. A value of 0 or more shows a labelled day
        // count, so 0 still shows as a count. A negative value shows only red expired text, with
        // no label.
        if (item.daysUntilExpiry() != null) {
            var builder = ECField.Builder.start(dx(0), dy(15), f_93618_);
            if (item.daysUntilExpiry() >= 0) {
                builder
                        .withLabel(I18n.getLabel("provision.inventory.menu.item.field.days-until-expiry.label"))
                        .withValue(item.daysUntilExpiry());
            } else {
                builder
                        .withValue(I18n.getLabel("provision.inventory.menu.expired"))
                        .withValueColor(Argb.ARGB_RED);
            }
            
            return builder.complete();
        } else {
            return null;
        }
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        onClick.accept(item);
        return true;
    }

    @Override
    public void m_6305_(PoseStack pPoseStack, int pMouseX, int pMouseY, float pPartialTick) {
        // Unlike the type row, this highlight covers exactly the widget's own bounds.
        if (isWithin(pMouseX, pMouseY)) {
            GuiUtil.drawFilledSquare(
                    pPoseStack,
                    dx(0),
                    dy(0),
                    f_93618_,
                    f_93619_,
                    Argb.ARGB_WHITE.withTransparency(50));
        }

        unitsLeftLabel.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
        // Null when the item has no expiry, as built by buildExpiryLabel.
        if (daysUntilExpiryLabel != null) {
            daysUntilExpiryLabel.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
        }
    }
}
