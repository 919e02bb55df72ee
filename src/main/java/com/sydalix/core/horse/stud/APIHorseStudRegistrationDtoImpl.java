/*
 * Presents a horse's stud registration through HorseStudRegistrationAccessor and derives booleans
 * from the StudRegistrationStatus enum. Every method reads the status afresh.
 */
package com.sydalix.core.horse.stud;

import com.sydalix.api.common.APIHorseStudRegistrationDto;

public class APIHorseStudRegistrationDtoImpl implements APIHorseStudRegistrationDto {
    private final HorseStudRegistrationAccessor horseStudRegistrationAccessor;

    public APIHorseStudRegistrationDtoImpl(HorseStudRegistrationAccessor horseStudRegistrationAccessor) {
        this.horseStudRegistrationAccessor = horseStudRegistrationAccessor;
    }

    @Override
    public String getStatus() {
        return horseStudRegistrationAccessor.getStatus().name();
    }

    @Override
    public boolean isRegistered() {
        // Any status other than NONE counts as registered, so an EXPIRED registration is still
        // registered while isActive is false.
        return horseStudRegistrationAccessor.getStatus() != StudRegistrationStatus.NONE;
    }

    @Override
    public boolean isActive() {
        return horseStudRegistrationAccessor.getStatus() == StudRegistrationStatus.ACTIVE;
    }

    @Override
    public boolean isExpired() {
        return horseStudRegistrationAccessor.getStatus() == StudRegistrationStatus.EXPIRED;
    }

    @Override
    public String toString() {
        // Uses the translated status name, whereas getStatus returns the enum constant's name.
        return horseStudRegistrationAccessor.getStatus().getTranslatedName();
    }
}
