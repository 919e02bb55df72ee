/*
 * Checks a code supplied for a player against the one stored for that player. On an exact match it
 * clears the stored code, which marks the player as verified.
 */
package com.sydalix.core.player.website;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;

import java.util.Optional;

public class WebsiteVerificationSessionImpl implements WebsiteVerificationSession {

    @Service
    private WebsiteVerificationDatabase websiteVerificationDatabase;

    @Override
    public boolean verify(ECPlayer player, String verificationCode) {
        Optional<String> currentCode = websiteVerificationDatabase.getPlayersVerificationCode(player.getId());
        // Once a player is verified the stored code is NULL and comes back empty, so any later
        // call returns false.
        if (currentCode.isPresent()) {
            // String.equals is case-sensitive, and a null supplied code never matches.
            if (currentCode.get().equals(verificationCode)) {
                this.websiteVerificationDatabase.verifyPlayer(player.getId());
                return true;
            }
            return false;
        }
        return false;
    }

}
