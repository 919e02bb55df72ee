/*
 * Contract for recording a player's feedback and returning the id it was stored under.
 */
package com.sydalix.core.feedback;

import com.sydalix.common.FeedbackType;
import com.sydalix.core.player.ECPlayer;

public interface FeedbackSubmitSession {

    int submitFeedback(ECPlayer submittingPlayer, FeedbackType type, String title, String message);

}
