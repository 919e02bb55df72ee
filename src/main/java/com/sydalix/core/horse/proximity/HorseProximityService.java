package com.sydalix.core.horse.proximity;

import com.sydalix.core.horse.EQHorse;

import java.util.List;

/**
 * Lookup of nearby horses for a reference horse.
 */
public interface HorseProximityService {

    /**
     * For a given base horse, find all the alive horses within a specified proximity.
     */
    List<EQHorse> getAliveHorsesInRange(EQHorse baseHorse, int range);
}
