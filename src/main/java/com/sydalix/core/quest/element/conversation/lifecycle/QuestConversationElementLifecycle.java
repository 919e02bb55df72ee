package com.sydalix.core.quest.element.conversation.lifecycle;

import com.sydalix.core.quest.element.conversation.QuestConversationActionResponse;
import com.sydalix.core.quest.element.conversation.QuestConversationElement;
import com.sydalix.core.quest.element.conversation.QuestConversationElementOutput;
import com.sydalix.core.quest.element.lifecycle.QuestConversationObjectiveLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Optional;

/**
 * Lifecycle for a conversation element.
 * @param <E> Connected conversation element type
 */
public abstract class QuestConversationElementLifecycle<E extends QuestConversationElement> {
    /**
     * Package-private so that subclasses in this package can read the element and player directly.
     */
    final E conversationElement;
    final QuestPlayer player;

    QuestConversationElementLifecycle(E conversationElement, QuestPlayer player) {
        this.conversationElement = conversationElement;
        this.player = player;
    }

    /**
     * Resume the lifecycle. Sub-classes override onResume() as required for their
     * use case.
     */
    public final void resume() {
        onResume();
    }

    // To be overridden.
    void onResume() {
        // No action.
    }

    /**
     * Start processing the conversation element.
     * Sets the current conversation element on the objective lifecycle.
     * @return The process results.
     */
    public final QuestConversationActionResponse process() {
        // Has to run before onProcess, so that the objective lifecycle records this element as
        // current even if onProcess moves on to another element.
        getObjectiveLifecycle().setCurrentConversationElement(conversationElement);
        return onProcess();
    }

    /**
     * Subclasses override this for the start of the process.
     */
    abstract QuestConversationActionResponse onProcess();

    /**
     * Runs after the player answers. An empty result means there is nothing to report back. The
     * default does nothing.
     */
    public Optional<QuestConversationActionResponse> postProcess(Object promptInput) {
        return Optional.empty();
    }

    /**
     * Reset this lifecycle for re-processing.
     * To be overridden by subclasses.
     */
    public void reset() {
        // No action.
    }

    /**
     * Get the next element to be processed based on the given input (if required),
     * and the logic of the conversation element.
     * Some elements are pass-through, e.g. text elements. Others may require some
     * input to determine which element to go to next, e.g. prompts.
     */
    public NextElementResponse getNextElement(Object promptInput) {
        // Pass-through behaviour: ignores the input and always follows the success output.
        QuestConversationElementOutput successOutput = conversationElement.getSuccessOutput();
        return buildResponseFromOutput(successOutput);
    }

    NextElementResponse buildResponseFromOutput(QuestConversationElementOutput output) {
        // Always marks the previous element as finished. The record throws if the output has
        // neither a next element nor an element output.
        return new NextElementResponse(output.getNextConversationElement(), output.getElementOutput(), true);
    }

    public final E getConversationElement() {
        return conversationElement;
    }

    final QuestConversationObjectiveLifecycle getObjectiveLifecycle() {
        // Throws a ClassCastException if the owning element's lifecycle is not a conversation
        // objective lifecycle.
        return (QuestConversationObjectiveLifecycle) player.getTrackedQuestState().requireElementLifecycle(conversationElement.getElement());
    }

    // Persistence methods.

    public void serialize(DataOutputStream outputStream) throws IOException {
    }

    public void deserialize(DataInputStream inputStream) throws IOException {
    }
}
