/*
 * Records and reads when an illness was last checked for a horse.
 */
package com.sydalix.core.horse.illness.check;

import java.time.Duration;
import java.util.Optional;

public interface IllnessHorseCheckSession {

    void setLastIllnessCheckForHorse(int illnessId, int horseId);

    Optional<Duration> getDurationSinceLastCheck(int illnessId, int horseId);

}
