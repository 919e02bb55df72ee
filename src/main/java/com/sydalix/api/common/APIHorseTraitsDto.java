package com.sydalix.api.common;

/**
 * Represents a collection of traits assigned to the horse.
 */
public interface APIHorseTraitsDto {
    /**
     * Fixed behavioural flags plus an obedience float.
     */
    boolean isAggressive();
    boolean isRestless();
    boolean isSpooks();

    float getObedience();
}
