/*
 * Builds one PendingApprovalWidget for each PendingApprovalItem and hands the list to
 * ScrollablePanelWidget through getItems. Every widget starts at (0, 0) with the panel's usable
 * width and shares the same approve and deny callbacks.
 */
package com.sydalix.mod.client.gui.approval;

import com.sydalix.mod.approval.PendingApprovalItem;
import com.sydalix.mod.client.gui.ScrollablePanelWidget;

import java.util.List;
import java.util.function.Consumer;

public class PendingApprovalListWidget extends ScrollablePanelWidget<PendingApprovalWidget> {

    private final List<PendingApprovalWidget> widgets;

    protected PendingApprovalListWidget(int x, int y, int width, int height,
                                        List<PendingApprovalItem> items,
                                        Consumer<PendingApprovalItem> onApproveClick,
                                        Consumer<PendingApprovalItem> onDenyClick) {
        super(x, y, width, height);

        // The list is built once here and toList makes it unmodifiable, so a different set of
        // items needs a new list widget.
        widgets = items.stream().map(i -> new PendingApprovalWidget(0, 0, getUsableWidth(), i,
                onApproveClick, onDenyClick)).toList();
    }

    @Override
    protected List<PendingApprovalWidget> getItems() {
        return widgets;
    }
}
