/*
 * Builds one HorseDisciplineWidget for each HorseDisciplineInfo when the panel is constructed. It
 * exposes them to the ScrollablePanelWidget base through getItems and gives the base a localized
 * label for an empty list.
 */
package com.sydalix.mod.client.gui.horse.discipline;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.ScrollablePanelWidget;
import com.sydalix.mod.horse.discipline.HorseDisciplineInfo;

import java.util.List;

public class HorseDisciplineListWidget extends ScrollablePanelWidget<HorseDisciplineWidget> {

    private final List<HorseDisciplineWidget> widgets;

    public HorseDisciplineListWidget(int x, int y, int width, int height, List<HorseDisciplineInfo> infoList) {
        super(x, y, width, height);
        // All items are created once here, at dx(0) with y 0 and the panel's usable width. The
        // list from toList cannot be modified, so changing the disciplines means building a new
        // panel.
        widgets = infoList.stream()
                .map(i -> new HorseDisciplineWidget(dx(0), 0, getUsableWidth(), i))
                .toList();
    }

    @Override
    public List<HorseDisciplineWidget> getItems() {
        return widgets;
    }

    @Override
    protected String getEmptyListLabel() {
        return I18n.getLabel("horse.disciplines.menu.no-disciplines");
    }
}
