/*
 * Carries out club actions for players: reading a player's club management rights, checking
 * ownership and the XP needed to found a club, moving money in and out of the club bank, renaming
 * and retagging, handing ownership to an admin, disbanding, and listing clubs. Clubs are read
 * through ClubRepository, while membership and rank come from the player's own club view. Each
 * club's bank account is kept in step through BankAccountSession. Changes are stored by calling
 * save on the Club itself, and the bank account is updated only after that save.
 */
package com.sydalix.core.club;

import com.sydalix.cdi.Service;
import com.sydalix.common.ColorsHelper;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.StringUtils;
import com.sydalix.core.club.member.ClubMember;
import com.sydalix.core.club.member.ClubMemberRepository;
import com.sydalix.core.club.member.ClubMemberSession;
import com.sydalix.core.club.rank.ClubPermissionLevel;
import com.sydalix.core.club.rank.ClubRank;
import com.sydalix.core.economy.Economy;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.economy.account.BankAccount;
import com.sydalix.core.economy.account.BankAccountSession;
import com.sydalix.core.economy.account.CannotUpdateAccountException;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.player.PlayerTransformer;

import java.util.List;
import java.util.Optional;

public class ClubSessionImpl implements ClubSession {

    @Service
    private ClubRepository clubRepository;

    @Service
    private ClubMemberRepository clubMemberRepository;

    @Service
    private ClubMemberSession clubMemberSession;

    @Service
    private BankAccountSession bankAccountSession;

    @Service
    private PlayerRepository playerRepository;

    @Service
    private Economy economy;

    @Service
    private PlayerTransformer playerTransformer;

    @Override
    public Optional<ClubManageInfo> getClubManageInfo(ECPlayer player) {
        Optional<Club> club = player.getClub().getClub();

        if (club.isPresent()) {
            Club c = club.get();
            ClubManageInfo info = new ClubManageInfo(
                c.getId(),
                c.getName(),
                ClubPermissionChecker.hasPermission(player, ClubPermission.MANAGE_JOIN_REQUESTS),
                ClubPermissionChecker.hasPermission(player, ClubPermission.SEND_INVITES),
                ClubPermissionChecker.hasPermission(player, ClubPermission.MANAGE_MEMBERS),
                ClubPermissionChecker.hasPermission(player, ClubPermission.EDIT_DETAILS),
                ClubPermissionChecker.hasPermission(player, ClubPermission.DISBAND_CLUB),
                c.isAllowJoinRequests()
            );
            return Optional.of(info);
        }

        return Optional.empty();
    }

    @Override
    public boolean doesPlayerOwnClub(ECPlayer player) {
        // Only non-disbanded clubs count, so a player whose earlier club was disbanded can own a
        // new one.
        Optional<Club> existingClub = clubRepository.findNonDisbandedClubByOwner(player.getId());

        return existingClub.isPresent();
    }

    @Override
    public boolean isPlayerHighEnoughRankToCreateClub(ECPlayer player) {
        // Uses the configurable threshold from ClubSettings, which starts at 100 XP.
        return player.getProgression().hasXp(ClubSettings.getCreateXpThreshold());
    }

    @Override
    public void depositClubBankAccount(
        Club club,
        double amount,
        String reason,
        String sourceDescription
    ) throws EconomyException {
        // The club itself is passed as the economy entity, so the money lands in the club's
        // account, not a member's.
        economy.deposit(club, amount, reason, sourceDescription);
    }

    @Override
    public void withdrawClubBankAccount(
        Club club,
        double amount,
        String reason,
        String sourceDescription
    ) throws EconomyException {
        economy.withdraw(club, amount, reason, sourceDescription);
    }

    @Override
    public void updateClubName(Club club, String newName) throws ClubNameUpdateException {
        // Colours and formatting are stripped first, so the length check and the uniqueness lookup
        // both see only the visible text.
        newName = ColorsHelper.stripColorsAndFormatting(newName);
        newName = StringUtils.removeExtraSpaces(newName);
        // Throws the unchecked IllegalArgumentException, not ClubNameUpdateException, so callers
        // must catch both.
        ClubUtilities.ensureClubNameLength(newName);

        Optional<Club> existingClub = clubRepository.findActiveClubByName(newName);
        // Comparing ids lets a club keep its own current name; only another active club with that
        // name blocks the change.
        if (existingClub.isPresent() && existingClub.get().getId() != club.getId()) {
            throw new ClubNameUpdateException(I18n.getLabel("club.name.already-taken"));
        }

        club.setName(newName);
        club.save();

        // Runs only after the save, so a failed rename of the bank account never rolls back the
        // new club name.
        renameBankAccount(club);
    }

