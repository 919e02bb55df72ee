/*
 * Applies club rank changes through ClubRankRepository: each change loads the rank by ID, mutates
 * it and calls save, while creation first checks a per-club limit. That limit sums a base count,
 * one extra rank per fixed number of members counted at a past cutoff date, and a bonus when
 * hasClubPlus is true. ClubMemberSession supplies the member count.
 */
package com.sydalix.core.club.rank;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.club.Club;
import com.sydalix.core.club.ClubRankException;
import com.sydalix.core.club.ClubSettings;
import com.sydalix.core.club.member.ClubMemberSession;

import java.util.Date;
import java.util.List;

/**
 * Implementation of {@link ClubRankSession}
 */
public class ClubRankSessionImpl implements ClubRankSession {

    @Service
    private ClubRankRepository clubRankRepository;
    @Service
    private ClubMemberSession clubMemberSession;

    @Override
    public void updateClubRankName(int rankId, String newName) {
        ClubRank clubRank = clubRankRepository.findByKey(rankId);
        clubRank.setName(newName);
        clubRank.save();
    }

    @Override
    public void updateClubRankPermissionLevel(int rankId, ClubPermissionLevel permissionLevel) {
        ClubRank clubRank = clubRankRepository.findByKey(rankId);
        clubRank.setPermissionLevel(permissionLevel);
        clubRank.save();
    }

    @Override
    public void setClubsDefaultRank(int clubId, int rankId) {
        ClubRank clubRank = clubRankRepository.findByKey(rankId);

        // Checked before any rank is cleared; otherwise this club's ranks would lose their flag
        // while another club's rank became default.
        if (clubRank.getClubId() != clubId) throw new IllegalArgumentException("Club rank is not for that club!");

        List<ClubRank> clubRanks = clubRankRepository.findClubRanksByClub(clubId);
        // Every rank of the club, the target included, is cleared and saved first, then the target
        // is set below, leaving exactly one default; reversing the order would clear the new
        // default.
        clubRanks.forEach(cr -> { cr.setDefaultRank(false); cr.save(); });

        clubRank.setDefaultRank(true);
        clubRank.save();
    }

    @Override
    public void createClubRank(Club club, String rankName, ClubPermissionLevel permissionLevel) throws ClubRankException {

        List<ClubRank> existingRanks = clubRankRepository.findClubRanksByClub(club.getId());

        ensureClubIsAllowedExtraRanks(club, existingRanks);

        // existingRanks.isEmpty() makes a club's first rank its default; later ranks start as
        // non-default.
        ClubRank clubRank = new ClubRank(0, club.getId(), rankName, permissionLevel, existingRanks.isEmpty());
        clubRankRepository.add(clubRank);
    }

    private void ensureClubIsAllowedExtraRanks(Club club, List<ClubRank> currentRanks) throws ClubRankException {
        int totalRanks = currentRanks.size();
        int limit = getClubsRanksLimit(club);
        // With >=, creation is refused once the count reaches the limit: base 3, size bonus 2 and
        // no plus bonus give 5, so a club with 4 ranks may add a fifth but one with 5 may not.
        if (totalRanks >= limit) {
            throw new ClubRankException(I18n.getLabel("club.rank.limit-reached"));
        }
    }

    private int getClubsRanksLimit(Club club) {
        int baseRanks = ClubSettings.getRankDefaultLimit();
        int additionalRanks = getAdditionalRanksForClubSize(club);
        int clubPlusExtraRanks = club.hasClubPlus() ? ClubSettings.getPlusExtraRanks() : 0;
        return baseRanks + additionalRanks + clubPlusExtraRanks;
    }

    private int getAdditionalRanksForClubSize(Club club) {
        int daysCutOff = ClubSettings.getRankDaysCutoff();
        // The negative offset puts the cutoff daysCutOff days in the past, so the member count is
        // taken as of that earlier time.
        Date cutOffTime = DateUtils.futureDaysOffset(-daysCutOff);
        int memberCount = clubMemberSession.getMemberCountAtTime(club.getId(), cutOffTime);
        int membersPerRank = ClubSettings.getRankMemberPerRank();
        // floorDiv rounds down, e.g. 25 members at 10 per rank gives 2 extra ranks; a
        // members-per-rank setting of zero throws ArithmeticException.
        return Math.floorDiv(memberCount, membersPerRank);
    }

    @Override
    public List<ClubRankInfo> retrieveAllClubsRanks(int clubId) {
        List<ClubRank> ranks = clubRankRepository.findClubRanksByClub(clubId);
        // toList returns an unmodifiable list.
        return ranks.stream().map(this::buildClubRankInfo).toList();
    }

    private ClubRankInfo buildClubRankInfo(ClubRank r) {
        return new ClubRankInfo(r.getId(), r.getName(), r.getPermissionLevel(), r.isDefaultRank());
    }

}
