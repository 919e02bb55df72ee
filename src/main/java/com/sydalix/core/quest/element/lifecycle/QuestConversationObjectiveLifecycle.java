/*
 * Drives a conversation objective one element at a time for one player. advance asks the current
 * element's lifecycle for the next element and lets a finished element post-process the prompt
 * input. It then either returns an objective-complete response when the conversation ends, or
 * processes the next element and returns that element's response. advance never moves the current
 * element forward itself: that happens through setCurrentConversationElement, and the element is
 * cleared on finish or reset. A flag can block advancing, and both the current element and the
 * flag are saved and restored by onSerialize and onDeserialize.
 */
package com.sydalix.core.quest.element.lifecycle;

import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.quest.element.QuestConversationObjective;
import com.sydalix.core.quest.element.conversation.QuestConversationActionDefaultResponse;
import com.sydalix.core.quest.element.conversation.QuestConversationActionObjectiveCompleteResponse;
import com.sydalix.core.quest.element.conversation.QuestConversationActionProcessQueue;
import com.sydalix.core.quest.element.conversation.QuestConversationActionResponse;
import com.sydalix.core.quest.element.conversation.QuestConversationElement;
import com.sydalix.core.quest.element.conversation.lifecycle.NextElementResponse;
import com.sydalix.core.quest.element.conversation.lifecycle.QuestConversationElementLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class QuestConversationObjectiveLifecycle extends QuestObjectiveElementLifecycle<QuestConversationObjective> {

    private static final QuestConversationActionProcessQueue questConversationActionProcessQueue = QuestConversationActionProcessQueue.getInstance();

    /**
     * Null means the conversation has not started or has finished, and the next advance then
     * starts from the first element.
     */
    private QuestConversationElement currentConversationElement;
    /**
     * The flag is atomic so that a value set on one thread is visible to advance on another.
     */
    private final AtomicBoolean preventManualAdvance = new AtomicBoolean(false);

    public QuestConversationObjectiveLifecycle(QuestConversationObjective element, QuestPlayer player) {
        super(element, player);
        currentConversationElement = null;
    }

    @Override
    void onObjectiveActivate() {
        // With no current element yet, this advance plays the first element.
        if (element.isPlayFirstElement()) {
            QuestConversationActionResponse response = advance();

            // The response is queued rather than handled inline.
            questConversationActionProcessQueue.queueAction(player, response);
        }
        updateCompass();
    }

    @Override
    void onResume() {
        // Only a conversation in progress has an element lifecycle to resume.
        if (currentConversationElement != null) {
            QuestConversationElementLifecycle<?> currentLifecycle = currentConversationElement.getLifecycle(player);
            currentLifecycle.resume();
        }
        updateCompass();
    }

    @Override
    void onDeactivate() {
        player.getCompassManager().removeCoordinates(element.getId());
    }

    /**
     * The marker is keyed by the objective id and uses the NPC's position without its direction.
     */
    private void updateCompass() {
        if (element.isShowOnCompass()) {
            DirectionalCoordinate npcLoc = getElement().getNpc().getLocation();
            Coordinate loc = new Coordinate(npcLoc.x(), npcLoc.y(), npcLoc.z(), npcLoc.world());
            player.getCompassManager().addCoordinates(element.getId(), loc);
        }
    }

    public void setCurrentConversationElement(QuestConversationElement currentConversationElement) {
        this.currentConversationElement = currentConversationElement;
    }

    public QuestConversationActionResponse advance() {
        return advance(null);
    }

    public QuestConversationActionResponse advance(Object promptInput) {
        if (preventManualAdvance.get()) {
            // Returning early leaves the current element unchanged.
            return new QuestConversationActionDefaultResponse(element);
        }

        NextElementResponse elementToPlayResponse = getElementToPlay(promptInput);

        if (elementToPlayResponse.previousElementFinished()) {
            // The current element has finished; let it post-process the input before moving on.
            QuestConversationElementLifecycle<?> lifecycle = currentConversationElement.getLifecycle(player);
            Optional<QuestConversationActionResponse> response = lifecycle.postProcess(promptInput);
            // The finished element's lifecycle is reset whether or not it returned a response, so
            // its state is cleared before any later visit.
            lifecycle.reset();

            // A post-process response takes precedence: it is returned, and the next element is
            // not processed in this call.
            if (response.isPresent()) {
                return response.get();
            }
        }

        if (elementToPlayResponse.conversationFinished()) {
            // Clearing the current element means a further advance would restart from the first
            // element.
            currentConversationElement = null;
            return new QuestConversationActionObjectiveCompleteResponse(element, elementToPlayResponse.output());
        }

        return elementToPlayResponse.nextElement().getLifecycle(player).process();
    }

    private NextElementResponse getElementToPlay(Object promptInput) {
        if (currentConversationElement == null) {
            QuestConversationElement firstElement = element.getFirstElement();
            return new NextElementResponse(firstElement, null, false);
        }
        return currentConversationElement.getLifecycle(player).getNextElement(promptInput);
    }

    /**
     * While set, calls to advance return a default response instead of moving the conversation on.
     */
    public void setPreventManualAdvance(boolean prevent) {
        preventManualAdvance.set(prevent);
    }

    @Override
    void reset() {
        currentConversationElement = null;
    }

    @Override
    public void onSerialize(DataOutputStream outputStream) throws IOException {
        // The format is a presence boolean, then the element id as a UTF string only when present,
        // then the prevent flag, and onDeserialize reads the same sequence.
        if (currentConversationElement != null) {
            outputStream.writeBoolean(true);
            outputStream.writeUTF(currentConversationElement.getId().toString());
        } else {
            outputStream.writeBoolean(false);
        }

        outputStream.writeBoolean(preventManualAdvance.get());
    }

    @Override
    public void onDeserialize(DataInputStream inputStream) throws IOException {
        boolean hasElement = inputStream.readBoolean();

        if (hasElement) {
            UUID id = UUID.fromString(inputStream.readUTF());
            // The element is looked up again by id within this objective.
            currentConversationElement = getElement().getElementById(id);
        } else {
            currentConversationElement = null;
        }

        preventManualAdvance.set(inputStream.readBoolean());
    }
}
