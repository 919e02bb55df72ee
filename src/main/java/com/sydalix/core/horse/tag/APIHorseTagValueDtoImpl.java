/*
 * Live view of one tag's numeric value for one horse: it holds only the tag name and an accessor,
 * and every read or write goes straight through HorseTagsAccessor, so getValue reports the
 * currently stored value rather than a snapshot taken at construction.
 */
package com.sydalix.core.horse.tag;

import com.sydalix.api.common.APIHorseTagValueDto;

public class APIHorseTagValueDtoImpl implements APIHorseTagValueDto {
    private final String tagIdentifier;
    private final HorseTagsAccessor horseTagsAccessor;

    public APIHorseTagValueDtoImpl(String tagIdentifier, HorseTagsAccessor horseTagsAccessor) {
        this.tagIdentifier = tagIdentifier;
        this.horseTagsAccessor = horseTagsAccessor;
    }

    @Override
    public double getValue() {
        return horseTagsAccessor.getValueForTag(tagIdentifier);
    }

    @Override
    public void setValue(double value) {
        horseTagsAccessor.setValueForTag(tagIdentifier, value);
    }

    /**
     * Alias of setValue; the previous value that the accessor returns is dropped.
     */
    @Override
    public void value(double value) {
        setValue(value);
    }

    @Override
    public void increase(double value) {
        horseTagsAccessor.increaseValueForTag(tagIdentifier, value);
    }

    @Override
    public void decrease(double value) {
        horseTagsAccessor.decreaseValueForTag(tagIdentifier, value);
    }

    @Override
    public void offset(double value) {
        horseTagsAccessor.offsetValueForTag(tagIdentifier, value);
    }

    @Override
    public String toString() {
        // Prints the current value, for example 3.0, or 0.0 when the horse has no stored value for
        // the tag.
        return "" + getValue();
    }
}
