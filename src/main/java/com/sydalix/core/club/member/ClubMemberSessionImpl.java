/*
 * Manages club memberships on top of ClubMemberRepository, using the club, rank and player
 * repositories to fill in details. Adding a member stores a new ClubMember with the club's default
 * rank. Removing a member or changing their rank first checks that the stored membership belongs
 * to the given club. A player's club comes from ownership first and membership second. The member
 * listing combines the stored members with an extra entry built from the club's owner.
 */
package com.sydalix.core.club.member;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.ObjectUtils;
import com.sydalix.core.club.CannotAddClubMemberException;
import com.sydalix.core.club.Club;
import com.sydalix.core.club.ClubRepository;
import com.sydalix.core.club.PlayerNotInClubException;
import com.sydalix.core.club.rank.ClubRank;
import com.sydalix.core.club.rank.ClubRankRepository;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.player.PlayerTransformer;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class ClubMemberSessionImpl implements ClubMemberSession {

    @Service
    private ClubMemberRepository clubMemberRepository;

    @Service
    private ClubRankRepository clubRankRepository;

    @Service
    private ClubRepository clubRepository;

    @Service
    private PlayerRepository playerRepository;

    @Service
    private PlayerTransformer playerTransformer;

    @Override
    public void addClubMember(ECPlayer player, int clubId) throws CannotAddClubMemberException {
        // Any club the player's handle reports blocks the add, not only the target club.
        ensurePlayerNotAlreadyInClub(player);
        // If the club has no default rank, the member is stored with a null rank.
        final Optional<ClubRank> defaultRank = this.clubRankRepository.findDefaultRankByClub(clubId);
        final ClubMember clubMember = new ClubMember(
                player.getId(),
                clubId,
                defaultRank.map(ClubRank::getId).orElse(null),
                new Date()
        );
        this.clubMemberRepository.add(clubMember);
    }

    private void ensurePlayerNotAlreadyInClub(ECPlayer player) throws CannotAddClubMemberException {
        if (player.getClub().getClub().isPresent()) {
            throw new CannotAddClubMemberException(
                    I18n.getLabel("club.member.already-in-a-club")
            );
        }
    }

    @Override
    public void removeClubMember(ECPlayer player, int clubId) throws PlayerNotInClubException {
        // A missing membership and a membership in a different club both end in the same
        // not-in-this-club message.
        final ClubMember membership = this.clubMemberRepository.findClubMemberByPlayer(player.getId())
                .orElseThrow(() -> new PlayerNotInClubException(I18n.getLabel("club.member.not-in-this-club")));

        if (membership.getClubId() == clubId) {
            // The row is removed before the club is loaded, so the player is notified with the
            // club's name only after removal succeeds.
            this.clubMemberRepository.removeByKey(player.getId());
            final Club club = this.clubRepository.findByKey(clubId);
            player.notify(I18n.getLabel("club.kick-member.you-kicked", club.getName()));
        } else {
            throw new PlayerNotInClubException(I18n.getLabel("club.member.not-in-this-club"));
        }
    }

    @Override
    public void setClubMembersRank(ECPlayer player, int clubId, int rankId) throws PlayerNotInClubException {
        // The filter turns a membership in another club into an empty result, so both cases raise
        // the same exception.
        final ClubMember membership = this.clubMemberRepository.findClubMemberByPlayer(player.getId())
                .filter(m -> m.getClubId() == clubId)
                .orElseThrow(() -> new PlayerNotInClubException(I18n.getLabel("club.member.not-in-this-club")));
        membership.setClubRankId(rankId);
        membership.save();
    }

    @Override
    public Optional<Club> getPlayersClub(ECPlayer player) {
        // Ownership of a club that is not disbanded takes precedence over any stored membership.
        final Optional<Club> ownersClub = this.clubRepository.findNonDisbandedClubByOwner(player.getId());
        if (ownersClub.isPresent()) {
            return ownersClub;
        }
        final Optional<ClubMember> member = this.clubMemberRepository.findClubMemberByPlayer(player.getId());
        // If the club from the membership is no longer found, the result is empty.
        return member.flatMap(cm -> this.clubRepository.findByKeyIfExists(cm.getClubId()));
    }

    @Override
    public Optional<ClubRank> getPlayersClubRank(ECPlayer player) {
        final Optional<ClubMember> member = this.clubMemberRepository.findClubMemberByPlayer(player.getId());
        // Only a stored membership yields a rank, so a player who only owns a club gets an empty
        // result.
        return member.flatMap(cm -> this.clubRankRepository.findByKeyIfExists(cm.getClubRankId()));
    }

    @Override
    public int getMemberCountAtTime(int clubId, Date time) {
        final List<ClubMember> members = this.clubMemberRepository.findClubMembersByClub(clubId);
        // The comparison is strict: with time at noon, a member whose since is exactly noon is not
        // counted, but one from 11:59 is. Only stored memberships are counted.
        return (int) members.stream()
                .filter(cm -> cm.getSince().before(time))
                .count();
    }

    @Override
    public List<ClubMemberInfo> retrieveAllClubsMembers(Club club) {
        final List<ClubMember> clubMembers = this.clubMemberRepository.findClubMembersByClub(club.getId());
        final List<ClubRank> clubsRanks = this.clubRankRepository.findClubRanksByClub(club.getId());
        // These are collected into a list that is appended to next, and it is wrapped as
        // unmodifiable only at the end.
        final List<ClubMemberInfo> members = clubMembers.stream().map(cm -> buildClubMemberInfo(cm, clubsRanks)).collect(Collectors.toList());
        // The owner's entry is always added last, after the stored members.
        members.add(getOwnerMemberInfo(club));
        return Collections.unmodifiableList(members);
    }

    private ClubMemberInfo buildClubMemberInfo(ClubMember cm, List<ClubRank> clubRanks) {
        final CorePlayer player = this.playerRepository.findByKey(cm.getPlayerId());
        // The rank is found in the club's rank list. If a member's rank id is not in that list,
        // orElseThrow raises NoSuchElementException and the whole listing fails.
        final ClubRank rank = cm.getClubRankId() != null ? clubRanks.stream()
                .filter(cr -> cr.getId() == cm.getClubRankId().intValue())
                .findFirst()
                .orElseThrow()
                : null;
        return new ClubMemberInfo(
                this.playerTransformer.toSimple(player),
                ObjectUtils.nullable(rank, ClubRank::getId),
                ObjectUtils.nullable(rank, ClubRank::getName),
                ObjectUtils.nullable(rank, ClubRank::getPermissionLevel),
                cm.getSince(),
                false
        );
    }

    private ClubMemberInfo getOwnerMemberInfo(Club club) {
        // The owner's entry has no rank, uses the club's creation date as its since date, and is
        // the only entry with the owner flag set.
        final CorePlayer owner = club.getOwner().getCorePlayer();
        return new ClubMemberInfo(
                this.playerTransformer.toSimple(owner),
                null,
                null,
                null,
                club.getCreatedDate(),
                true
        );
    }
}
