package com.sydalix.core.economy.account;

import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.player.ECPlayer;

import java.util.List;

/**
 * Operations to end user for interacting and
 * modifying bank accounts
 */
public interface BankAccountSession {

    /**
     * Create a new main bank account for a player
     *
     * @param player     the player
     * @return the new bank account
     * @throws PlayerAlreadyHasAccountException if the player already has a main account
     */
    BankAccount createMainAccount(ECPlayer player)
            throws PlayerAlreadyHasAccountException;


    /**
     * Create a new savings account for a player.
     *
     * @param player      the account holder
     * @param name        the name of the account to create
     * @return the created bank account
     * @throws AccountNameAlreadyUsedException if the player already has an open bank account with the same name
     */
    BankAccount createSavingsAccount(ECPlayer player, String name)
            throws AccountNameAlreadyUsedException;


    /**
     * Create a new account attached to an external plugin.
     *
     * @param player     the account holder
     * @param name       the name of this account
     * @return the created bank account
     * @throws AccountNameAlreadyUsedException if the player already has an open bank account with the same name
     */
    BankAccount createExternalAccount(ECPlayer player, String name)
            throws AccountNameAlreadyUsedException;

    /**
     * Get a player's main account
     *
     * @param player the player
     * @return the main account
     */
    BankAccount getPlayersMainAccount(ECPlayer player);

    /**
     * Get an account by its ID.
     *
     * @param accountId the account ID
     * @return the bank account; throws NoSuchElementException if account is not found
     */
    BankAccount getAccountById(int accountId);

    /**
     * Get an entity's account. This utility method just forwards the
     * call to {@link BankAccountSession#getAccountById(int)} after
     * determining the account ID from the holding entity.
     *
     * @param holdingEntity an entity that holds a bank account
     * @return the account
     */
    BankAccount getEntitiesAccount(BankAccountHoldingEntity holdingEntity) throws NoBankAccountException;

    /**
     * Rename an account.
     *
     * @param bankAccount      the bank account
     * @param newName          the new name of the account
     * @throws EconomyException if there are any economy exceptions
     */
    void renameAccount(BankAccount bankAccount, String newName) throws EconomyException;

    /**
     * Set the account's balance to a new value.
     *
     * @param bankAccount the bank account
     * @param newBalance  the account's new balance
     */
    void updateAccountsBalance(BankAccount bankAccount, double newBalance);

    /**
     * Transfer the bank account to a new player.
     *
     * @param bankAccount the bank account
     * @param newOwner    the new account holder
     * @throws CannotUpdateAccountException if you can't transfer accounts of its type
     */
    void transferAccountOwnership(BankAccount bankAccount, ECPlayer newOwner)
            throws CannotUpdateAccountException;

    /**
     * Clear the contents of an account into the owner's main. Remains open after clear.
     *
     * @param bankAccount the bank account
     */
    void clearAccountToOwnersMain(BankAccount bankAccount) throws EconomyException;

    /**
     * Close a bank account.
     *
     * @param bankAccount the bank account
     * @throws CannotCloseAccountException if there was a problem close the account
     */
    void closeAccount(BankAccount bankAccount) throws CannotCloseAccountException;

    /**
     * Get a list of all open accounts that a player is a
     * owner of.
     *
     * @param player the player
     * @return list of every open account the player owns
     */
    List<BankAccountInfo> getAllPlayersBankAccounts(ECPlayer player);
}
