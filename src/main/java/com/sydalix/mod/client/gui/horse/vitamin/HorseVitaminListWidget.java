/*
 * Turns a list of vitamin entries into one HorseVitaminWidget each, in input order, and gives them
 * to ScrollablePanelWidget through getItems, which returns this same list on every call.
 */
package com.sydalix.mod.client.gui.horse.vitamin;

import com.sydalix.core.horse.information.HorseVitaminInformation;
import com.sydalix.mod.client.gui.ScrollablePanelWidget;

import java.util.ArrayList;
import java.util.List;

public class HorseVitaminListWidget extends ScrollablePanelWidget<HorseVitaminWidget> {

    private final List<HorseVitaminWidget> widgets;

    protected HorseVitaminListWidget(final int x, final int y, final int width, final int height, final List<HorseVitaminInformation> vitamins) {
        super(x, y, width, height);

        widgets = new ArrayList<>(vitamins.size());

        for (final HorseVitaminInformation vitamin : vitamins) {
            // Every row is built at the panel's dx(0), dy(0) with the usable width, so all entries
            // share the same start point.
            final HorseVitaminWidget widget = new HorseVitaminWidget(dx(0), dy(0), getUsableWidth(), vitamin);
            widgets.add(widget);
        }
    }

    @Override
    protected List<HorseVitaminWidget> getItems() {
        return widgets;
    }
}
