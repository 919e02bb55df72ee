/*
 * The contract for club membership: adding and removing members, changing a member's rank, finding
 * a player's club and rank, and listing members. The methods that reject a player throw
 * CannotAddClubMemberException or PlayerNotInClubException, with localized messages in the
 * implementation shown.
 */
package com.sydalix.core.club.member;

import com.sydalix.core.club.CannotAddClubMemberException;
import com.sydalix.core.club.Club;
import com.sydalix.core.club.PlayerNotInClubException;
import com.sydalix.core.club.rank.ClubRank;
import com.sydalix.core.player.ECPlayer;

import java.util.Date;
import java.util.List;
import java.util.Optional;

public interface ClubMemberSession {

    void addClubMember(ECPlayer player, int clubId) throws CannotAddClubMemberException;

    void removeClubMember(ECPlayer player, int clubId) throws PlayerNotInClubException;

    void setClubMembersRank(ECPlayer player, int clubId, int rankId) throws PlayerNotInClubException;

    Optional<Club> getPlayersClub(ECPlayer player);

    Optional<ClubRank> getPlayersClubRank(ECPlayer player);

    int getMemberCountAtTime(int clubId, Date time);

    List<ClubMemberInfo> retrieveAllClubsMembers(Club club);
}
