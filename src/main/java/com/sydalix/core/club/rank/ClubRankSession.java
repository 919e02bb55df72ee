package com.sydalix.core.club.rank;

import com.sydalix.core.club.Club;
import com.sydalix.core.club.ClubRankException;

import java.util.List;

/**
 * Session that allows for modification to clubs ranks.
 */
public interface ClubRankSession {

    /**
     * Changes the name of a club rank.
     * @param rankId The ID of the rank.
     * @param newName The new name.
     */
    void updateClubRankName(int rankId, String newName);

    /**
     * Changes the permission level of a club rank.
     * @param rankId The ID of the rank.
     * @param permissionLevel The new permissions level.
     */
    void updateClubRankPermissionLevel(int rankId, ClubPermissionLevel permissionLevel);

    /**
     * Makes the given rank the default rank of the club.
     * @param clubId The ID of the club.
     * @param rankId The rank ID that specifies the club rank to mark as the default.
     */
    void setClubsDefaultRank(int clubId, int rankId);

    /**
     * Creates a new club rank from the given. If this is the first rank to be created for the club it'll automatically
     * be marked as the default rank.
     * @param club The club to create the rank for.
     * @param rankName The name of the rank.
     * @param permissionLevel The permissions level.
     * @throws ClubRankException If something went wrong with the process.
     */
    void createClubRank(Club club, String rankName, ClubPermissionLevel permissionLevel) throws ClubRankException;

    /**
     * Retrieves all the clubs ranks for the specified club.
     * @param clubId The ID of the club to retrieve ranks for.
     * @return A list of the club's ranks.
     */
    List<ClubRankInfo> retrieveAllClubsRanks(int clubId);
}
