/*
 * Implements the account operations by checking rules first, then writing the change through
 * BankAccountDatabase, then mirroring it onto the passed BankAccount object so callers see the new
 * state without reloading. Creation rejects a second main account, an open account name already in
 * use, or a name over the character limit, then inserts a row with zero balance and lets the
 * database set the ID. Lookups that must succeed throw NoSuchElementException from
 * Optional.orElseThrow when nothing is found. Clearing to main delegates to Economy.transfer, and
 * closing only flips the closed flag, so closed rows stay stored and drop out of open-account
 * queries.
 */
package com.sydalix.core.economy.account;

import com.sydalix.cdi.Service;
import com.sydalix.common.BankAccountType;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.economy.Economy;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.logging.Log;

import java.util.List;
import java.util.Optional;

public class BankAccountSessionImpl implements BankAccountSession {

    /**
     * Upper bound on account name length in chars: a 120-character name passes, and a
     * 121-character name is rejected.
     */
    private static final int ACCOUNT_CHARACTER_LIMIT = 120;

    @Service
    private BankAccountDatabase bankAccountDatabase;

    /**
     * Used only to move funds when an account is cleared into the owner's main account.
     */
    @Service
    private Economy economy;

    @Override
    public BankAccount createMainAccount(ECPlayer player) throws PlayerAlreadyHasAccountException {
        // The check comes before the insert, so a player with any MAIN row, closed or not, gets an
        // exception and no new row is written.
        ensurePlayerDoesNotHaveMainAccount(player);
        // Main accounts always get the fixed name Main and skip the name checks.
        return createNewBankAccount("Main", BankAccountType.MAIN, player);
    }

    @Override
    public BankAccount createSavingsAccount(ECPlayer player, String name) throws AccountNameAlreadyUsedException {
        // The duplicate check runs before the length check, so an overlong name that matches an
        // existing open account reports the duplicate first.
        ensureAccountNameNotAlreadyUsed(player.getId(), name);
        // A name that is too long raises an unchecked IllegalArgumentException, not the declared
        // exception.
        ensureAccountNameCharacterLimit(name);
        return createNewBankAccount(name, BankAccountType.SAVINGS, player);
    }

    @Override
    public BankAccount createExternalAccount(ECPlayer player, String name) throws AccountNameAlreadyUsedException {
        // Same checks as for savings accounts; only the stored type differs.
        ensureAccountNameNotAlreadyUsed(player.getId(), name);
        ensureAccountNameCharacterLimit(name);
        return createNewBankAccount(name, BankAccountType.EXTERNAL, player);
    }

    /**
     * Verifies that the player does not already have a main account.
     *
     * @param player the player
     * @throws PlayerAlreadyHasAccountException if the player already has a main account
     */
    private void ensurePlayerDoesNotHaveMainAccount(ECPlayer player) throws PlayerAlreadyHasAccountException {
        // This query does not filter on the closed flag, unlike the name lookup.
        Optional<BankAccount> mainAccounts = bankAccountDatabase.getPlayersBankAccountByType(
                player.getId(),
                BankAccountType.MAIN
        );

        if (mainAccounts.isPresent()) {
            throw new PlayerAlreadyHasAccountException(
                    String.format("Player %s already has a main bank account", player.getIgn())
            );
        }
    }

    /**
     * Verifies that the player does not already have an open account named this.
     *
     * @param playerId the player's ID
     * @param name     the account name
     * @throws AccountNameAlreadyUsedException if the player already has an account named this
     */
    private void ensureAccountNameNotAlreadyUsed(int playerId, String name) throws AccountNameAlreadyUsedException {
        // Only open accounts count, so a name held by a closed account can be reused.
        if (bankAccountDatabase.getOpenBankAccountByPlayerAndName(playerId, name).isPresent()) {
            throw new AccountNameAlreadyUsedException(I18n.getLabel("economy.bank-account.name-already-used", name));
        }
    }

    /**
     * Creates a new bank account and adds the entry to the database. The ID is populated on the object and passed back.
     *
     * @param accountName bank account's name
     * @param type        bank account's type
     * @param player      the account holder
     */
    private BankAccount createNewBankAccount(String accountName, BankAccountType type, ECPlayer player) {
        // addBankAccount writes the generated key back onto this object, so the ID logged and
        // returned below is the database one. Balance starts at 0 and closed is false.
        BankAccount bankAccount = new BankAccount(0, accountName, type, player.getId(), 0, false);
        bankAccountDatabase.addBankAccount(bankAccount);
        log.info("Created {} bank account for player {}. Account ID: {}", type.name(), player.getIgn(), bankAccount.getId());
        return bankAccount;
    }


    @Override
    public BankAccount getPlayersMainAccount(ECPlayer player) {
        return getPlayersMainAccount(player.getId());
    }

    /**
     * Throws NoSuchElementException if the player has no MAIN row.
     */
    private BankAccount getPlayersMainAccount(int playerId) {
        var account = bankAccountDatabase.getPlayersBankAccountByType(playerId, BankAccountType.MAIN);
        return account.orElseThrow();
    }

