/*
 * Runs an element's Groovy script once when it activates and turns the script's results into
 * outputs. The script gets the core session variables, an empty outputIdentifier variable and an
 * output helper. After the run, any newly defined variables are synced back to the player, the
 * success or failure flags on the helper fire those outputs, and named outputs from the variable
 * and the helper's random picks are activated.
 */
package com.sydalix.core.quest.element.lifecycle;

import com.sydalix.cdi.Service;
import com.sydalix.core.quest.OutputIdentifierFunction;
import com.sydalix.core.quest.QuestException;
import com.sydalix.core.quest.QuestScriptSession;
import com.sydalix.core.quest.element.QuestScriptElement;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyScriptResponse;
import com.sydalix.groovy.executor.GroovyStandardScriptExecutor;
import com.sydalix.logging.Log;

import java.util.ArrayList;
import java.util.List;

public class QuestScriptElementLifecycle extends QuestElementLifecycle<QuestScriptElement> {

    @Service
    private static QuestScriptSession questScriptSession;
    public QuestScriptElementLifecycle(QuestScriptElement element, QuestPlayer player) {
        super(element, player);
    }

    @Override
    void onActivate() {
        GroovyStandardScriptExecutor executor = GroovyStandardScriptExecutor.start(element.getScriptText());
        questScriptSession.initCoreVariables(executor, player);
        // The variable starts blank so a null read afterwards means the script never set it.
        executor.withBlankVariable("outputIdentifier");
        OutputIdentifierFunction outputIdentifierFunction = new OutputIdentifierFunction();
        executor.withVariable("output", outputIdentifierFunction);
        try {
            List<String> outputs = new ArrayList<>();
            GroovyScriptResponse<Object> response = executor.execute();
            String output = response.getStringVariable("outputIdentifier");
            questScriptSession.syncNewlyDefinedVariables(response, player);

            if(output != null) {
                outputs.add(output);
            }

            // Success and failure are checked independently, so a script that sets both fires both
            // outputs.
            if(outputIdentifierFunction.isSuccess()) {
                activateSuccessOutput();
            }
            if(outputIdentifierFunction.isFailure()) {
                activateFailureOutput();
            }

            outputs.addAll(outputIdentifierFunction.pickRandoms());
            if(!outputs.isEmpty()) {
                outputs.forEach(this::activateElementOutput);
            } else if(!outputIdentifierFunction.isSuccess() && !outputIdentifierFunction.isFailure()) {
                if(!element.getOutputs().isEmpty()) {
                    activateSuccessOutput();
                }
            }
        } catch(GroovyException ex) {
            log.error(String.format("Error executing script for element %s", element.getNameKey()), ex);
            // The script error is logged with the element's name key and then rethrown as a
            // QuestException for the caller to handle.
            throw new QuestException(ex);
        }
    }

    private static final Log log = Log.getLogger(QuestScriptElementLifecycle.class.getName());
}
