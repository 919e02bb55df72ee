/*
 * A scrollable list of coat color rows for the color picker. An empty colors list means every
 * HorseCoatColor value is offered. All rows are built once at (0, 0) with the panel's usable width
 * and share the same onClick.
 */
package com.sydalix.mod.client.gui.horse.color;

import com.sydalix.common.HorseCoatColor;
import com.sydalix.mod.client.gui.ScrollablePanelWidget;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

public class HorseColorSelectListWidget extends ScrollablePanelWidget<HorseColorSelectWidget> {
    private final List<HorseColorSelectWidget> widgets;

    protected HorseColorSelectListWidget(int x, int y, int width, int height, List<HorseCoatColor> colors, Consumer<HorseCoatColor> onClick) {
        super(x, y, width, height);

        List<HorseCoatColor> list = colors.isEmpty() ? Arrays.asList(HorseCoatColor.values()) : colors;
        this.widgets = list.stream().map(c -> new HorseColorSelectWidget(0, 0, this.getUsableWidth(), 0, c, onClick)).toList();
    }

    @Override
    protected List<HorseColorSelectWidget> getItems() {
        return this.widgets;
    }
}
