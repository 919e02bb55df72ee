/*
 * Adapts a HorseLineageAccessor to the API lineage DTO contract by forwarding each call to the
 * accessor. Only getCoefficientOfRelationshipWith converts anything: it maps the incoming API
 * horse to an EQHorse through the shared HorseTransformer first. toString reads the incest count,
 * lineage lines and coefficient through this class's own getters, so it goes through the same
 * accessor calls.
 */
package com.sydalix.core.horse.lineage;

import com.sydalix.api.common.APIHorseDto;
import com.sydalix.api.common.APIHorseLineageDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseTransformer;

public class APIHorseLineageDtoImpl implements APIHorseLineageDto {

    private final HorseLineageAccessor horseLineageAccessor;

    @Service
    private static HorseTransformer horseTransformer;

    public APIHorseLineageDtoImpl(HorseLineageAccessor horseLineageAccessor) {
        this.horseLineageAccessor = horseLineageAccessor;
    }

    @Override
    public float getCoefficientOfRelationship() {
        return horseLineageAccessor.getCoefficientOfRelationship();
    }

    @Override
    public float getCoefficientOfRelationshipWith(APIHorseDto horse) {
        // The accessor and the lineage session work on core horses, so the DTO is mapped back
        // before the relationship is calculated.
        EQHorse h = horseTransformer.fromDto(horse);
        return horseLineageAccessor.getCoefficientOfRelationshipWith(h);
    }

    @Override
    public int getLines() {
        return horseLineageAccessor.getLineageLines();
    }

    @Override
    public int getIncestCount() {
        return horseLineageAccessor.getIncestCount();
    }

    @Override
    public boolean isUnlocked() {
        return horseLineageAccessor.isUnlocked();
    }

    @Override
    public void setUnlocked(boolean unlocked) {
        // The accessor sets the flag on the horse and saves it straight away, so this call
        // persists the change.
        horseLineageAccessor.setUnlocked(unlocked);
    }

    @Override
    public String toString() {
        return String.format(
                "Incest Count: %s, Lineage Lines: %s, COR: %s",
                getIncestCount(),
                getLines(),
                getCoefficientOfRelationship()
        );
    }
}
