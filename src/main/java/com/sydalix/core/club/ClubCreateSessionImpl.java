/*
 * Creates a club in a set order. First it cleans the name and tag. Next it checks lengths,
 * uniqueness, club ownership, the rank needed and blocked phrases. Only then does it charge the
 * fee, open a bank account, save the club and create its first rank. Every rule is checked before
 * the withdrawal, so a rejected request takes no fee. Errors from the collaborators are turned
 * into ClubCreateException.
 */
package com.sydalix.core.club;

import com.sydalix.base.database.TransactionManagement;
import com.sydalix.cdi.Service;
import com.sydalix.common.ColorsHelper;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.StringUtils;
import com.sydalix.core.blockedphrase.BlockedPhraseException;
import com.sydalix.core.blockedphrase.BlockedPhraseService;
import com.sydalix.core.club.rank.ClubPermissionLevel;
import com.sydalix.core.club.rank.ClubRankSession;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.economy.SingleAccountEconomyResponse;
import com.sydalix.core.economy.account.AccountNameAlreadyUsedException;
import com.sydalix.core.economy.account.BankAccount;
import com.sydalix.core.economy.account.BankAccountSession;
import com.sydalix.core.player.ECPlayer;

import java.util.Date;
import java.util.Optional;

@TransactionManagement
public class ClubCreateSessionImpl implements ClubCreateSession {

    @Service
    private ClubRepository clubRepository;
    @Service
    private ClubSession clubSession;
    @Service
    private ClubRankSession clubRankSession;
    @Service
    private BankAccountSession bankAccountSession;
    @Service
    private BlockedPhraseService blockedPhraseService;

    @Override
    public ClubCreateResponse createClub(ECPlayer owner, String clubName, String chatTag) throws ClubCreateException {
        try {
            // The name is stripped of colour and formatting codes, but the tag keeps them. The
            // tag's uniqueness check strips codes on both sides when it compares.
            clubName = StringUtils.removeExtraSpaces(clubName);
            clubName = ColorsHelper.stripColorsAndFormatting(clubName);
            chatTag = StringUtils.removeExtraSpaces(chatTag);

            // Length checks run on the cleaned strings, so extra spaces and colour codes do not
            // count toward the name limit.
            ClubUtilities.ensureClubNameLength(clubName);
            ClubUtilities.ensureClubTagLength(chatTag);
            ensureClubNameNotTaken(clubName);
            ensureChatTagNotTaken(chatTag);
            ensurePlayerDoesNotAlreadyOwnClub(owner);
            // Despite its name, this check asks ClubSession.isPlayerHighEnoughRankToCreateClub.
            ensurePlayerHasEnoughXp(owner);
            blockedPhraseService.ensureNoBlockedPhrases(clubName);
            blockedPhraseService.ensureNoBlockedPhrases(chatTag);

            // The fee is taken before the bank account and club exist. The amount and balance it
            // returns feed the response.
            SingleAccountEconomyResponse economyResponse = withdrawClubCreateFee(owner);
            BankAccount bankAccount = createClubBankAccount(owner, clubName);
            Club club = buildNewClub(owner.getId(), clubName, chatTag, bankAccount);

            // The club returned by add is the one used from here on. ClubDatabase.create writes
            // the generated key into the club's id.
            club = clubRepository.add(club);
            // The first rank is created at MEMBER level with a localized name.
            clubRankSession.createClubRank(club, I18n.getLabel("club.first-rank-name"), ClubPermissionLevel.MEMBER);

            // This reloads the owner's club data so the owner's club view includes the new club.
            owner.getClub().refreshClubData();

            return new ClubCreateResponse(club, economyResponse.amountFormatted(), economyResponse.balanceFormatted());
        }
        catch (BlockedPhraseException | ClubRankException ex) {
            throw new ClubCreateException(ex.getMessage());
        }
    }

    private void ensureClubNameNotTaken(String name) throws ClubCreateException {
        Optional<Club> existing = clubRepository.findActiveClubByName(name);
        if(existing.isPresent()) {
            throw new ClubCreateException(I18n.getLabel("club.create.name-already-taken"));
        }
    }

    private void ensureChatTagNotTaken(String chatTag) throws ClubCreateException {
        // The repository compares tags case-insensitively after stripping colour codes. Only clubs
        // that are not disbanded count.
        Optional<Club> existing = clubRepository.findActiveClubByChatTag(chatTag);
        if(existing.isPresent()) {
            throw new ClubCreateException(I18n.getLabel("club.create.chat-tag-already-taken"));
        }
    }

    private Club buildNewClub(int ownerId, String clubName, String chatTag, BankAccount bankAccount) {
        // The new club starts with join requests off and disbanded set to false. Being not
        // disbanded makes it visible to the active-club lookups at once.
        return new Club(0, clubName, chatTag, ownerId, new Date(), bankAccount.getId(), false, false);
    }

    private void ensurePlayerDoesNotAlreadyOwnClub(ECPlayer player) throws ClubCreateException {
        if(clubSession.doesPlayerOwnClub(player)) {
            throw new ClubCreateException(I18n.getLabel("club.create.already-own"));
        }
    }

    private void ensurePlayerHasEnoughXp(ECPlayer player) throws ClubCreateException {
        if(!clubSession.isPlayerHighEnoughRankToCreateClub(player)) {
            throw new ClubCreateException(I18n.getLabel("club.create.not-enough-xp"));
        }
    }

    /**
     * The fee comes from ClubSettings.getCreatePrice. An EconomyException, such as too little
     * money, becomes a ClubCreateException with the same message.
     */
    private SingleAccountEconomyResponse withdrawClubCreateFee(ECPlayer player) throws ClubCreateException {
        try {
            return player.getEconomy()
                    .withdraw(ClubSettings.getCreatePrice(), I18n.getLabel("club.create.transaction-reason"), "Club");
        }
        catch (EconomyException ex) {
            throw new ClubCreateException(ex.getMessage());
        }
    }

    /**
     * The account name is built from a localized label and the club name. A name clash is wrapped
     * as the exception's cause.
     */
    private BankAccount createClubBankAccount(ECPlayer player, String clubName) throws ClubCreateException {
        try {
            return bankAccountSession.createExternalAccount(player,
                    I18n.getLabel("club.bank-account.name", clubName));
        }
        catch (AccountNameAlreadyUsedException ex) {
            throw new ClubCreateException(ex);
        }
    }
}
