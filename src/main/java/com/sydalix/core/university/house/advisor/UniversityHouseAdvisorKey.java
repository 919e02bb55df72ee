/*
 * Identifies an appointment by the pair of house id and player id.
 */
package com.sydalix.core.university.house.advisor;

public record UniversityHouseAdvisorKey(int houseId, int playerId) {
}
