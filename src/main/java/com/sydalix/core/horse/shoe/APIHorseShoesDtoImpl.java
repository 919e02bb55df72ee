/*
 * Forwards a horse's shoe operations from the API to a HorseShoeAccessor. Refused fit, repair and
 * remove requests are caught here, so API callers see no error, only no change.
 */
package com.sydalix.core.horse.shoe;

import com.sydalix.api.common.APIHorseShoeDto;
import com.sydalix.api.common.APIHorseShoesDto;
import com.sydalix.api.common.APIShoeDto;
import com.sydalix.core.shoe.APIShoeDtoImpl;
import com.sydalix.core.shoe.HorseShoe;

public class APIHorseShoesDtoImpl implements APIHorseShoesDto {

    private final HorseShoeAccessor horseShoeAccessor;

    public APIHorseShoesDtoImpl(HorseShoeAccessor horseShoeAccessor) {
        this.horseShoeAccessor = horseShoeAccessor;
    }

    @Override
    public void set(APIShoeDto shoe) {
        // assumes the dto was created by this implementation
        final HorseShoe s = ((APIShoeDtoImpl) shoe).getShoe();
        try {
            horseShoeAccessor.setShoe(s);
        } catch (HorseShoeException e) {
            // swallow
        }
    }

    @Override
    public APIHorseShoeDto getCurrent() {
        // Gives null, not an Optional, when no shoe is fitted; each call builds a new wrapper that
        // shares this accessor.
        return horseShoeAccessor.getShoe()
                .map(s -> new APIHorseShoeDtoImpl(s, horseShoeAccessor))
                .orElse(null);
    }

    @Override
    public void repair() {
        try {
            horseShoeAccessor.repairShoe();
        } catch (HorseShoeException e) {
            // swallow
        }
    }

    @Override
    public void remove() {
        try {
            horseShoeAccessor.removeShoe();
        } catch (HorseShoeException e) {
            // swallow
        }
    }

    @Override
    public void removeShoeFromOneHoof() {
        // Needs no try/catch because removeOneShoe throws nothing and simply returns when the
        // feature flag is off or no shoe is fitted.
        horseShoeAccessor.removeOneShoe();
    }

}
