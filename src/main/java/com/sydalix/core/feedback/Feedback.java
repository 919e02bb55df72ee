/*
 * Holds one player feedback entry. Every field is fixed at construction except the id, which is
 * set afterwards once the database assigns it. Equality and hashing use the id alone, and toString
 * shows the title.
 */
package com.sydalix.core.feedback;

import com.sydalix.common.FeedbackType;

import java.util.Objects;

public class Feedback {

    /**
     * Left non-final because a new entry is built with id 0 and later given its generated key
     * through setId.
     */
    private int id;
    private final int playerId;
    private final Long timeStamp;
    private final FeedbackType feedbackType;
    private final String title;
    private final String textBody;
    /**
     * Boxed so it may be null; feedback submitted through FeedbackSubmitSessionImpl starts with a
     * null value here.
     */
    private final Long seenTime;

    public Feedback(int id, int playerId, Long timeStamp, FeedbackType feedbackType, String title, String textBody, Long seenTime) {
        this.id = id;
        this.playerId = playerId;
        this.timeStamp = timeStamp;
        this.feedbackType = feedbackType;
        this.title = title;
        this.textBody = textBody;
        this.seenTime = seenTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlayerId() {
        return playerId;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public FeedbackType getFeedbackType() {
        return feedbackType;
    }

    public String getTitle() {
        return title;
    }

    public String getTextBody() {
        return textBody;
    }

    public Long getSeenTime() {
        return seenTime;
    }

    /**
     * Only the id is compared, so two unsaved entries both holding id 0 count as equal. Changing
     * the id through setId also changes the hash, so an entry kept in a hash-based set should not
     * have its id changed there.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        Feedback feedback = (Feedback) o;
        return id == feedback.id;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return getTitle();
    }
}
