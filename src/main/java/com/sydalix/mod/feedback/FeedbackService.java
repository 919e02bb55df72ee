package com.sydalix.mod.feedback;

import com.sydalix.base.response.Response;
import com.sydalix.common.FeedbackType;
import com.sydalix.mod.player.OnlinePlayer;

/**
 * Player-facing feedback flow: opening the client menu, then recording what the player submits.
 */
public interface FeedbackService {

  /**
   * Opens a feedback gui for the given player
   *
   * @param player The player to open the menu for
   * @param message The message to fill into the gui, this can be left blank
   * @return A {@link Response} with success status or failure
   */
  Response showFeedbackMenu(OnlinePlayer player, String message);

  /**
   * Handles the submission of feedback from the player
   *
   * @param player The player submitting the feedback
   * @param title The title of the feedback submitted
   * @param message The message/description of the feedback
   * @param feedbackType The {@link FeedbackType} of the feedback
   * @return A {@link Response} with success status or failure
   */
  Response submitFeedback(OnlinePlayer player, String title, String message, FeedbackType feedbackType);
}
