/*
 * Contract for fetching one numbered page of a player's bank accounts.
 */
package com.sydalix.mod.economy;

import com.sydalix.mod.player.OnlinePlayer;

public interface BankAccountPageService {

    BankAccountPage retrieveBankAccountPage(OnlinePlayer player, int pageNumber);

}
