package com.sydalix.mod.privatemessage;

import com.sydalix.base.response.Response;
import com.sydalix.core.player.ECPlayer;

/**
 * Both operations report failure through the returned Response rather than by throwing, so
 * commands can return it directly.
 */
public interface PrivateMessageService {
  
  /**
   * Sends a private message to the requested player.
   *
   * @param ign the player to send the message to
   * @param message the message to send to them
   * @return whether this succeeded or not
   */
  Response sendPrivateMessageToPlayer(ECPlayer player, String ign, String message);
  
  /**
   * Replies to the last player that messaged you or that <b>you</b> messaged.
   *
   * @param message the message to send to them
   * @return whether this succeeded or not
   */
  Response replyToLastPlayer(ECPlayer player, String message);
  
}
