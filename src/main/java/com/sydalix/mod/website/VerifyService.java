/*
 * Contract for checking a player's website verification code into a Response.
 */
package com.sydalix.mod.website;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface VerifyService {

  Response verify(OnlinePlayer player, String code);

}
