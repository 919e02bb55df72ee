/*
 * Contract for listing active server rules and for recording or checking a player's agreement to
 * them.
 */
package com.sydalix.core.serverrule;

import com.sydalix.core.player.ECPlayer;

import java.util.List;

public interface ServerRuleSession {
    List<String> retrieveServerRules();
    void agreePlayerToServerRules(ECPlayer player);
    boolean hasAgreedToRules(ECPlayer player);
}
