package com.sydalix.core.horse.weight;

import com.sydalix.core.horse.EQHorse;

import java.util.Optional;

/**
 * Computes current and target weight and status, reads the latest logged weight, and logs the
 * current weight.
 */
public interface HorseWeightSession {

    double getHorsesWeight(EQHorse horse);

    void setHorsesLastRecordedWeight(EQHorse horse);

    Optional<HorseWeightInfo> getHorsesWeightInfo(EQHorse horse);

    WeightStatus determineHorsesWeightStatus(EQHorse horse);

    double getTargetWeight(EQHorse horse);

}
