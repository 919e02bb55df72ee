/*
 * Builds one check widget per conformation check and hands them to the scrollable panel as its
 * items. Every widget is created at the same spot, dx(0), dy(0), with the panel's usable width.
 */
package com.sydalix.mod.client.gui.horse.conformation;

import com.sydalix.mod.client.gui.ScrollablePanelWidget;
import com.sydalix.mod.horse.conformation.HorseConformationCheckInfo;

import java.util.List;

public class HorseConformationCheckListWidget extends ScrollablePanelWidget<HorseConformationCheckWidget> {

    private final List<HorseConformationCheckWidget> widgets;

    protected HorseConformationCheckListWidget(int startX, int startY, int width, int height, List<HorseConformationCheckInfo> checks) {
        super(startX, startY, width, height);

        // Stream.toList() returns an unmodifiable list built once here, so getItems always returns
        // the same widgets. The checks list must not be null.
        widgets = checks.stream().map(c ->
            new HorseConformationCheckWidget(dx(0), dy(0), getUsableWidth(), c)
        ).toList();
    }

    @Override
    protected List<HorseConformationCheckWidget> getItems() {
        return widgets;
    }

}
