/*
 * Bank operations for a player: showing the main, accounts and transactions menus, the last with
 * page, sort and filter settings. It also covers creating a savings account and renaming,
 * depositing into or withdrawing from an account by id, each of these returning a Response.
 */
package com.sydalix.mod.economy;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface BankService {

    void showBankMainMenuToPlayer(OnlinePlayer player);

    void showBankAccountsMenuToPlayer(OnlinePlayer player, int pageNumber);

    void showBankAccountTransactionsMenuToPlayer(OnlinePlayer player, int accountId, int pageNumber,
                                                 SortDirection sortDirection,
                                                 BankAccountTransactionSortOrder sortOrder, String filterObject);

    Response createSavingsAccount(OnlinePlayer player);

    Response renameAccount(OnlinePlayer player, int accountId);

    Response depositIntoAccount(OnlinePlayer player, int accountId);

    Response withdrawFromAccount(OnlinePlayer player, int accountId);

}
