/*
 * Serves enabled rule texts in display order and tracks agreement through a timestamp on the
 * player's core record.
 */
package com.sydalix.core.serverrule;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ServerRuleSessionImpl implements ServerRuleSession {

    @Service
    private ServerRuleRepository serverRuleRepository;

    @Override
    public List<String> retrieveServerRules() {
        // Sorts ascending by displayOrder, so orders 3, 1, 2 give the texts for 1, 2, 3; the
        // returned list is unmodifiable.
        return serverRuleRepository.findEnabled()
                .stream()
                .sorted(Comparator.comparingInt(ServerRule::getDisplayOrder))
                .map(ServerRule::getRuleText)
                .toList();
    }

    @Override
    public void agreePlayerToServerRules(final ECPlayer player) {
        // Agreeing again overwrites the earlier time, and the save call persists it.
        player.getCorePlayer().setAgreedToRulesTime(new Date());
        player.getCorePlayer().save();
    }

    @Override
    public boolean hasAgreedToRules(final ECPlayer player) {
        return player.getCorePlayer().getAgreedToRulesTime() != null;
    }

}
