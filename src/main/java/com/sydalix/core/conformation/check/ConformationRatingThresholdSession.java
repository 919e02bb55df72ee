/*
 * Looks up the rating thresholds that apply to one check type for one horse.
 */
package com.sydalix.core.conformation.check;

import com.sydalix.common.ConformationCheckType;
import com.sydalix.core.horse.EQHorse;

public interface ConformationRatingThresholdSession
{
    ConformationRatingThresholds getThresholdsForTypeForHorse(ConformationCheckType conformationCheckType, EQHorse horse);
}
