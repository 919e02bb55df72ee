/*
 * Inserts feedback entries into the FEEDBACK table and writes the generated key back into the same
 * Feedback object.
 */
package com.sydalix.core.feedback;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;

import java.util.function.IntConsumer;

public class FeedbackDatabase {

    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";
    private static final String COLUMN_FEEDBACK_TYPE = "FEEDBACK_TYPE";
    private static final String COLUMN_TITLE = "TITLE";
    private static final String COLUMN_TEXT_BODY = "TEXT_BODY";
    private static final String COLUMN_SEEN_TIME = "SEEN_TIME";

    /**
     * No id column is written, so the database generates it. executeGetGeneratedKey passes that
     * key to setId, and the same instance is returned with its id filled. The cast fixes the
     * method reference's target type as IntConsumer.
     */
    public Feedback add(Feedback feedback) {
        Query.insertInto("FEEDBACK")
                .columns(
                        QueryColumn.column(COLUMN_PLAYER_ID, feedback.getPlayerId()),
                        QueryColumn.column(COLUMN_TIME_STAMP, feedback.getTimeStamp()),
                        QueryColumn.column(COLUMN_FEEDBACK_TYPE, feedback.getFeedbackType()),
                        QueryColumn.column(COLUMN_TITLE, feedback.getTitle()),
                        QueryColumn.column(COLUMN_TEXT_BODY, feedback.getTextBody()),
                        QueryColumn.column(COLUMN_SEEN_TIME, feedback.getSeenTime())
                )
                .executeGetGeneratedKey((IntConsumer) feedback::setId);
        return feedback;
    }
}
