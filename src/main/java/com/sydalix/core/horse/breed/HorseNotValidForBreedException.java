/*
 * Breed exception whose message is the localized label `horse.breed.not-valid-for-horse`.
 */
package com.sydalix.core.horse.breed;

import com.sydalix.common.i18n.I18n;

public class HorseNotValidForBreedException extends HorseBreedException {

    public HorseNotValidForBreedException() {
        super(I18n.getLabel("horse.breed.not-valid-for-horse"));
    }
}
