/*
 * Scrollable panel with one ShopItemWidget row per shop item, in the given order; each row's
 * purchase button passes its own item to the shared onClick consumer.
 */
package com.sydalix.mod.client.gui.shop;

import com.sydalix.core.shop.item.ShopItemInfo;
import com.sydalix.mod.client.gui.ScrollablePanelWidget;

import java.util.List;
import java.util.function.Consumer;

public class ShopItemListWidget extends ScrollablePanelWidget<ShopItemWidget> {
    private final List<ShopItemWidget> widgets;

    protected ShopItemListWidget(
            int x,
            int y,
            int width,
            int height,
            List<ShopItemInfo> items,
            Consumer<ShopItemInfo> onClick
    ) {
        super(x, y, width, height);
        // x comes from the panel's dx(0) while y starts at 0; ShopItemWidget re-reads its own
        // dy(0) for its children on every draw call.
        widgets = items.stream().map(i -> new ShopItemWidget(
                dx(0),
                0,
                getUsableWidth(),
                i,
                onClick
        )).toList();
    }

    @Override
    protected List<ShopItemWidget> getItems() {
        return widgets;
    }

}
