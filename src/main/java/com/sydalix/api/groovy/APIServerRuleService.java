/*
 * Service that opens the rules menu for a given player.
 */
package com.sydalix.api.groovy;

import com.sydalix.api.common.APIPlayerDto;

@SuppressWarnings("unused")
public interface APIServerRuleService {
    void showRulesMenu(APIPlayerDto player);
}
