/*
 * Looks up the player by ign through PlayerService and changes their progression xp. Give reports
 * success whenever it returns, while take reports failure when the progression's takeXp returns
 * false.
 */
package com.sydalix.mod.xp;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerService;

public class XPServiceImpl implements XPService {

  @Service
  private PlayerService playerService;

  @Override
  public Response giveXpToPlayer(String ign, int xpToGive) {
    CorePlayer player = playerService.retrievePlayerByIgn(ign);

    player.getProgression().giveXp(xpToGive);

    return ResponseFactory.success(
        I18n.getLabel("xp.given-to-player", xpToGive, player.getIgn()));
  }

  @Override
  public Response takeXpFromPlayer(String ign, int xpToTake) {
    CorePlayer player = playerService.retrievePlayerByIgn(ign);

    boolean taken = player.getProgression().takeXp(xpToTake);
    // On false, the failure label is built from the ign only, without the amount.
    if (taken) {
      return ResponseFactory.success(
          I18n.getLabel("xp.taken-from-player", xpToTake, player.getIgn()));
    }

    return ResponseFactory.fail(I18n.getLabel("xp.player-doesnt-have-enough", player.getIgn()));
  }

}
