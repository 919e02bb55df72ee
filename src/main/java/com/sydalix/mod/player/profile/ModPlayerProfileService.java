/*
 * Declares opening a profile screen, either for the caller's own profile or for a player named by
 * ign.
 */
package com.sydalix.mod.player.profile;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface ModPlayerProfileService {

    Response showPlayerProfile(OnlinePlayer player);

    Response showPlayerProfile(OnlinePlayer player, String ign);

}
