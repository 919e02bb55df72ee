/*
 * Holds one club membership: a player id, a club id, an optional rank and the join date. The key
 * is the player id, and save writes the member back through ClubMemberRepository.update.
 */
package com.sydalix.core.club.member;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Date;
import java.util.Objects;

public class ClubMember implements RepositoryEntity<Integer> {
    private final int playerId;
    private final int clubId;
    /**
     * This is the only field that is not final, because ranks can change after joining. It is null
     * when the member has no rank, for example when the club had no default rank when they joined.
     */
    private Integer clubRankId;
    private final Date since;

    public ClubMember(int playerId, int clubId, Integer clubRankId, Date since) {
        this.playerId = playerId;
        this.clubId = clubId;
        this.clubRankId = clubRankId;
        this.since = since;
    }

    @Override
    public Integer getKey() {
        // The key is the player id, not a separate membership id, so lookups by key are lookups by
        // player.
        return getPlayerId();
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getClubId() {
        return clubId;
    }

    public Integer getClubRankId() {
        return clubRankId;
    }

    public void setClubRankId(Integer clubRankId) {
        this.clubRankId = clubRankId;
    }

    public Date getSince() {
        return since;
    }

    @Override
    public void save() {
        // The repository is fetched from Services on each save because entities have no injected
        // fields. ClubMemberDatabase.update writes only the rank column.
        Services.getService(ClubMemberRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClubMember that = (ClubMember) o;
        // Equality needs both the player and the club to match, while hashCode uses only the
        // player id. This stays consistent, because equal members always share a player id.
        return playerId == that.playerId && clubId == that.clubId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(playerId);
    }
}
