/*
 * Enumerates the idle behaviours a horse can perform, each holding a list of animation names to
 * pick from. Callers get a random animation name from a behaviour and ask it how many seconds to
 * last. Durations are read from HorseSettings on each call rather than stored in the constant.
 */
package com.sydalix.mod.horse.idleaction;

import com.sydalix.common.util.ListUtils;
import com.sydalix.core.horse.HorseSettings;

import java.util.List;

public enum HorseIdleAction {

    RESTING(List.of("RESTING_1")),
    GRAZING(List.of("GRAZING_1")),
    PAWING(List.of("PAWING_1"));

    private final List<String> animations;

    HorseIdleAction(List<String> animations) {
        this.animations = animations;
    }

    /**
     * @return A random animation name to play
     */
    public String getRandomAnimation() {
        return ListUtils.getRandomItem(animations);
    }

    public Integer getDurationSeconds() {
        return switch(this) {
            case RESTING -> HorseSettings.getRestingAnimationDurationSeconds();
            case GRAZING -> HorseSettings.getGrazingAnimationDurationSeconds();
            case PAWING -> HorseSettings.getPawingAnimationDurationSeconds();
        };
    }

    public static HorseIdleAction getRandom() {
        return ListUtils.getRandom(values());
    }

}
