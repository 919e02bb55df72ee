package com.sydalix.core.economy;

import com.sydalix.base.response.Response;
import com.sydalix.core.player.ECPlayer;

/**
 * Player-facing wrapper that turns economy results into localized Response messages.
 */
public interface EconomyService {

    /**
     * Deposits money into a player's account. The player is looked up by <code>ign</code>.
     *
     * @param ign The IGN (in game name) of the player to add money to
     * @param amount The amount to add
     * @param reason The reason for depositing the money
     */
    public Response deposit(String ign, double amount, String reason);

    /**
     * Deposits money into a player's account and notifies the player.
     *
     * @param player The player to add money to
     * @param amount The amount to add
     * @param reason The reason for depositing the money
     */
    public Response deposit(ECPlayer player, double amount, String reason);

    /**
     * Removes a specific amount of money from a player's account. The player is looked up by <code>ign</code>.
     *
     * @param ign The IGN (in game name) of the player to remove money from
     * @param amount The amount to remove
     * @param reason The reason for removing the money
     */
    public Response withdraw(String ign, double amount, String reason);

    /**
     * Removes a specific amount of money from a player's account and notifies the player.
     *
     * @param player The player to remove money from
     * @param amount The amount to remove
     * @param reason The reason for removing the money
     */
    public Response withdraw(ECPlayer player, double amount, String reason);

    /**
     * Transfers a specific amount of money into another player's account.
     *
     * @param fromPlayer The player giving the money
     * @param toPlayerIgn The IGN of the player receiving the money
     * @param amount The amount to transfer
     * @param reason The reason for transferring the money
     */
    public Response transfer(ECPlayer fromPlayer, String toPlayerIgn, double amount, String reason);
}
