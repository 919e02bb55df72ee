/*
 * Wraps each PlayerAchievementInfo in a PlayerAchievementWidget once, at construction, and hands
 * that fixed list to ScrollablePanelWidget through getItems. Every item starts at dx(0), dy(0)
 * with getUsableWidth as its width, and the items reset their own vertical positions when drawn.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.mod.player.achievement.PlayerAchievementInfo;

import java.util.List;

/**
 * Displays a scrollable list of player achievements.
 */
public class PlayerAchievementListWidget extends ScrollablePanelWidget<PlayerAchievementWidget> {

    private final List<PlayerAchievementWidget> widgets;

    protected PlayerAchievementListWidget(final int x, final int y, final int width, final int height,
                                          final List<PlayerAchievementInfo> achievements) {

        super(x, y, width, height);
        // One widget per achievement, in list order; an empty list gives a panel with no items,
        // and toList returns an unmodifiable list.
        this.widgets = achievements
                .stream()
                .map(a -> new PlayerAchievementWidget(this.dx(0), this.dy(0), this.getUsableWidth(), a))
                .toList();
    }

    @Override
    protected List<PlayerAchievementWidget> getItems() {
        return this.widgets;
    }

}
