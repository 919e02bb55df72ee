/*
 * Gives or takes xp for the player with the given ign.
 */
package com.sydalix.mod.xp;

import com.sydalix.base.response.Response;

public interface XPService {

  Response giveXpToPlayer(String ign, int xpToGive);

  Response takeXpFromPlayer(String ign, int xpToTake);

}
