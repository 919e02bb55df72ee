/*
 * Immutable payload that DiscordVerificationCompleter sends, holding a request UUID, a numeric
 * player id and a verification code.
 */
package com.sydalix.discord.verification;

import java.io.Serializable;
import java.util.UUID;

/**
 * Implements Serializable, so every field type must stay serializable; UUID, int and String all
 * are.
 */
public class DiscordVerifyPlayerMessage implements Serializable {

    private final UUID requestUuid;
    private final int playerId;
    private final String verificationCode;


    public DiscordVerifyPlayerMessage(UUID requestUuid, int playerId, String verificationCode) {
        this.requestUuid = requestUuid;
        this.playerId = playerId;
        this.verificationCode = verificationCode;
    }

    public UUID getRequestUuid() {
        return requestUuid;
    }

    public int getPlayerId() {
        return playerId;
    }

    public String getVerificationCode() {
        return verificationCode;
    }
}
