/*
 * One breed in a horse's makeup, together with its percentage share.
 */
package com.sydalix.api.common;

public interface APIHorseBreedDto {
    APIBreedDto getBreed();
    double getPercentage();
}