    private void renameBankAccount(Club club) {
        BankAccount account = bankAccountSession.getAccountById(club.getBankAccountId());
        try {
            bankAccountSession.renameAccount(account, I18n.getLabel("club.bank-account.name", club.getName()));
        } catch (EconomyException ex) {
            // Ignored
        }
    }

    @Override
    public void updateClubTag(Club club, String newTag) throws ClubTagUpdateException {
        newTag = StringUtils.removeExtraSpaces(newTag);
        ClubUtilities.ensureClubTagLength(newTag);

        Optional<Club> existingClub = clubRepository.findActiveClubByChatTag(newTag);
        if (existingClub.isPresent() && existingClub.get().getId() != club.getId()) {
            throw new ClubTagUpdateException(I18n.getLabel("club.tag.already-taken"));
        }

        club.setChatTag(newTag);
        club.save();
    }

    @Override
    public void transferClubToAdmin(int clubId, ECPlayer newOwner)
        throws PlayerNotInClubException, CannotUpdateAccountException, PlayerNotClubAdminException {
        // The club comes from the new owner's own membership, so clubId only confirms it; a
        // mismatch or a non-administrator rank ends in PlayerNotClubAdminException.
        Club club = newOwner.getClub().getClub()
            .orElseThrow(() -> new PlayerNotInClubException(I18n.getLabel("club.member.not-in-this-club")));
        ClubRank rank = newOwner.getClub().getRank()
            .orElseThrow(() -> new PlayerNotClubAdminException(I18n.getLabel("club.transfer.player-not-admin")));

        if (club.getId() == clubId && rank.getPermissionLevel() == ClubPermissionLevel.ADMINISTRATOR) {
            // The new owner is taken out of the member list before becoming owner, so they are not
            // counted both as owner and as member.
            newOwner.getClub().removeFromClub(club);
            club.setOwnerId(newOwner.getId());
            club.save();

            // Runs after save, so if CannotUpdateAccountException is thrown here, the new owner is
            // already stored on the club.
            transferClubBankAccount(newOwner, club);
        } else {
            throw new PlayerNotClubAdminException(I18n.getLabel("club.transfer.player-not-admin"));
        }
    }

    private void transferClubBankAccount(ECPlayer newOwner, Club club) throws CannotUpdateAccountException {
        BankAccount clubBankAccount = bankAccountSession.getAccountById(club.getBankAccountId());

        bankAccountSession.transferAccountOwnership(clubBankAccount, newOwner);
    }

    @Override
    public void disbandClub(Club club) throws EconomyException {
        BankAccount bankAccount = bankAccountSession.getEntitiesAccount(club);
        // The balance is moved to the owner's main account before anything else, so the money is
        // out before the account is closed further down.
        bankAccountSession.clearAccountToOwnersMain(bankAccount);

        club.setDisbanded(true);
        club.save();

        removeAllMembers(club);

        bankAccountSession.closeAccount(bankAccount);

        ECPlayer owner = club.getOwner();
        // Refreshes the owner's cached club data, since the owner is not in the member list that
        // removeAllMembers walks.
        owner.getClub().refreshClubData();
    }

    private void removeAllMembers(Club club) {
        List<ClubMember> members = clubMemberRepository.findClubMembersByClub(club.getId());
        for (ClubMember member : members) {
            try {
                CorePlayer player = playerRepository.findByKey(member.getPlayerId());
                // A member who is already out of the club throws PlayerNotInClubException; that
                // member is skipped and the loop goes on with the rest.
                player.getClub().removeFromClub(club);

                player.notify(I18n.getLabel("club.disbanded.member-club-disbanded", club.getName()));
            } catch (PlayerNotInClubException ex) {
                // Ignored
            }
        }
    }

    @Override
    public List<ClubInfo> getAllClubs() {
        List<Club> clubs = clubRepository.findAllNonDisbandedClubs();

        return clubs.stream().map(this::buildClubInfo).toList();
    }

    private ClubInfo buildClubInfo(Club c) {
        CorePlayer owner = c.getOwner().getCorePlayer();
        // Member count comes from clubMemberSession for each club, so listing N clubs makes N
        // member lookups.
        int memberCount = clubMemberSession.retrieveAllClubsMembers(c).size();

        return new ClubInfo(
            c.getId(),
            c.getName(),
            playerTransformer.toSimple(owner),
            c.getCreatedDate(),
            memberCount,
            c.isAllowJoinRequests()
        );
    }

    @Override
    public boolean isClubOwner(int playerId) {
        return clubRepository.findNonDisbandedClubByOwner(playerId).isPresent();
    }
}
