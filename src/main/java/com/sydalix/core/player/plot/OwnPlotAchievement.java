/*
 * Defines the own-a-plot achievement, whose progress is all or nothing. A repository lookup by the
 * player's id decides between 0 and 100 percent, and the achievement carries a fixed 100 XP reward
 * with a localized name and description.
 */
package com.sydalix.core.player.plot;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.achievement.PlayerAchievementProvider;
import com.sydalix.core.plot.PlotRepository;

public class OwnPlotAchievement implements PlayerAchievementProvider {

    @Service
    private PlotRepository plotRepository;

    @Override
    public String getIdentifier() {
        return "own-a-plot";
    }

    @Override
    public String getName() {
        return I18n.getLabel("player.achievements.achievement.own-a-plot.name");
    }

    @Override
    public String getDescription() {
        return I18n.getLabel("player.achievements.achievement.own-a-plot.description");
    }

    @Override
    public int getXpReward() {
        return 100;
    }

    @Override
    public double getPercentageProgression(ECPlayer player) {
        // Any owned plot completes it, so owning three plots reports the same 100 as owning one.
        return plotRepository.findByOwner(player.getId()).isEmpty() ? 0 : 100;
    }
}
