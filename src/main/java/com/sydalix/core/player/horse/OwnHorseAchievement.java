/*
 * All-or-nothing achievement for owning a horse. Progression is 0 percent while the player's full
 * owned-horse list is empty, not just the living list, and 100 percent otherwise. The name and
 * description come from localized labels.
 */
package com.sydalix.core.player.horse;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.achievement.PlayerAchievementProvider;

public class OwnHorseAchievement implements PlayerAchievementProvider {
    @Override
    public String getIdentifier() {
        return "own-a-horse";
    }

    @Override
    public String getName() {
        return I18n.getLabel("player.achievements.achievement.own-a-horse.name");
    }

    @Override
    public String getDescription() {
        return I18n.getLabel("player.achievements.achievement.own-a-horse.description");
    }

    @Override
    public double getPercentageProgression(final ECPlayer player) {
        return player.getHorses().getAll().isEmpty() ? 0d : 100d;
    }
}
