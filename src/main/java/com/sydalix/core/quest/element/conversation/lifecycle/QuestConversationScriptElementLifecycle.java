/*
 * Runs the Groovy script of a script conversation element and turns its result into the next step.
 * executeScriptElement binds helper functions for choosing an output and for teleporting the NPC,
 * then runs the script. It posts a teleport event if one was requested and reduces the script's
 * choice to success, failure, an identifier or nothing. onProcess then advances the objective
 * lifecycle, completes the objective with an element output, or processes the next conversation
 * element straight away.
 */
package com.sydalix.core.quest.element.conversation.lifecycle;

import com.sydalix.base.eventbus.ECEventBus;
import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.npc.NPCTpPlayerNpcEvent;
import com.sydalix.core.quest.OutputIdentifierFunction;
import com.sydalix.core.quest.QuestException;
import com.sydalix.core.quest.QuestObjectiveNpcTeleportFunction;
import com.sydalix.core.quest.QuestScriptSession;
import com.sydalix.core.quest.element.conversation.QuestConversationActionObjectiveCompleteResponse;
import com.sydalix.core.quest.element.conversation.QuestConversationActionResponse;
import com.sydalix.core.quest.element.conversation.QuestConversationElementOutput;
import com.sydalix.core.quest.element.conversation.QuestConversationScriptElement;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyScriptResponse;
import com.sydalix.groovy.executor.GroovyStandardScriptExecutor;
import com.sydalix.logging.Log;

public class QuestConversationScriptElementLifecycle extends QuestConversationElementLifecycle<QuestConversationScriptElement>{
    /**
     * This field is static and never assigned in this class, so it must be set before onProcess
     * runs.
     */
    @Service
    private static QuestScriptSession questScriptSession;

    public QuestConversationScriptElementLifecycle(QuestConversationScriptElement conversationElement, QuestPlayer player) {
        super(conversationElement, player);
    }

    @Override
    QuestConversationActionResponse onProcess() {
        OutputActivationResponse outputToTrigger = executeScriptElement();
        if (outputToTrigger.noneSpecified()) {
            // The script picked no output, so control passes to the objective lifecycle's advance.
            return getObjectiveLifecycle().advance();
        }

        QuestConversationElementOutput output = getOutput(outputToTrigger);

        // An element output wins over a next element, so an output carrying both completes the
        // objective.
        if (output.getElementOutput() != null) {
            return new QuestConversationActionObjectiveCompleteResponse(conversationElement.getObjective(), output.getElementOutput());
        }
        else if (output.getNextConversationElement() != null) {
            // The next element is processed immediately within this same call, and its process
            // call also makes it the objective's current conversation element.
            return output.getNextConversationElement().getLifecycle(player).process();
        }
        else {
            throw new IllegalArgumentException(String.format("Invalid output: %s", output.getIdentifier()));
        }
    }

    /**
     * Holds the script's choice; executeScriptElement sets at most one of the three.
     */
    private record OutputActivationResponse(boolean success, boolean failure, String identifier) {
        boolean noneSpecified() {
            // True only for (false, false, null), for example when no flag was set and the random
            // pick came back empty.
            return !success && !failure && identifier == null;
        }
    }

    private OutputActivationResponse executeScriptElement() {
        GroovyStandardScriptExecutor executor = GroovyStandardScriptExecutor.start(conversationElement.getScriptText());
        questScriptSession.initCoreVariables(executor, player);

        // Declared blank so the script can assign it; a non-null value after the run takes
        // precedence over every other choice.
        executor.withBlankVariable("outputIdentifier");

        OutputIdentifierFunction outputIdentifierFunction = new OutputIdentifierFunction();
        executor.withVariable("output", outputIdentifierFunction);

        QuestObjectiveNpcTeleportFunction objectiveNpcTeleportFunction = new QuestObjectiveNpcTeleportFunction();
        executor.withVariable("teleportNpc", objectiveNpcTeleportFunction);

        try {
            GroovyScriptResponse<Object> response = executor.execute();
            questScriptSession.syncNewlyDefinedVariables(response, player);

            // NPC teleport function.
            DirectionalCoordinate npcTeleportLocation = objectiveNpcTeleportFunction.getDirectionalCoordinate();
            // The teleport event is posted whenever the script requested one, whatever output is
            // chosen. Only x, y, z and world are copied, so the direction part is dropped.
            if (npcTeleportLocation != null) {
                Coordinate coordinate = new Coordinate(npcTeleportLocation.x(), npcTeleportLocation.y(), npcTeleportLocation.z(), npcTeleportLocation.world());
                NPCTpPlayerNpcEvent event = new NPCTpPlayerNpcEvent(conversationElement.getElement().getNpc(), player, coordinate);
                ECEventBus.post(event);
            }

            // First check for an explicitly set output identifier.
            String output = response.getStringVariable("outputIdentifier");
            // For example, a script that sets outputIdentifier and also calls the success function
            // yields only the identifier.
            if (output != null) {
                return new OutputActivationResponse(false, false, output);
            }

            // Then, standard output functions and selection methods.
            // Success/failure takes precedence over randomisation.
            if (outputIdentifierFunction.isSuccess()) {
                return new OutputActivationResponse(true, false, null);
            }
            if (outputIdentifierFunction.isFailure()) {
                return new OutputActivationResponse(false, true, null);
            }
            // Neither success nor failure was flagged, so a random identifier is picked; an empty
            // pick leaves the identifier null, and onProcess then advances.
            String identifier = outputIdentifierFunction.pickRandomSingle().orElse(null);
            return new OutputActivationResponse(false, false, identifier);
        } catch (GroovyException ex) {
            log.error(String.format("Error executing script for conversation element %s", conversationElement.getId().toString()));
            // The error is logged with the element id and rethrown as QuestException.
            throw new QuestException(ex);
        }
    }

    private QuestConversationElementOutput getOutput(OutputActivationResponse outputToTrigger) {
        if (outputToTrigger.success()) {
            return conversationElement.getSuccessOutput();
        }
        if (outputToTrigger.failure()) {
            return conversationElement.getFailureOutput();
        }
        // With neither flag set, an identifier is present here, because onProcess handles the
        // none-specified case before calling this method.
        return conversationElement.getOutputByIdentifier(outputToTrigger.identifier());
    }

    private static final Log log = Log.getLogger(QuestConversationScriptElementLifecycle.class.getName());
}
