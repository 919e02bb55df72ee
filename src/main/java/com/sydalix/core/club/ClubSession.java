/*
 * Club operations used by club creation and management. They cover ownership and creation checks,
 * club bank deposits and withdrawals, renaming and re-tagging, transfer, disbanding and listing.
 * Failures are reported through checked exceptions.
 */
package com.sydalix.core.club;

import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.economy.account.CannotUpdateAccountException;
import com.sydalix.core.player.ECPlayer;

import java.util.List;
import java.util.Optional;

public interface ClubSession {

    Optional<ClubManageInfo> getClubManageInfo(ECPlayer player);

    boolean doesPlayerOwnClub(ECPlayer player);

    boolean isPlayerHighEnoughRankToCreateClub(ECPlayer player);

    void depositClubBankAccount(Club club, double amount, String actionReason, String comment) throws EconomyException;

    void withdrawClubBankAccount(Club club, double amount, String actionReason, String comment) throws EconomyException;

    void updateClubName(Club club, String name) throws ClubNameUpdateException;

    void updateClubTag(Club club, String tag) throws ClubTagUpdateException;

    /**
     * Takes the club by id. It declares separate exceptions for a new owner who is not in the
     * club, one who is not a club admin, and an account update that fails.
     */
    void transferClubToAdmin(int clubId, ECPlayer newOwner) throws PlayerNotInClubException, CannotUpdateAccountException, PlayerNotClubAdminException;

    /**
     * Declares EconomyException, so disbanding can fail on an economy operation.
     */
    void disbandClub(Club club) throws EconomyException;

    List<ClubInfo> getAllClubs();

    boolean isClubOwner(int playerId);
}
