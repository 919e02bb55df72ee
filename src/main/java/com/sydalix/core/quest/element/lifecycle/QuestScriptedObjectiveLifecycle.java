/*
 * Runs a scripted objective that re-executes its Groovy script on a fixed interval while it is
 * active. Each run binds the core variables, an output helper and a compass-point helper, then
 * fires outputs the same way a one-shot script element does. When the element shows on the
 * compass, it replaces the previous run's compass points with the new ones. The timer is created
 * in reset, so reset must run before activation; deactivation cancels the task and clears the
 * compass points it added.
 */
package com.sydalix.core.quest.element.lifecycle;

import com.sydalix.cdi.Service;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.util.ThreadUtils;
import com.sydalix.core.quest.CompassPointFunction;
import com.sydalix.core.quest.OutputIdentifierFunction;
import com.sydalix.core.quest.QuestCompassEntry;
import com.sydalix.core.quest.QuestException;
import com.sydalix.core.quest.QuestPlaySession;
import com.sydalix.core.quest.QuestScriptSession;
import com.sydalix.core.quest.element.QuestScriptedObjective;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyScriptResponse;
import com.sydalix.groovy.executor.GroovyStandardScriptExecutor;
import com.sydalix.logging.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class QuestScriptedObjectiveLifecycle extends QuestObjectiveElementLifecycle<QuestScriptedObjective> {

    @Service
    private static QuestScriptSession questScriptSession;

    @Service
    private static QuestPlaySession questPlaySession;

    /**
     * Built by reset with a thread name derived from the quest id and the element's name key.
     */
    private Timer timer = null;
    private TimerTask timerTask = null;
    /**
     * UUIDs of the compass entries from the latest run, kept so the next run or deactivation can
     * remove them.
     */
    private final List<UUID> currentCoordinatesIds = new ArrayList<>();

    public QuestScriptedObjectiveLifecycle(QuestScriptedObjective element, QuestPlayer player) {
        super(element, player);
    }

    @Override
    void onObjectiveActivate() {
        // The task runs on the timer thread; a QuestException from the script aborts the player's
        // tracked quest with the exception message.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    executeScript();
                } catch(QuestException ex) {
                    questPlaySession.abortTrackedQuestWithError(player, ex.getMessage());
                }
            }
        };
        // Starts immediately, then repeats each interval in milliseconds; an interval of 5 seconds
        // gives a period of 5 * 1000 = 5000 ms.
        timer.schedule(timerTask, 0, element.getSecondsInterval() * ApplicationConstants.MILLISECONDS_IN_SECOND);
    }

    private void executeScript() {
        GroovyStandardScriptExecutor executor = GroovyStandardScriptExecutor.start(element.getScriptText());
        questScriptSession.initCoreVariables(executor, player);
        executor.withBlankVariable("outputIdentifier");
        OutputIdentifierFunction outputIdentifierFunction = new OutputIdentifierFunction();
        executor.withVariable("output", outputIdentifierFunction);
        CompassPointFunction compassPointFunction = new CompassPointFunction();
        executor.withVariable("compassPoint", compassPointFunction);

        try {
            GroovyScriptResponse<Object> response = executor.execute();
            questScriptSession.syncNewlyDefinedVariables(response, player);
            List<String> outputs = new ArrayList<>(0);
            String output = response.getStringVariable("outputIdentifier");

            if(output != null) {
                outputs.add(output);
            }

            if(outputIdentifierFunction.isSuccess()) {
                activateSuccessOutput();
            }
            if(outputIdentifierFunction.isFailure()) {
                activateFailureOutput();
            }

            outputs.addAll(outputIdentifierFunction.pickRandoms());
            // Unlike the one-shot script element, nothing fires when no output is named, so the
            // objective stays active until a later run produces one.
            if(!outputs.isEmpty()) {
                outputs.forEach(this::activateElementOutput);
            }

            if(element.isShowOnCompass()) {
                // The old points are removed before the new ones are added, so the compass only
                // shows points from the latest run.
                currentCoordinatesIds.forEach(player.getCompassManager()::removeCoordinates);
                currentCoordinatesIds.clear();

                for(QuestCompassEntry coordinate : compassPointFunction.getEntries()) {
                    player.getCompassManager().addCoordinates(coordinate);
                    currentCoordinatesIds.add(coordinate.uuid());
                }
            }
        } catch(GroovyException ex) {
            log.error(String.format("Error executing script for element %s", element.getNameKey()), ex);
            throw new QuestException(ex);
        }
    }

    @Override
    void onDeactivate() {
        // Only the task is cancelled here; reset builds a fresh Timer for the next activation.
        timerTask.cancel();

        currentCoordinatesIds.forEach(player.getCompassManager()::removeCoordinates);
        currentCoordinatesIds.clear();
    }

    @Override
    void reset() {
        timer = new Timer(ThreadUtils.threadName(element.getQuest().getId() + "_" + element.getNameKey()));
        timerTask = null;
        currentCoordinatesIds.clear();
    }

    private static final Log log = Log.getLogger(QuestScriptedObjectiveLifecycle.class.getName());
}
