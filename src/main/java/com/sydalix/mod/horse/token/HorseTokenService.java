package com.sydalix.mod.horse.token;

import com.sydalix.base.response.Response;

import java.util.UUID;

/**
 * Horse token services provide logical endpoints for manipulating horse tokens.
 */
public interface HorseTokenService {

    /**
     * Deposits horse tokens to the account UUID provided.
     *
     * @param accountUuid The account UUID to deposit to.
     * @param amount The amount of tokens to deposit.
     * @return                A response identifying success or failure.
     */
    Response depositHorseCreateTokens(UUID accountUuid, int amount);

    /**
     * Deposits horse tokens to the player associated to the IGN provided.
     *
     * @param ign The IGN of the player to deposit to.
     * @param amount The amount of tokens to deposit.
     * @return            A response identifying success or failure.
     */
    Response depositHorseCreateTokens(String ign, int amount);

    /**
     * Withdraws horse tokens from the account UUID provided.
     *
     * @param accountUuid The account UUID to withdraw from.
     * @param amount The amount of tokens to withdraw.
     * @return                A response identifying success or failure.
     */
    Response withdrawHorseCreateTokens(UUID accountUuid, int amount);

    /**
     * Withdraws horse tokens from the player associated to the IGN provided.
     *
     * @param ign The IGN of the player to withdraw from.
     * @param amount The amount of tokens to withdraw.
     * @return            A response identifying success or failure.
     */
    Response withdrawHorseCreateTokens(String ign, int amount);
}
