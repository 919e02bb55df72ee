/*
 * Gives lineage figures for one horse: the coefficient of relationship between its parents, the
 * count of distinct ancestors, and the count of repeated ancestor occurrences. Each of these is
 * wrapped in a CachedValue whose supplier calls the static LineageSession. The pairwise
 * coefficient with another horse and the unlocked flag bypass those caches, and setUnlocked writes
 * the flag to the horse and saves it.
 */
package com.sydalix.core.horse.lineage;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

public class HorseLineageAccessor extends AbstractHorseAccessor {

    @Service
    private static LineageSession lineageSession;

    /**
     * The method references bind this but read horse only when the supplier is invoked, not while
     * the fields are initialised.
     */
    private final CachedValue<Float> coefficientOfRelationship = new CachedValue<>(this::getUpdatedCoefficientOfRelationship);
    private final CachedValue<Integer> lineageLines = new CachedValue<>(this::getUpdatedLineageLines);
    private final CachedValue<Integer> incestCount = new CachedValue<>(this::getUpdatedIncestCount);

    public HorseLineageAccessor(EQHorse horse) {
        super(horse);
    }

    public float getCoefficientOfRelationship() {
        return coefficientOfRelationship.get();
    }

    public float getCoefficientOfRelationshipWith(EQHorse otherHorse) {
        // Not cached, because the result depends on whichever other horse is passed.
        return lineageSession.calculateHorsesCoefficientOfRelationship(horse, otherHorse);
    }

    public int getLineageLines() {
        return lineageLines.get();
    }

    public int getIncestCount() {
        return incestCount.get();
    }

    public boolean isUnlocked() {
        return horse.isShowMoreLineageInformation();
    }

    public void setUnlocked(boolean unlocked) {
        // The save follows the setter directly, so callers need no separate save step.
        horse.setShowMoreLineageInformation(unlocked);
        horse.save();
    }

    private float getUpdatedCoefficientOfRelationship() {
        return lineageSession.calculateHorsesCoefficientOfRelationship(horse);
    }

    private int getUpdatedLineageLines() {
        return lineageSession.calculateHorsesLineageLines(horse);
    }

    private int getUpdatedIncestCount() {
        return lineageSession.calculateIncestCount(horse);
    }
}
