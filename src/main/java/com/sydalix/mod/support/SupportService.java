/*
 * Opens an external support or wiki page for an online player, returning a Response.
 */
package com.sydalix.mod.support;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface SupportService {

    Response openSupportUrl(OnlinePlayer player);

    Response openWikiUrl(OnlinePlayer player);

}
