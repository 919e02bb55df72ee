/*
 * Actions to run when an illness effect ends: kill the target or the horse, cure, cure the
 * illness, or trigger another illness by DTO or identifier. Kill and cure actions each have an
 * overload that also takes a default cooldown.
 */
package com.sydalix.api.common.configuration.illness;

import com.sydalix.api.common.APIIllnessDto;

public interface APIIllnessEffectEndActionConfiguration {
    void kill();

    void kill(int defaultCooldown);

    void killHorse();

    void killHorse(int defaultCooldown);

    void cure();

    void cure(int defaultCooldown);

    void cureIllness();

    void cureIllness(int defaultCooldown);

    void triggerIllness(APIIllnessDto illness);

    void triggerIllness(String identifier);
}
