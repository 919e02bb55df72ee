/*
 * Wraps a list of milestone records in a scrollable panel, building one
 * HorseProgressionMilestoneWidget per milestone, with every item sharing the same horse XP, and
 * hands them to the panel through getItems.
 */
package com.sydalix.mod.client.gui.horse.progression;

import com.sydalix.mod.client.gui.ScrollablePanelWidget;
import com.sydalix.mod.horse.progression.HorseProgressionMilestoneInfo;

import java.util.List;

public class HorseProgressionMilestoneListWidget extends ScrollablePanelWidget<HorseProgressionMilestoneWidget> {
    private final List<HorseProgressionMilestoneWidget> widgets;

    protected HorseProgressionMilestoneListWidget(int x, int y, int width, int height, int horseXp, List<HorseProgressionMilestoneInfo> milestones) {
        super(x, y, width, height);

        // Built once, after super, so dx, dy and getUsableWidth reflect the panel bounds. Every
        // item starts at the panel origin, the list keeps the milestones' order, and Stream.toList
        // makes it unmodifiable.
        this.widgets = milestones.stream()
                .map(m ->
                        new HorseProgressionMilestoneWidget(
                                dx(0),
                                dy(0),
                                getUsableWidth(),
                                horseXp,
                                m)
                ).toList();
    }

    @Override
    protected List<HorseProgressionMilestoneWidget> getItems() {
        return this.widgets;
    }
}
