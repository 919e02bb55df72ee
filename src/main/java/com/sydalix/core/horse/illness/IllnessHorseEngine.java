/*
 * Declares operations to run illness checks, reload records, and give one or more illnesses to a
 * horse.
 */
package com.sydalix.core.horse.illness;

import com.sydalix.core.horse.EQHorse;

import java.util.List;

public interface IllnessHorseEngine {
    void performIllnessChecks();
    void refreshIllnessRecords();
    void giveIllnessesToHorse(EQHorse horse, List<Integer> illnessIds);
    void giveIllnessToHorse(EQHorse horse, int illnessId);
}
