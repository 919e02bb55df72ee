/*
 * Looks up an application URL by identifier and opens it for a player.
 */
package com.sydalix.mod.apply;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface ApplyService {
    Response openApplyUrl(OnlinePlayer player, String identifier);
}
