/*
 * Adapts an Illness to the APIIllnessDto interface by passing each getter through to the wrapped
 * Illness and building effect wrappers when asked. Equality, hashing and text all come from that
 * Illness.
 */
package com.sydalix.core.illness;

import com.sydalix.api.common.APIIllnessDto;
import com.sydalix.api.common.APIIllnessEffectDto;

import java.util.List;
import java.util.Objects;

public class APIIllnessDtoImpl implements APIIllnessDto {

    private final Illness illness;

    public APIIllnessDtoImpl(Illness illness) {
        this.illness = illness;
    }

    @Override
    public int getId() {
        return illness.getId();
    }

    @Override
    public String getName() {
        return illness.getName();
    }

    @Override
    public String getIdentifier() {
        return illness.getIdentifier();
    }

    @Override
    public String getDescription() {
        return illness.getDescription();
    }

    @Override
    public List<APIIllnessEffectDto> getEffects() {
        // Builds a fresh APIIllnessEffectDtoImpl for each effect on every call and returns an
        // unmodifiable list. The Illness's effects list must already be set, because a null list
        // throws here.
        return illness.getIllnessEffects().stream()
                .map(e -> (APIIllnessEffectDto) new APIIllnessEffectDtoImpl(e))
                .toList();
    }

    public Illness getIllness() {
        return illness;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        APIIllnessDtoImpl that = (APIIllnessDtoImpl) o;
        // Defers to Illness.equals, so two wrappers match when their illnesses share an id.
        return Objects.equals(illness, that.illness);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(illness);
    }

    @Override
    public String toString() {
        return this.getName();
    }
}
