/*
 * Exposes a HorseBit through the APIBitDto interface by delegating ID, name and description to the
 * wrapped bit, and lets the transformer recover that bit later.
 */
package com.sydalix.core.bit;

import com.sydalix.api.common.APIBitDto;

import java.util.Objects;

public class APIBitDtoImpl implements APIBitDto {

    private final HorseBit horseBit;

    public APIBitDtoImpl(HorseBit horseBit) {
        this.horseBit = horseBit;
    }

    @Override
    public int getId() {
        return horseBit.getId();
    }

    @Override
    public String getName() {
        return horseBit.getName();
    }

    @Override
    public String getDescription() {
        return horseBit.getDescription();
    }

    public HorseBit getHorseBit() {
        return horseBit;
    }

    /**
     * Equality follows the wrapped bit, so two wrappers created separately around equal bits
     * compare equal even though each read makes a new wrapper.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        APIBitDtoImpl apiBitDto = (APIBitDtoImpl) o;
        return Objects.equals(horseBit, apiBitDto.horseBit);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(horseBit);
    }

    @Override
    public String toString() {
        return getName();
    }

}
