/*
 * Sends a player's verification code on the "discord_player_verification" Redis request channel
 * and returns the boolean reply. Each call tags its message with a new random UUID.
 */
package com.sydalix.discord.verification;

import com.sydalix.redis.RedisRequestSender;

import java.util.UUID;

public class DiscordVerificationCompleter {

    private final RedisRequestSender<DiscordVerifyPlayerMessage, Boolean> discordPlayerVerificationSender;

    public DiscordVerificationCompleter() {
        discordPlayerVerificationSender = new RedisRequestSender<>("discord_player_verification");
    }

    public boolean completeVerification(int playerId, String code) {
        UUID requestUuid = UUID.randomUUID();
        DiscordVerifyPlayerMessage message = new DiscordVerifyPlayerMessage(requestUuid, playerId, code);
        return discordPlayerVerificationSender.get(message);
    }

}
