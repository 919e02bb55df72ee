/*
 * Scrollable panel holding one objective row per menu item, in list order; the rows are built once
 * in the constructor and handed to the inherited panel through getItems.
 */
package com.sydalix.mod.client.gui.quest;

import com.sydalix.core.quest.menu.QuestObjectiveMenuItem;
import com.sydalix.mod.client.gui.ScrollablePanelWidget;

import java.util.List;

public class QuestObjectivesList extends ScrollablePanelWidget<QuestObjectiveItemWidget> {
    private final List<QuestObjectiveItemWidget> widgets;

    protected QuestObjectivesList(int x, int y, int width, int height, List<QuestObjectiveMenuItem> objectives) {
        super(x, y, width, height);
        // dx(0), dy(0) and getUsableWidth() are read after super has set the panel's bounds; an
        // empty objectives list yields an empty, unmodifiable list from toList.
        widgets = objectives
                .stream()
                .map(o -> new QuestObjectiveItemWidget(
                        dx(0),
                        dy(0),
                        getUsableWidth(),
                        o
                ))
                .toList();
    }

    @Override
    protected List<QuestObjectiveItemWidget> getItems() {
        return widgets;
    }
}
