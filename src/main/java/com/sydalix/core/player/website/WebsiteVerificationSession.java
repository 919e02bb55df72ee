package com.sydalix.core.player.website;

import com.sydalix.core.player.ECPlayer;

/**
 * Checks a player's submitted website code against the stored one.
 */
public interface WebsiteVerificationSession {

    /**
     * Verifies the specified player using the verification code
     * @param player
     * @param verificationCode
     * @return
     */
    boolean verify(ECPlayer player, String verificationCode);
    
}
