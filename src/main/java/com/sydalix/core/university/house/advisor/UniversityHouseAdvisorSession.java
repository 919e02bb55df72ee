/*
 * Contract for appointing a player as a house advisor, listing a house's advisors as display info,
 * and removing a player's appointment.
 */
package com.sydalix.core.university.house.advisor;

import com.sydalix.core.player.ECPlayer;

import java.util.List;

public interface UniversityHouseAdvisorSession {
    void appointPlayerAsAdvisor(ECPlayer invokingPlayer, int houseId);

    List<UniversityHouseAdvisorInfo> retrieveAdvisorsForHouse(int houseId);

    void removePlayerAsAdvisor(ECPlayer invokingPlayer, int houseId);
}
