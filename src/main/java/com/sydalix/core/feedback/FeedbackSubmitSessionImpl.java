/*
 * Builds feedback stamped with the current time in milliseconds and a null seen time, saves it,
 * then posts a feedback_submitted event on the Redis event bus.
 */
package com.sydalix.core.feedback;

import com.sydalix.cdi.Service;
import com.sydalix.common.FeedbackType;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.redis.RedisEventBus;

public class FeedbackSubmitSessionImpl implements FeedbackSubmitSession {

    @Service
    private FeedbackDatabase feedbackDatabase;
    private final RedisEventBus redisEventBus = RedisEventBus.getInstance();

    /**
     * The event is posted only after the insert returns, and the id returned is the one the
     * database generated.
     */
    @Override
    public int submitFeedback(ECPlayer player, FeedbackType type, String title, String message) {
        Feedback feedback = new Feedback(0, player.getId(), System.currentTimeMillis(), type, title, message, null);
        feedback = feedbackDatabase.add(feedback);
        redisEventBus.postEvent("feedback_submitted");
        return feedback.getId();
    }
}
