/*
 * Opens the feedback menu for the player running the feedback command, either empty or prefilled
 * with the text typed after it; both handlers only fetch the calling player and pass it on to the
 * feedback service.
 */
package com.sydalix.mod.feedback;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("feedback")
public class FeedbackCommand {

  @Service
  private FeedbackService feedbackService;

  @Command
  public Response onCommand() {
    OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
    // An empty string, not null, stands for a menu with no prefilled text.
    return feedbackService.showFeedbackMenu(player, "");
  }

  @Command
  public Response onCommand(@Arg(restOfString = true) String message) {
    OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
    return feedbackService.showFeedbackMenu(player, message);
  }
}
