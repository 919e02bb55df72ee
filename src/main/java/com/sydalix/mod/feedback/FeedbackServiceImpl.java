/*
 * Backs the feedback commands: opening the menu only sends a packet with the prefilled text to the
 * player's client, while submitting hands the entry to the shared submit session and reports back
 * the id that session returns.
 */
package com.sydalix.mod.feedback;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.FeedbackType;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.feedback.FeedbackSubmitSession;
import com.sydalix.mod.packet.ClientBoundFeedbackMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

public class FeedbackServiceImpl implements FeedbackService {

  @Service
  private FeedbackSubmitSession feedbackSubmitSession;

  @Override
  public Response showFeedbackMenu(OnlinePlayer player, String message) {
    ClientBoundFeedbackMenuOpenPacket packet = new ClientBoundFeedbackMenuOpenPacket(message);
    player.sendPacket(packet);
    // Success is returned as soon as the packet is sent, without waiting for any reply from the
    // client.
    return ResponseFactory
        .success();
  }

  @Override
  public Response submitFeedback(OnlinePlayer player, String title, String message, FeedbackType feedbackType) {
    int id = feedbackSubmitSession.submitFeedback(player, feedbackType, title, message);
    // The id is zero-padded to at least six digits, so 42 shows as #000042, while 1234567 keeps
    // all seven digits.
    return ResponseFactory.success(I18n.getLabel("feedback.submitted", String.format("#%06d", id)));
  }
}
