/*
 * Achievement for having a nickname. Its name and description are I18n labels keyed on the
 * identifier, and its progress is all-or-nothing.
 */
package com.sydalix.core.player.nickname;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.achievement.PlayerAchievementProvider;

public class NicknameAchievement implements PlayerAchievementProvider {

    @Override
    public String getIdentifier() {
        return "set-a-nickname";
    }

    @Override
    public String getName() {
        // For example, the key becomes player.achievements.achievement.set-a-nickname.name.
        return I18n.getLabel("player.achievements.achievement." + getIdentifier() + ".name");
    }

    @Override
    public String getDescription() {
        return I18n.getLabel("player.achievements.achievement." + getIdentifier() + ".description");
    }

    @Override
    public double getPercentageProgression(ECPlayer player) {
        // Progress is either 0 or 100, with nothing in between.
        return player.getNickname().isPresent() ? 100 : 0;
    }
}
