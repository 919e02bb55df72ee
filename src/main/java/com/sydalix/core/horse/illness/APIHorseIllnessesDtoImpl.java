/*
 * Presents a horse's illness records as a read-only list of per-record views, while the extra
 * methods give, look up and query illnesses through the HorseIllnessAccessor. List access loads
 * all records once, on the first get or size, and later calls reuse that list.
 */
package com.sydalix.core.horse.illness;

import com.sydalix.api.common.APIHorseIllnessDto;
import com.sydalix.api.common.APIHorseIllnessImmunityDto;
import com.sydalix.api.common.APIHorseIllnessesDto;
import com.sydalix.api.common.APIIllnessDto;
import com.sydalix.api.common.APIIllnessesUncuredDto;
import com.sydalix.core.horse.illness.immunity.APIHorseIllnessImmunityDtoImpl;

import java.util.AbstractList;
import java.util.List;
import java.util.Optional;

public class APIHorseIllnessesDtoImpl extends AbstractList<APIHorseIllnessDto> implements APIHorseIllnessesDto {

    private final HorseIllnessAccessor horseIllnessAccessor;
    private List<IllnessHorse> allIllnesses;

    public APIHorseIllnessesDtoImpl(final HorseIllnessAccessor horseIllnessAccessor) {
        // Null marks the list as not loaded yet; ensureLoaded replaces it on first use.
        this.allIllnesses = null;
        this.horseIllnessAccessor = horseIllnessAccessor;
    }

    @Override
    public void give(final APIIllnessDto illness) {
        horseIllnessAccessor.giveIllness(illness.getId());
    }

    @Override
    public APIHorseIllnessDto getIllness(final APIIllnessDto illness) {
        final Optional<IllnessHorse> illnessHorse = horseIllnessAccessor.getCurrentRecordForIllness(illness.getId());
        // Only an uncured current record counts, so a cured or never-had illness gives null.
        return illnessHorse.map(APIHorseIllnessDtoImpl::new).orElse(null);
    }

    @Override
    public APIIllnessesUncuredDto getUncured() {
        return new APIIllnessesUncuredDtoImpl(horseIllnessAccessor.getUncured());
    }

    @Override
    public APIHorseIllnessImmunityDto getImmunity(final APIIllnessDto illness) {
        return new APIHorseIllnessImmunityDtoImpl(horseIllnessAccessor.getImmunity(illness.getId()));
    }

    @Override
    public boolean isHasDeadly() {
        return horseIllnessAccessor.hasDeadlyIllness();
    }

    @Override
    public APIHorseIllnessDto get(final int index) {
        ensureLoaded();

        // Each get wraps the cached record in a new view object, so two gets of the same index
        // return different instances.
        final IllnessHorse illnessHorse = allIllnesses.get(index);
        return new APIHorseIllnessDtoImpl(illnessHorse);
    }

    @Override
    public int size() {
        ensureLoaded();

        return allIllnesses.size();
    }

    private void ensureLoaded() {
        //Loads all illness records lazily on first access
        if (allIllnesses == null) {
            // Records added after this point, for example by give, do not appear in the list until
            // a new instance is made.
            allIllnesses = horseIllnessAccessor.getAll();
        }
    }
}