    @Override
    public BankAccount getAccountById(int accountId) {
        // Accounts are returned even when closed, because this lookup filters only on ID.
        return bankAccountDatabase.getBankAccountById(accountId).orElseThrow();
    }

    @Override
    public BankAccount getEntitiesAccount(BankAccountHoldingEntity bankAccountHoldingEntity)
            throws NoBankAccountException {
        // A null account ID raises NoBankAccountException before any lookup, while an ID with no
        // row raises NoSuchElementException.
        return getAccountById(bankAccountHoldingEntity.requireBankAccountId());
    }

    @Override
    public void renameAccount(BankAccount bankAccount, String newName)
            throws EconomyException {
        // The checks run in order: type permission, then length, then duplicate. Renaming an
        // account named Trip to Trip throws AccountNameAlreadyUsedException, because the account
        // itself matches.
        if (!bankAccount.getBankAccountType().isAllowRename()) {
            throw new CannotUpdateAccountException(I18n.getLabel("economy.cannot-rename-account"));
        }
        ensureAccountNameCharacterLimit(newName);

        ensureAccountNameNotAlreadyUsed(bankAccount.getPlayerId(), newName);
        // The database is written before the object, so a failed update leaves the in-memory name
        // unchanged.
        bankAccountDatabase.updateAccountName(bankAccount.getId(), newName);
        bankAccount.setName(newName);
    }

    @Override
    public void updateAccountsBalance(BankAccount bankAccount, double newBalance) {
        // Sets an absolute value, not a delta, and applies no range check.
        bankAccountDatabase.updateAccountBalance(bankAccount.getId(), newBalance);
        bankAccount.setBalance(newBalance);
    }

    @Override
    public void transferAccountOwnership(BankAccount bankAccount, ECPlayer newOwner)
            throws CannotUpdateAccountException {
        // Transfer permission comes from the account type, so the owner changes only for types
        // that allow it.
        if (!bankAccount.getBankAccountType().isAllowTransfer()) {
            throw new CannotUpdateAccountException(I18n.getLabel("economy.cannot-transfer-account"));
        }

        bankAccountDatabase.updateAccountOwner(bankAccount.getId(), newOwner.getId());
        bankAccount.setPlayerId(newOwner.getId());
    }

    @Override
    public void clearAccountToOwnersMain(BankAccount bankAccount) throws EconomyException {
        // A main account would be transferred into itself, so it is rejected with an unchecked
        // exception.
        if (bankAccount.getBankAccountType() == BankAccountType.MAIN) {
            throw new IllegalArgumentException("Cannot move main account contents to main account");
        }

        // Looked up by the account's current owner, so after an ownership transfer the funds go to
        // the new owner's main account.
        BankAccount mainAccount = getPlayersMainAccount(bankAccount.getPlayerId());
        // Moves the whole balance held by the passed object, and the account stays open
        // afterwards.
        economy.transfer(
                bankAccount,
                mainAccount,
                bankAccount.getBalance(),
                I18n.getLabel("economy.account-clear-to-main.reason")
        );
    }

    @Override
    public void closeAccount(BankAccount bankAccount) throws CannotCloseAccountException {
        // The type is checked first, then the balance must be exactly 0. A balance of 0.01 blocks
        // closing, so the account must be cleared to main first.
        if (!bankAccount.getBankAccountType().isAllowClose()) {
            throw new CannotCloseAccountException(I18n.getLabel("economy.cannot-close-account.type"));
        }
        if (bankAccount.getBalance() != 0) {
            throw new CannotCloseAccountException(I18n.getLabel("economy.cannot-close-account.not-empty"));
        }
        bankAccountDatabase.updateAccountClosed(bankAccount.getId(), true);
        bankAccount.setClosed(true);
    }

    @Override
    public List<BankAccountInfo> getAllPlayersBankAccounts(ECPlayer player) {
        List<BankAccount> accounts = bankAccountDatabase.getAllPlayersBankAccounts(player.getId());
        // Returns an empty list when the player owns no open accounts.
        return accounts.stream().map(this::buildInfo).toList();
    }

    /**
     * Formats the balance here, so callers get both the number and its display text.
     */
    private BankAccountInfo buildInfo(BankAccount a) {
        return new BankAccountInfo(
                a.getId(),
                a.getName(),
                a.getBankAccountType(),
                a.getBalance(),
                EconomyUtilities.formatCurrency(a.getBalance())
        );
    }


    private void ensureAccountNameCharacterLimit(String name) {
        // Counts chars via String.length, so a null name throws NullPointerException here.
        if (name.length() > ACCOUNT_CHARACTER_LIMIT) {
            throw new IllegalArgumentException(I18n.getLabel(
                    "economy.account-name-character-limit",
                    ACCOUNT_CHARACTER_LIMIT
            ));
        }
    }

    /**
     * Used by createNewBankAccount to record each new account with its generated ID.
     */
    private static final Log log = Log.getLogger(BankAccountSessionImpl.class.getName());
}
