/*
 * Wraps each PlayerProgressionMilestoneInfo in a PlayerProgressionMilestoneWidget once, at
 * construction, and returns that fixed list through getItems. The same playerXp goes to every
 * item, so each item measures its progress against one xp value. Every item starts at dx(0), dy(0)
 * with getUsableWidth as its width.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.core.player.progression.PlayerProgressionMilestoneInfo;

import java.util.List;

/**
 * Displays a scrollable list of player progression milestones.
 */
public class PlayerProgressionMilestoneListWidget extends ScrollablePanelWidget<PlayerProgressionMilestoneWidget> {

    private final List<PlayerProgressionMilestoneWidget> widgets;

    protected PlayerProgressionMilestoneListWidget(final int x, final int y, final int width, final int height, final int playerXp,
                                                   final List<PlayerProgressionMilestoneInfo> milestones) {

        super(x, y, width, height);
        // One widget per milestone, in list order; an empty list gives no items, and toList
        // returns an unmodifiable list.
        this.widgets = milestones
                .stream()
                .map(m -> new PlayerProgressionMilestoneWidget(this.dx(0), this.dy(0), this.getUsableWidth(), playerXp, m))
                .toList();
    }

    @Override
    protected List<PlayerProgressionMilestoneWidget> getItems() {
        return this.widgets;
    }

}
