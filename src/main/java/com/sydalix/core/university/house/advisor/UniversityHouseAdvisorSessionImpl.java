/*
 * Implements advisor operations by building keys and entities from a player's id and a house id
 * and passing them to the advisor repository. Listing joins each stored appointment with its
 * player, loaded from the player repository, to produce display info.
 */
package com.sydalix.core.university.house.advisor;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;

import java.util.Date;
import java.util.List;

public class UniversityHouseAdvisorSessionImpl implements UniversityHouseAdvisorSession {

    @Service
    private UniversityHouseAdvisorRepository universityHouseAdvisorRepository;
    @Service
    private PlayerRepository playerRepository;

    @Override
    public void appointPlayerAsAdvisor(ECPlayer player, int houseId) {
        // Stamped with the current moment; a repeat appointment for the same pair builds an
        // advisor equal to the existing one, since equality uses only the key.
        UniversityHouseAdvisor advisor = new UniversityHouseAdvisor(houseId, player.getId(), new Date());
        universityHouseAdvisorRepository.add(advisor);
    }

    @Override
    public List<UniversityHouseAdvisorInfo> retrieveAdvisorsForHouse(int houseId) {
        List<UniversityHouseAdvisor> advisors = universityHouseAdvisorRepository.findUniversityHouseAdvisorsByHouse(houseId);

        return advisors.stream().map(this::buildAdvisorInfo).toList();
    }

    private UniversityHouseAdvisorInfo buildAdvisorInfo(UniversityHouseAdvisor a) {
        // One player lookup per advisor; the info takes the id and ign from the found player and
        // the time from the appointment.
        CorePlayer player = playerRepository.findByKey(a.getPlayerId());
        return new UniversityHouseAdvisorInfo(player.getId(), player.getIgn(), a.getAppointmentTime());
    }

    @Override
    public void removePlayerAsAdvisor(ECPlayer invokingPlayer, int houseId) {
        // The key uses the invoking player's own id, so this removes that player's appointment for
        // the given house.
        UniversityHouseAdvisorKey key = new UniversityHouseAdvisorKey(houseId, invokingPlayer.getId());
        universityHouseAdvisorRepository.removeByKey(key);
    }
}
