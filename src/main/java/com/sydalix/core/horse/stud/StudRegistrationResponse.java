/*
 * Result of joining: group id and name, owner's formatted balance and days left.
 */
package com.sydalix.core.horse.stud;

public record StudRegistrationResponse(int groupId, String groupName, String newBalance, int daysUntilRenewal) {
}
