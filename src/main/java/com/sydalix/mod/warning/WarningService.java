/*
 * Contract for one online player warning another, named by IGN, with a message.
 */
package com.sydalix.mod.warning;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface WarningService {

    Response giveWarningToPlayer(OnlinePlayer playerGivingWarning, String ignOfPlayerToGive, String message);

}
