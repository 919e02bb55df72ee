/*
 * Stud registration status string, plus registered, active and expired flags.
 */
package com.sydalix.api.common;

public interface APIHorseStudRegistrationDto {
    String getStatus();

    boolean isRegistered();
    boolean isActive();
    boolean isExpired();
}
