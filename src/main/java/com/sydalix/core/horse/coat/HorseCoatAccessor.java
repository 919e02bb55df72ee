package com.sydalix.core.horse.coat;

import com.sydalix.cdi.Service;
import com.sydalix.common.HorseCoatMarking;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

import java.util.ArrayList;
import java.util.List;

/**
 * Derives coat appearance from the horse through the shared coat session rather than storing it.
 */
public class HorseCoatAccessor extends AbstractHorseAccessor {

    @Service
    private static HorseCoatSession horseCoatSession;

    public HorseCoatAccessor(EQHorse horse) {
        super(horse);
    }

    public HorseCoatDetails getDetails() {
        // Recomputed on every call; callers wanting several fields should keep one result.
        return horseCoatSession.calculateCoat(horse);
    }

    /**
     * Returns a string description of the horse's coat
     *
     * @return A description of the horse's coat
     */
    public String getDescription() {

        HorseCoatDetails details = getDetails();

        String color = I18n.getLabel(details.getColor().getLabel());
        // Gray is passed to the label as a 0..100 value, so 0.4 becomes 40.0.
        double gray = details.getGrayScale() * 100D;
        String patterns = buildPatternsString(details);

        return I18n.getLabel("horse.coat.description", color, gray, patterns);
    }

    /**
     * Generates a string of all the markings on the horse separated by commas
     *
     * @param details The coat details
     * @return The string
     */
    private String buildPatternsString(HorseCoatDetails details) {

        List<String> patterns = new ArrayList<>();
        for (HorseCoatMarking marking : details.getMarkings()) {
            patterns.add(I18n.getLabel(marking.getNameLabel()));
        }

        // A horse with no markings still yields the translated name of the single NONE marking.
        return String.join(", ", patterns);
    }

    @Override
    public String toString() {
        return getDescription();
    }
}
