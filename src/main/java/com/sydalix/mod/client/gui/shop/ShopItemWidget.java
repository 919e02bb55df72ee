/*
 * One row of the shop list: the item's name, its price 250 pixels to the right and, at the right
 * edge, either a red out-of-stock label or a purchase button. Exactly one of outOfStockLabel and
 * button is non-null, decided once by item.inStock(), and both the click and draw methods rely on
 * that. Each draw call moves every child to the row's current dy(0) before drawing it, so the
 * children follow wherever the row's position has been moved.
 */
package com.sydalix.mod.client.gui.shop;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.shop.item.ShopItemInfo;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

public class ShopItemWidget extends ECWidget {
    private final ECField nameField;
    private final ECField priceField;
    private final ECField outOfStockLabel;
    private final ECButton button;

    protected ShopItemWidget(int x, int y, int width, ShopItemInfo item, Consumer<ShopItemInfo> onClick) {
        // Row height is one spaced line, the same height given to the purchase button.
        super(x, y, width, GuiUtil.getSpacedLineHeight());
        this.nameField = ECField.Builder
                .start(dx(0), dy(0), width)
                .withValue(item.itemName())
                .withValueColor(Argb.ARGB_WHITE)
                .complete();

        this.priceField = ECField.Builder
                .start(dx(250), dy(0), width)
                .withValue(item.price())
                .withValueColor(Argb.ARGB_WHITE)
                .complete();

        // handle out of stock
        if (!item.inStock()) {
            // Label and button both start at dx(width) with width 100 and are built right-aligned,
            // so either one takes the same spot in the row.
            this.outOfStockLabel = ECField.Builder
                    .start(dx(width), dy(0), 100)
                    .withValue(I18n.getLabel("shop.menu.item.field.out-of-stock.label"))
                    .withValueColor(Argb.ARGB_RED)
                    .rightAligned()
                    .complete();

            this.button = null;
        } else {
            this.outOfStockLabel = null;
            // The button callback hands the whole item to onClick; ShopItemMenuScreen turns it
            // into a buy packet.
            this.button = ECButton.Builder
                    .start(dx(width), dy(0), 100, GuiUtil.getSpacedLineHeight())
                    .withLabel(I18n.getLabel("shop.menu.item.button.purchase.label"))
                    .withOnClick(() -> onClick.accept(item))
                    .rightAligned()
                    .complete();

        }

    }

    @Override
    protected boolean onClick(double mouseX, double mouseY, int mouseButton) {
        // Out-of-stock rows return false without dispatching; otherwise the click counts only if
        // the button itself handles it.
        return button != null && button.m_6375_(mouseX, mouseY, mouseButton);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // Only y is refreshed each frame; x stays as set at construction.
        nameField.f_93621_ = dy(0);
        nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);

        priceField.f_93621_ = dy(0);
        priceField.m_6305_(poseStack, mouseX, mouseY, partialTick);

        if (outOfStockLabel != null) {
            outOfStockLabel.f_93621_ = dy(0);
            outOfStockLabel.m_6305_(poseStack, mouseX, mouseY, partialTick);
        } else {
            button.f_93621_ = dy(0);
            button.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }
    }
}
