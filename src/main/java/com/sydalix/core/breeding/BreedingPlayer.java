/*
 * Wraps a CorePlayer as an ECPlayer and holds the stallion and mare this player has picked for
 * breeding. Both picks start null and are set independently by their setters. No check ties one
 * pick to the other, and clearSelection resets both together.
 */
package com.sydalix.core.breeding;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;

public class BreedingPlayer implements ECPlayer {
    private final CorePlayer corePlayer;

    private EQHorse selectedStallion;
    private EQHorse selectedMare;

    public BreedingPlayer(CorePlayer corePlayer) {
        this.corePlayer = corePlayer;
    }

    @Override
    public CorePlayer getCorePlayer() {
        return corePlayer;
    }

    public EQHorse getSelectedStallion() {
        return selectedStallion;
    }

    public void setSelectedStallion(EQHorse selectedStallion) {
        this.selectedStallion = selectedStallion;
    }

    public EQHorse getSelectedMare() {
        return selectedMare;
    }

    public void setSelectedMare(EQHorse selectedMare) {
        this.selectedMare = selectedMare;
    }

    public void clearSelection() {
        this.selectedStallion = null;
        this.selectedMare = null;
    }
}
