/*
 * A scrolling panel of server rules. It wraps each rule string in a ServerRuleWidget once, at
 * construction, using the panel's usable width; the panel then sets each widget's y on every
 * render.
 */
package com.sydalix.mod.client.gui;

import java.util.List;

public class ServerRuleListWidget extends ScrollablePanelWidget<ServerRuleWidget> {
    private final List<ServerRuleWidget> widgets;

    protected ServerRuleListWidget(int x, int y, int width, int height, List<String> rules) {
        super(x, y, width, height);

        this.widgets = rules.stream()
            .map(r -> new ServerRuleWidget(x, y, getUsableWidth(), r))
            .toList();
    }

    @Override
    protected List<ServerRuleWidget> getItems() {
        return this.widgets;
    }
}
