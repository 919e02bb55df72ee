package com.sydalix.core.horse.attribute;

import com.sydalix.core.horse.EQHorse;

import java.util.Optional;

/**
 * Provides a way to register and get values for attributes for horses
 */
public interface HorseAttributeValueSession {

    /**
     * Stores a value as its string form, dates and durations as milliseconds, creating the record
     * if the horse has none for this attribute yet.
     */
    void setAttributeValueForHorse(EQHorse horse, int attributeId, Object value);

    void setAttributeValueForHorse(EQHorse horse, String attributeIdentifier, Object value);

    Optional<String> getAttributeValueForHorse(EQHorse horse, int attributeId);

    Optional<String> getAttributeValueForHorse(EQHorse horse, String attributeIdentifier);

    /**
     * True only when the attribute's condition script returns true; the False variants are the
     * plain negation of this.
     */
    boolean isAttributeTrueForHorse(EQHorse horse, int attributeId);

    boolean isAttributeTrueForHorse(EQHorse horse, String attributeIdentifier);

    boolean isAttributeFalseForHorse(EQHorse horse, int attributeId);

    boolean isAttributeFalseForHorse(EQHorse horse, String attributeIdentifier);

    /**
     * Builds the text for display by running the attribute's display script.
     */
    String getAttributeDisplayValueForHorse(EQHorse horse, int attributeId);

    String getAttributeDisplayValueForHorse(EQHorse horse, String attributeIdentifier);

}
