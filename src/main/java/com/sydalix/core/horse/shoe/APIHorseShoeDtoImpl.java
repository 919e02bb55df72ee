/*
 * Presents one fitted shoe to the API. Shoe data comes from the HorseShoe passed in, while
 * effectiveness is read live from the accessor on each call.
 */
package com.sydalix.core.horse.shoe;

import com.sydalix.api.common.APIHorseShoeDto;
import com.sydalix.api.common.APIShoeDto;
import com.sydalix.core.shoe.APIShoeDtoImpl;
import com.sydalix.core.shoe.HorseShoe;

public class APIHorseShoeDtoImpl implements APIHorseShoeDto {

    private final HorseShoe horseShoe;
    private final HorseShoeAccessor horseShoeAccessor;

    public APIHorseShoeDtoImpl(HorseShoe horseShoe, HorseShoeAccessor horseShoeAccessor) {
        this.horseShoe = horseShoe;
        this.horseShoeAccessor = horseShoeAccessor;
    }

    @Override
    public APIShoeDto getCurrent() {
        return new APIShoeDtoImpl(horseShoe);
    }

    @Override
    public Double getEffectivenessPercentage() {
        // Optional.orElseThrow raises NoSuchElementException if the accessor no longer finds a
        // shoe, for example after removal.
        return horseShoeAccessor.getEffectivenessPercentage().orElseThrow();
    }

    @Override
    public String toString() {
        return getCurrent().toString();
    }

}
