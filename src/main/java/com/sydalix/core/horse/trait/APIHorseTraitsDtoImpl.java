/*
 * Exposes a horse's traits as the API traits DTO by reading each trait's value through the
 * supplied accessor. Aggression, restlessness and spooking become yes/no flags, and obedience is
 * passed through as a number.
 */
package com.sydalix.core.horse.trait;

import com.sydalix.api.common.APIHorseTraitsDto;
import com.sydalix.core.horse.aggression.AggressionTrait;
import com.sydalix.core.horse.obedience.ObedienceTrait;
import com.sydalix.core.horse.restless.RestlessTrait;
import com.sydalix.core.horse.spook.SpookTrait;

public class APIHorseTraitsDtoImpl implements APIHorseTraitsDto {
    private final HorseTraitAccessor horseTraitAccessor;

    public APIHorseTraitsDtoImpl(HorseTraitAccessor horseTraitAccessor) {
        this.horseTraitAccessor = horseTraitAccessor;
    }

    @Override
    public boolean isAggressive() {
        // The flags use a strict greater-than test, so a value of exactly 50 reports false and 51
        // reports true.
        return horseTraitAccessor.getValue(AggressionTrait.class) > 50;
    }

    @Override
    public boolean isRestless() {
        return horseTraitAccessor.getValue(RestlessTrait.class) > 50;
    }

    @Override
    public boolean isSpooks() {
        return horseTraitAccessor.getValue(SpookTrait.class) > 50;
    }

    @Override
    public float getObedience() {
        return horseTraitAccessor.getValue(ObedienceTrait.class);
    }
}
