/*
 * Wraps each QuestMenuItem in a QuestItemWidget, all sharing one click callback, and hands them to
 * ScrollablePanelWidget through getItems.
 */
package com.sydalix.mod.client.gui.quest;

import com.sydalix.core.quest.menu.QuestMenuItem;
import com.sydalix.mod.client.gui.ScrollablePanelWidget;

import java.util.List;
import java.util.function.Consumer;

public class QuestItemListWidget extends ScrollablePanelWidget<QuestItemWidget> {
    private final List<QuestItemWidget> widgets;

    protected QuestItemListWidget(
            int x,
            int y,
            int width,
            int height,
            List<QuestMenuItem> items,
            Consumer<QuestMenuItem> onClick) {
        super(x, y, width, height);
        // The widgets are built once, at the panel's origin and usable width, and the list from
        // toList cannot be modified.
        widgets = items
                .stream()
                .map(i -> new QuestItemWidget(dx(0), dy(0), getUsableWidth(), i, onClick))
                .toList();
    }

    @Override
    protected List<QuestItemWidget> getItems() {
        return widgets;
    }
}
