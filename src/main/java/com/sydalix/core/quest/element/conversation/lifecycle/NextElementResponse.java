package com.sydalix.core.quest.element.conversation.lifecycle;

import com.sydalix.core.quest.element.QuestElementOutput;
import com.sydalix.core.quest.element.conversation.QuestConversationElement;

/**
 * Response object used to handle the conversation progression internal logic, throughout the overall conversation
 * process.
 * @param nextElement the next element to be processed. Required unless an output is given.
 * @param output the element output from the previous element (if required).
 * @param previousElementFinished true if the previous element has finished processing.
 */
public record NextElementResponse(QuestConversationElement nextElement, QuestElementOutput output, boolean previousElementFinished) {
    /**
     * At least one of nextElement and output must be non-null. Both may be set at once, and in
     * that case conversationFinished is false.
     */
    public NextElementResponse {
        if (nextElement == null && output == null) {
            throw new IllegalArgumentException("Invalid element output");
        }
    }

    /**
     * The conversation ends only when an output is given and there is no next element.
     */
    public boolean conversationFinished() {
        return nextElement == null && output != null;
    }
}
