/*
 * Result of a renewal: the owner's formatted balance after the fee and days until the new expiry.
 */
package com.sydalix.core.horse.stud;

public record StudRenewalResponse(String newBalance, int daysUntilRenewal) {
}
