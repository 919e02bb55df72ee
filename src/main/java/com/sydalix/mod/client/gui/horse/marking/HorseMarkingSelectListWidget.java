/*
 * Builds one selectable row per horse coat marking and reports which rows are currently toggled
 * on. It serves as the item source for the scrollable panel on the marking selection screen. The
 * row list is fixed in the constructor, while getSelectedMarkings reads each row's live flag, so
 * it reflects clicks made after construction.
 */
package com.sydalix.mod.client.gui.horse.marking;

import com.sydalix.common.HorseCoatMarking;
import com.sydalix.mod.client.gui.ScrollablePanelWidget;

import java.util.Arrays;
import java.util.List;

public class HorseMarkingSelectListWidget extends ScrollablePanelWidget<HorseMarkingSelectWidget> {
    /**
     * Fixed at construction and returned unchanged by getItems, so the panel and
     * getSelectedMarkings work on the same row objects.
     */
    private final List<HorseMarkingSelectWidget> widgets;

    protected HorseMarkingSelectListWidget(int x,
                                           int y,
                                           int width,
                                           int height,
                                           List<HorseCoatMarking> markings,
                                           List<HorseCoatMarking> selected) {
        super(x, y, width, height);
        // An empty markings list means no restriction: every HorseCoatMarking value is offered
        // instead.
        var list = markings.isEmpty() ? Arrays.asList(HorseCoatMarking.values()) : markings;

        // Rows are built at 0,0 with height 0 and the panel's usable width, and each row sets its
        // own height from its text; a marking starts selected only if it appears in selected.
        this.widgets = list.stream()
                .map(c -> new HorseMarkingSelectWidget(0,
                        0,
                        getUsableWidth(),
                        0,
                        c,
                        selected.contains(c)))
                .toList();
    }

    /**
     * The result follows row order, which is the order of the offered list, not the order in which
     * rows were clicked.
     */
    public List<HorseCoatMarking> getSelectedMarkings() {
        return this.widgets.stream()
                .filter(HorseMarkingSelectWidget::isSelected)
                .map(HorseMarkingSelectWidget::getMarking)
                .toList();
    }

    @Override
    protected List<HorseMarkingSelectWidget> getItems() {
        return this.widgets;
    }
}
