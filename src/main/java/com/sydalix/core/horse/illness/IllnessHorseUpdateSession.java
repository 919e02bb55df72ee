/*
 * Contract for marking one horse illness record cured.
 */
package com.sydalix.core.horse.illness;

public interface IllnessHorseUpdateSession {
    boolean cureIllness(IllnessHorse illnessHorse);
}
