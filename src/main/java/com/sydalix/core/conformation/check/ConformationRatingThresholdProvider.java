/*
 * Supplies a value for each of the four rating thresholds, per check type and per horse. The
 * session averages the answers from all registered providers for each threshold.
 */
package com.sydalix.core.conformation.check;

import com.sydalix.common.ConformationCheckType;
import com.sydalix.core.horse.EQHorse;

public interface ConformationRatingThresholdProvider
{
    double getVeryGoodThreshold(ConformationCheckType conformationCheckType, EQHorse horse);

    double getGoodThreshold(ConformationCheckType conformationCheckType, EQHorse horse);

    double getOkThreshold(ConformationCheckType conformationCheckType, EQHorse horse);

    double getPoorThreshold(ConformationCheckType conformationCheckType, EQHorse horse);
}
