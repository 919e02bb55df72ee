/*
 * Returns the registration number and show name given to a newly registered horse.
 */
package com.sydalix.core.horse.registration;

public record HorseRegistrationResponse(
    String registrationNumber,
    String showName
) { }
