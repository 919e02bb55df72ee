/*
 * Scrollable panel listing in-progress quests, one QuestInProgressMenuItemWidget per item, all
 * sharing one callback that receives the clicked item.
 */
package com.sydalix.mod.client.gui.quest;

import com.sydalix.core.quest.menu.QuestInProgressMenuItem;
import com.sydalix.mod.client.gui.ScrollablePanelWidget;

import java.util.List;
import java.util.function.Consumer;

public class QuestProgressListWidget extends ScrollablePanelWidget<QuestInProgressMenuItemWidget> {
    private final List<QuestInProgressMenuItemWidget> widgets;

    protected QuestProgressListWidget(
            int x,
            int y,
            int width,
            int height,
            List<QuestInProgressMenuItem> items,
            Consumer<QuestInProgressMenuItem> onClick
    ) {
        super(x, y, width, height);
        // Rows are created at 0,0 rather than at dx/dy offsets; only the width comes from the
        // panel, via getUsableWidth after super has run. The list is fixed after construction.
        widgets = items.stream().map(i -> new QuestInProgressMenuItemWidget(
                0,
                0,
                getUsableWidth(),
                i,
                onClick
        )).toList();
    }

    @Override
    protected List<QuestInProgressMenuItemWidget> getItems() {
        return widgets;
    }

}
