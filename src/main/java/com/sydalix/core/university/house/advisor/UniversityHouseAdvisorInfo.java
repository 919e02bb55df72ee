/*
 * Display row pairing an advisor's player id and ign with the appointment time.
 */
package com.sydalix.core.university.house.advisor;

import java.util.Date;

public record UniversityHouseAdvisorInfo(int playerId, String playerIgn, Date timeAppointed) {
}
