/*
 * Tracks house membership through fields on the player record and decides whether a house may
 * accept members. On assignment, a player's house id and join date are written and saved. They are
 * read back through the house repository and counted through the player repository. The acceptance
 * rule compares a house's member count against the smallest house, so each check queries the count
 * of every house.
 */
package com.sydalix.core.university.house;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.university.UniversitySettings;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Optional;

public class UniversityHouseSessionImpl implements UniversityHouseSession {

    @Service
    private PlayerRepository playerRepository;

    @Service
    private UniversityHouseRepository universityHouseRepository;

    @Override
    public void setPlayersUniversityHouse(CorePlayer corePlayer, UniversityHouse house) {
        // The join date is reset to now on every assignment, including reassignment to the same
        // house, and save persists both fields.
        corePlayer.setUniversityHouseId(house.getId());
        corePlayer.setUniversityHouseJoinDate(new Date());
        corePlayer.save();
    }

    @Override
    public Optional<UniversityHouse> getPlayersUniversityHouse(CorePlayer corePlayer) {
        Integer universityHouseId = corePlayer.getCorePlayer().getUniversityHouseId();
        // A null house id means the player has no house. A stored id with no matching house also
        // yields empty, through ofNullable.
        if (universityHouseId == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(universityHouseRepository.findByKey(universityHouseId));
    }

    @Override
    public boolean isPlayerInHouse(CorePlayer corePlayer, int houseId) {
        return getPlayersUniversityHouse(corePlayer)
                .filter(h -> h.getId() == houseId)
                .isPresent();
    }

    @Override
    public int getHouseMemberCount(int houseId) {
        List<CorePlayer> playersInHouse = playerRepository.findPlayersInUniversityHouse(houseId);
        return playersInHouse.size();
    }

    /**
     * Returns true if this house has no members, if it is as small as the smallest house,
     * or if the percentage difference in size between the smallest house and this house
     * is at most the configured house member difference.
     */
    @Override
    public boolean canHouseAcceptNewMembers(int houseId) {
        int memberCountOfHouseBeingChecked = getHouseMemberCount(houseId);
        // An empty house accepts at once, which also keeps the division below from dividing by
        // zero.
        if (memberCountOfHouseBeingChecked == 0) {
            return true;
        }

        Integer memberCountOfSmallestHouse = getMemberCountOfSmallestHouse();
        if (memberCountOfSmallestHouse == memberCountOfHouseBeingChecked) {
            return true;
        }

        // Uses integer arithmetic. With 10 members here and 8 in the smallest house, 8*100/10 =
        // 80, so the difference is 20 percent. With 3 versus 2, the division truncates 200/3 to
        // 66, giving 34.
        int percentageDifference = 100 - memberCountOfSmallestHouse * 100 / memberCountOfHouseBeingChecked;
        return percentageDifference <= UniversitySettings.getHouseMemberDifference();
    }

    private Integer getMemberCountOfSmallestHouse() {
        // Counts the members of every house in the repository, with one player query per house.
        // Throws NoSuchElementException when the repository yields no houses.
        return universityHouseRepository.streamAll()
                .map(h -> getHouseMemberCount(h.getId()))
                .min(Comparator.comparingInt(c -> c))
                .orElseThrow();
    }
}
