/*
 * Computes a horse's height by scaling its stored base height by the age setting's final-height
 * percentage.
 */
package com.sydalix.core.horse.height;

import com.sydalix.cdi.Service;
import com.sydalix.common.height.HorseHeight;
import com.sydalix.common.util.PercentageUtils;
import com.sydalix.core.agesetting.AgeSettingSession;
import com.sydalix.core.horse.EQHorse;

public class HorseHeightSessionImpl implements HorseHeightSession {
    @Service
    private AgeSettingSession ageSettingSession;

    @Override
    public HorseHeight getHorsesHeight(EQHorse horse) {
        double heightPercentage = ageSettingSession.getFinalHeightPercentage(horse);
        // The scaled value is treated as metres because it is passed to HorseHeight.ofMeters.
        double meters = PercentageUtils.of(horse.getBaseHeight().getValue().doubleValue(), heightPercentage);
        return HorseHeight.ofMeters(meters);
    }
}
