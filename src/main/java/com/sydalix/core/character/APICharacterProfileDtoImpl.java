/*
 * Wraps a CharacterProfile so it can be handed out as an APICharacterProfileDto, reading id,
 * identifier, name and description from the profile on every call. Equality and hash code depend
 * only on the wrapped profile.
 */
package com.sydalix.core.character;

import com.sydalix.api.common.APICharacterProfileDto;

import java.util.Objects;

public class APICharacterProfileDtoImpl implements APICharacterProfileDto {

    private final CharacterProfile characterProfile;

    public APICharacterProfileDtoImpl(CharacterProfile characterProfile) {
        this.characterProfile = characterProfile;
    }

    @Override
    public int getId() {
        return characterProfile.getId();
    }

    @Override
    public String getIdentifier() {
        return characterProfile.getIdentifier();
    }

    @Override
    public String getName() {
        return characterProfile.getName();
    }

    @Override
    public String getDescription() {
        return characterProfile.getDescription();
    }

    public CharacterProfile getCharacterProfile() {
        return characterProfile;
    }

    @Override
    public boolean equals(Object o) {
        // The getClass comparison means a subclass instance never equals a plain instance, even
        // around the same profile.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final APICharacterProfileDtoImpl that = (APICharacterProfileDtoImpl) o;
        return Objects.equals(characterProfile, that.characterProfile);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(characterProfile);
    }

    @Override
    public String toString() {
        // Prints as the profile's name rather than a field dump.
        return this.getName();
    }
}
