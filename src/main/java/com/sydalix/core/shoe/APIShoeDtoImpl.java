/*
 * Exposes a HorseShoe through APIShoeDto by forwarding id, name and description to the wrapped
 * shoe, and also gives direct access to that shoe.
 */
package com.sydalix.core.shoe;

import com.sydalix.api.common.APIShoeDto;

import java.util.Objects;

public class APIShoeDtoImpl implements APIShoeDto {

    private final HorseShoe shoe;

    public APIShoeDtoImpl(HorseShoe shoe) {
        this.shoe = shoe;
    }

    @Override
    public int getId() {
        return shoe.getId();
    }

    @Override
    public String getName() {
        return shoe.getName();
    }

    @Override
    public String getDescription() {
        return shoe.getDescription();
    }

    public HorseShoe getShoe() {
        return shoe;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final APIShoeDtoImpl that = (APIShoeDtoImpl) o;
        // Equality follows HorseShoe.equals, which compares only ids, so wrappers of two shoes
        // with the same id are equal.
        return Objects.equals(shoe, that.shoe);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(shoe);
    }

    @Override
    public String toString() {
        return shoe.getName();
    }

}
