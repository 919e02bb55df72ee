/*
 * Shows one inventory entry as a single row of white text: the item name at the row's start and
 * its quantity 50 short of the row's width. Both ECField labels are built once in the constructor
 * from the PlayerInventoryListItem. After that m_6305_ only passes each frame's call on to them,
 * and the row turns down every click.
 */
package com.sydalix.mod.client.gui.inventory;

import com.sydalix.common.Argb;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.sydalix.mod.player.inventory.PlayerInventoryListItem;
import com.mojang.blaze3d.vertex.PoseStack;

public class PlayerInventoryItemWidget extends ECWidget {
    private final ECField itemNameLabel;
    private final ECField itemQuantityLabel;

    public PlayerInventoryItemWidget(int x, int y, int width, PlayerInventoryListItem item) {
        // The row is one standard line tall, unlike the job rows, which use the spaced line
        // height.
        super(x, y, width, GuiUtil.getStandardLineHeight());

        itemNameLabel = ECField.Builder.start(dx(0), dy(0), width)
                .withValue(item.itemName())
                .withValueColor(Argb.ARGB_WHITE)
                .complete();

        // The quantity label starts at width - 50, so for a 300-wide row it begins at offset 250
        // and short counts fit before the row's end.
        itemQuantityLabel = ECField.Builder.start(dx(width - 50), dy(0), width)
                .withValue(item.itemQuantity())
                .withValueColor(Argb.ARGB_WHITE)
                .complete();
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        itemNameLabel.m_6305_(poseStack, mouseX, mouseY, partialTick);
        itemQuantityLabel.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int action) {
        // Returning false reports the click as not handled by this row, so clicking an item does
        // nothing.
        return false;
    }
}
