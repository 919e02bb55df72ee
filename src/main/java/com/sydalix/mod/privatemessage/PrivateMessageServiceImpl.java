/*
 * Delivers private messages between online players and supports replies. A direct message resolves
 * the target by name through the online player cache. A reply uses the sender's last-messaged
 * player, who must still be online. Both paths share one delivery step that sends each side a
 * formatted label. It then makes each player the other's last-messaged player.
 */
package com.sydalix.mod.privatemessage;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;

import java.util.Optional;

public class PrivateMessageServiceImpl implements PrivateMessageService {
  
  /**
   * The cache singleton is fetched once, when this service is constructed.
   */
  private final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();
  
  /**
   * {@inheritDoc}
   */
  @Override
  public Response sendPrivateMessageToPlayer(ECPlayer sender, String ign, String message) {
    Optional<ECPlayer> playerToSendTo = onlinePlayerCache.getPlayer(ign);
    // An unknown or offline name fails with the not-online label, and nothing is sent.
    return playerToSendTo.map(serverPlayer -> sendMessageToPlayer(sender, serverPlayer, message))
            .orElseGet(() -> ResponseFactory.fail(I18n.getLabel("player.not-online")));
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public Response replyToLastPlayer(ECPlayer sender, String message) {
    Optional<ECPlayer> lastMessagedPlayer = sender.getPrivateMessages().getLastMessagedPlayer();
    if (lastMessagedPlayer.isPresent()) {
      // Having a last-messaged player is not enough: if that player has gone offline, the result
      // is the not-online failure rather than the no-player-to-reply one.
      return lastMessagedPlayer.filter(ECPlayer::isOnline)
              .map(receiver -> sendMessageToPlayer(sender, receiver, message))
              .orElseGet(() -> ResponseFactory.fail(I18n.getLabel("player.not-online")));
    } else {
      return ResponseFactory.fail(I18n.getLabel("private-message.no-player-to-reply"));
    }
  }
  
  /**
   * Always returns success once called. The receiver sees the sender's display name, and the
   * sender sees the receiver's.
   */
  private Response sendMessageToPlayer(ECPlayer sender, ECPlayer receiver, String message) {
    String toReceiver = buildToReceiverMessage(sender, message);
    receiver.sendMessage(toReceiver);
    
    String toSender = buildToSenderMessage(receiver, message);
    sender.sendMessage(toSender);
    
    // Linking both directions lets either player answer with a reply next.
    sender.getPrivateMessages().setLastMessagedPlayer(receiver);
    receiver.getPrivateMessages().setLastMessagedPlayer(sender);
    
    return ResponseFactory.success();
  }
  
  private String buildToReceiverMessage(ECPlayer sender, String message) {
    return I18n.getLabel("private-message.player-to-me", sender.getDisplayName(), message);
  }
  
  private String buildToSenderMessage(ECPlayer receiver, String message) {
    return I18n.getLabel("private-message.me-to-player", receiver.getDisplayName(), message);
  }
  
}
