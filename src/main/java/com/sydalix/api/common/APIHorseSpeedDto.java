/*
 * Per-gait speed readings for a horse, each returned as its own APIHorseSpeedValueDto carrying
 * current and base values. Most gaits (walk, fox trot, trot, running walk, canter, tölt, paso
 * llano, racking) have collected, working and extended variants, while reverse has a single
 * reading. Adding a getter here obliges every implementing class to provide it.
 */
package com.sydalix.api.common;

public interface APIHorseSpeedDto {
    APIHorseSpeedValueDto getReverse();

    APIHorseSpeedValueDto getWalkCollected();
    APIHorseSpeedValueDto getWalkWorking();
    APIHorseSpeedValueDto getWalkExtended();

    APIHorseSpeedValueDto getFoxTrotCollected();
    APIHorseSpeedValueDto getFoxTrotWorking();
    APIHorseSpeedValueDto getFoxTrotExtended();

    APIHorseSpeedValueDto getTrotCollected();
    APIHorseSpeedValueDto getTrotWorking();
    APIHorseSpeedValueDto getTrotExtended();

    /**
     * Pace has only collected and racing variants, with no working variant.
     */
    APIHorseSpeedValueDto getPaceCollected();
    APIHorseSpeedValueDto getPaceRacing();

    APIHorseSpeedValueDto getRunningWalkCollected();
    APIHorseSpeedValueDto getRunningWalkWorking();
    APIHorseSpeedValueDto getRunningWalkExtended();

    APIHorseSpeedValueDto getCanterCollected();
    APIHorseSpeedValueDto getCanterWorking();
    APIHorseSpeedValueDto getCanterExtended();

    /**
     * Gallop uses hand and full instead of collected, working and extended.
     */
    APIHorseSpeedValueDto getGallopHand();
    APIHorseSpeedValueDto getGallopFull();

    APIHorseSpeedValueDto getToltCollected();
    APIHorseSpeedValueDto getToltWorking();
    APIHorseSpeedValueDto getToltExtended();

    APIHorseSpeedValueDto getPasoLlanoCollected();
    APIHorseSpeedValueDto getPasoLlanoWorking();
    APIHorseSpeedValueDto getPasoLlanoExtended();

    /**
     * Flying pace mirrors pace, with only collected and racing variants.
     */
    APIHorseSpeedValueDto getFlyingPaceCollected();
    APIHorseSpeedValueDto getFlyingPaceRacing();

    APIHorseSpeedValueDto getRackingCollected();
    APIHorseSpeedValueDto getRackingWorking();
    APIHorseSpeedValueDto getRackingExtended();
}
