/*
 * Turns a horse's current world into a stress fraction from 0 to 1. The world identifier is looked
 * up as an ECLevel, and explore worlds are further split by the horse's age.
 */
package com.sydalix.core.horse.location;

import com.sydalix.common.ECLevel;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stress.HorseStressProvider;

/**
 * Stress provider for determining stress on horses based on their current location.
 */
public class HorseLocationStressProvider implements HorseStressProvider {

    @Override
    public float getStressPercentage(EQHorse horse) {
        // An empty location, or a world identifier with no matching level (map yields empty on
        // null), gives 0f.
        return horse.getLocation().getLocation() //
                .map(DirectionalCoordinate::world) //
                .map(ECLevel::getByIdentifier) //
                .map(l -> levelStress(l, horse)) //
                .orElse(0f);
    }

    private float levelStress(ECLevel level, EQHorse horse) {
        // This switch expression has no default, so it must name every ECLevel constant. A new
        // level will not compile until it is given a value here.
        return switch (level) {
            case OVERWORLD, PLOT_GRID, PLOT_NATURAL -> 0.0f;
            case NETHER, END -> 1.0f;
            case EXPLORE -> determineExploreStress(horse);
        };
    }

    /**
     * For example, age 1 gives 0.2f and age 2 gives 0.15f.
     */
    private float determineExploreStress(EQHorse horse) {
        // Foals get more stress in explore.
        if (horse.getAge().getYears() < 2) return 0.2f;
        return 0.15f;
    }
}
