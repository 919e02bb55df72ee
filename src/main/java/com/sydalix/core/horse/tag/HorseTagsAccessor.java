/*
 * Reads and changes tag values for a single horse, taking the horse id from AbstractHorseAccessor
 * and storing values in HorseTagValueRepository. The name-based overloads resolve the tag through
 * TagRepository and delegate to the UUID versions. Increase and decrease both reduce to
 * offsetValueForTag, with decrease negating the amount. A tag with no stored value counts as 0,
 * and the first write for a tag creates its entry.
 */
package com.sydalix.core.horse.tag;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.tag.Tag;
import com.sydalix.core.tag.TagRepository;

import java.util.Optional;
import java.util.UUID;

public class HorseTagsAccessor extends AbstractHorseAccessor {
    @Service
    private static HorseTagValueRepository horseTagValueRepository;

    @Service
    private static TagRepository tagRepository;

    public HorseTagsAccessor(EQHorse horse) {
        super(horse);
    }

    // region Get Value

    public double getValueForTag(String tagName) {
        Tag tag = tagRepository.getByName(tagName);
        return getValueForTag(tag.getId());
    }

    public double getValueForTag(UUID tagId) {
        Optional<HorseTagValue> tag = horseTagValueRepository.findByHorseAndTag(horse.getId(), tagId);
        // A missing entry yields 0 rather than an empty result, so callers cannot tell an unset
        // tag from one stored as 0.
        return tag.map(HorseTagValue::getValue).orElse(0d);
    }

    // endregion

    // region Set Value

    public double setValueForTag(String tagName, double value) {
        Tag tag = tagRepository.getByName(tagName);

        return setValueForTag(tag.getId(), value);
    }

    /**
     * Returns the value held before the write; when no entry existed it adds one and returns 0,
     * matching what getValueForTag reported beforehand.
     */
    public double setValueForTag(UUID tagId, double value) {
        Optional<HorseTagValue> tag = horseTagValueRepository.findByHorseAndTag(horse.getId(), tagId);

        if (tag.isPresent()) {
            HorseTagValue t = tag.get();
            double existingValue = t.getValue();

            t.setValue(value);
            horseTagValueRepository.update(t);

            return existingValue;
        } else {
            HorseTagValue newValue = new HorseTagValue(horse.getId(), tagId, value);
            horseTagValueRepository.add(newValue);

            return 0;
        }
    }

    // endregion

    // region Increase Value

    public void increaseValueForTag(String tagName, double amount) {
        Tag tag = tagRepository.getByName(tagName);

        increaseValueForTag(tag.getId(), amount);
    }

    public void increaseValueForTag(UUID tagId, double amount) {
        offsetValueForTag(tagId, amount);
    }

    /**
     * Default step of one, so calling this on an unset tag stores 1.
     */
    public void increaseValueForTag(UUID tagId) {
        increaseValueForTag(tagId, 1);
    }

    // endregion

    // region Decrease Value

    public void decreaseValueForTag(String tagName, double amount) {
        Tag tag = tagRepository.getByName(tagName);

        decreaseValueForTag(tag.getId(), amount);
    }

    public void decreaseValueForTag(UUID tagId, double amount) {
        offsetValueForTag(tagId, -amount);
    }

    /**
     * Default step of one, so calling this on an unset tag stores -1.
     */
    public void decreaseValueForTag(UUID tagId) {
        decreaseValueForTag(tagId, 1);
    }

    // endregion

    // region Offset Value

    public void offsetValueForTag(String tagName, double amount) {
        Tag tag = tagRepository.getByName(tagName);

        offsetValueForTag(tag.getId(), amount);
    }

    /**
     * Adds amount to the stored value, for example 2.5 offset by -1 becomes 1.5; with no entry,
     * the new entry holds the amount itself, the same result as offsetting from 0.
     */
    public void offsetValueForTag(UUID tagId, double amount) {
        Optional<HorseTagValue> tag = horseTagValueRepository.findByHorseAndTag(horse.getId(), tagId);

        if (tag.isPresent()) {
            HorseTagValue t = tag.get();
            t.setValue(t.getValue() + amount);
            horseTagValueRepository.update(t);
        } else {
            // There is no current value for this horse, make one new with the amount
            HorseTagValue newTag = new HorseTagValue(horse.getId(), tagId, amount);
            horseTagValueRepository.add(newTag);
        }
    }

    // endregion
}
