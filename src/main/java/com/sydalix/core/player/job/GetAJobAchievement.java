/*
 * Achievement provider for having held a job at least once. Its identifier is fixed, and its name
 * and description are looked up through I18n label keys. Progress is all or nothing.
 */
package com.sydalix.core.player.job;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.achievement.PlayerAchievementProvider;

public class GetAJobAchievement implements PlayerAchievementProvider {

    @Service
    private PlayerJobSession playerJobSession;

    @Override
    public String getIdentifier() {
        return "get-a-job";
    }

    @Override
    public String getName() {
        return I18n.getLabel("player.achievements.achievement.get-a-job.name");
    }

    @Override
    public String getDescription() {
        return I18n.getLabel("player.achievements.achievement.get-a-job.description");
    }

    @Override
    public double getPercentageProgression(final ECPlayer player) {
        // Returns 100 as soon as the session reports that the player has ever held a job,
        // otherwise 0; there are no partial values.
        if (playerJobSession.hasPlayerEverHadJob(player)) {
            return 100.0;
        }

        return 0d;
    }

}
