package com.sydalix.core.player.nickname;

import com.sydalix.core.player.ECPlayer;

/**
 * Nickname changes and the token balance that pays for them.
 */
public interface NicknameSession {

    /**
     * Checks if the player can set a new nickname first and then assign it to them, charging them one nickname
     * token to do this.
     */
    void changePlayerNicknameWithCharge(ECPlayer player, Nickname newNickname) throws NicknameChangeException;

    /**
     * Assigns a nickname to a player without charging any nickname tokens.
     */
    void changePlayerNicknameNoCharge(ECPlayer player, Nickname newNickname);

    /**
     * Retrieve the number of the player's tokens currently available.
     * @param player The player whose amount of tokens available will
     *               be returned
     * @return the number of the player's tokens currently available
     */
    int retrievePlayersNicknameTokens(ECPlayer player);

    /**
     * Determines if the player is allowed to change their nickname,
     * where players without the correct permission nodes and with zero
     * nickname tokens will not be able to change their nickname,
     * unless their current nickname is plain
     * @param player The player to be checked
     * @return {@code true} if the player is able to change their nickname,
     * else {@code false}
     */
    boolean canChangeNickname(ECPlayer player);

    /**
     * Determines if the player have proper permissions to use formatting codes
     * @param player The player to be checked
     * @return {@code true} if the player can use formatting codes,
     * else {@code false}
     */
    boolean canUseFormattingCodes(ECPlayer player);

    /**
     * Gives a player a certain amount of nickname tokens
     * @param player The player to give the nickname tokens to
     * @param amount The amount to give to the player, which must
     *               be at least zero
     */
    void giveNicknameTokensToPlayer(ECPlayer player, int amount);
}
