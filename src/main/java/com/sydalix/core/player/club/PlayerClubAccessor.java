/*
 * Tracks one player's club membership, rank and owner flag, each held in its own CachedValue that
 * is filled by a private method querying the club services. The methods that change data (add,
 * remove, set rank) write through ClubMemberSession and then expire all three caches, so the next
 * read fetches fresh values. refreshClubData does the same expiry for changes made outside this
 * accessor.
 */
package com.sydalix.core.player.club;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.club.CannotAddClubMemberException;
import com.sydalix.core.club.Club;
import com.sydalix.core.club.ClubSession;
import com.sydalix.core.club.PlayerNotInClubException;
import com.sydalix.core.club.member.ClubMemberSession;
import com.sydalix.core.club.rank.ClubRank;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

import java.util.Optional;

public class PlayerClubAccessor extends AbstractPlayerAccessor {
    @Service
    private static ClubSession clubSession;

    @Service
    private static ClubMemberSession clubMemberSession;

    private final CachedValue<Club> club;
    private final CachedValue<ClubRank> clubRank;
    private final CachedValue<Boolean> clubOwner;

    public PlayerClubAccessor(CorePlayer player) {
        super(player);
        // Each cache gets one of the private getUpdated methods below as its source of values.
        this.club = new CachedValue<>(this::getUpdatedClub);
        this.clubRank = new CachedValue<>(this::getUpdatedClubRank);
        this.clubOwner = new CachedValue<>(this::getUpdatedClubOwner);
    }

    public void addToClub(Club club) throws CannotAddClubMemberException {
        clubMemberSession.addClubMember(player, club.getId());
        // Expiry happens only after the session call returns; if it throws, the cached values are
        // left as they were.
        expireCachedValues();
    }

    public void removeFromClub(Club club) throws PlayerNotInClubException {
        clubMemberSession.removeClubMember(player, club.getId());
        expireCachedValues();
    }

    public Optional<Club> getClub() {
        return Optional.ofNullable(club.get());
    }

    public void setRank(ClubRank clubRank) throws PlayerNotInClubException {
        clubMemberSession.setClubMembersRank(player, clubRank.getClubId(), clubRank.getId());
        expireCachedValues();
    }

    public Optional<ClubRank> getRank() {
        return Optional.ofNullable(this.clubRank.get());
    }

    public boolean isClubOwner() {
        // The owner source returns a primitive boolean, so the boxed value read here comes from a
        // real true or false.
        return this.clubOwner.get();
    }

    /**
     * Ownership is checked first, so an owner gets the owner label even when a rank is also set. A
     * player with neither gets an empty string.
     */
    public String getRankLabel() {
        if(isClubOwner()) {
            return I18n.getLabel("club.rank.owner");
        }

        return getRank()
                .map(ClubRank::getName)
                .orElse("");
    }

    public void refreshClubData() {
        expireCachedValues();
    }

    /**
     * An empty Optional becomes null here because getClub and getRank wrap the cached value with
     * Optional.ofNullable again.
     */
    private Club getUpdatedClub() {
        return clubMemberSession.getPlayersClub(player).orElse(null);
    }

    private ClubRank getUpdatedClubRank() {
        return clubMemberSession.getPlayersClubRank(player).orElse(null);
    }

    private boolean getUpdatedClubOwner() {
        return clubSession.isClubOwner(player.getId());
    }

    /**
     * All three caches are cleared together, because joining, leaving or changing rank can change
     * the club, the rank and ownership at once.
     */
    private void expireCachedValues() {
        club.expire();
        clubRank.expire();
        clubOwner.expire();
    }
}
