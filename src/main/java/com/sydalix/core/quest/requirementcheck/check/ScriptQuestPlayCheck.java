/*
 * Runs the start element's optional Groovy pre-condition script and turns an explicit failure into
 * a denial carrying the script's prompt message. The script receives player, global and config
 * DTOs. Script errors are logged and rethrown as QuestException, which propagates out of whichever
 * session method invoked the check.
 */
package com.sydalix.core.quest.requirementcheck.check;

import com.sydalix.core.config.APIConfigDtoImpl;
import com.sydalix.core.global.APIGlobalDtoImpl;
import com.sydalix.core.player.APIPlayerDtoImpl;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.quest.QuestException;
import com.sydalix.core.quest.element.QuestStartElement;
import com.sydalix.core.quest.requirementcheck.response.QuestRequirementCheckResponse;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyRuleScriptExecutor;
import com.sydalix.groovy.executor.RuleScriptResponse;
import com.sydalix.logging.Log;

public class ScriptQuestPlayCheck extends QuestRequirementCheck {

    @Override
    public QuestRequirementCheckResponse performCheck(ECPlayer player, QuestStartElement startElement) {
        var response = executePreConditionCheck(player, startElement);

        // Only an explicit FALSE denies; a null success value counts as passing.
        if (Boolean.FALSE.equals(response.success())) {
            return noAccess(response.promptRequest().getMessage());
        }
        return fullAccess();
    }
    /**
     * Executes a quest's pre condition groovy script in order to check if a player can actually play a quest
     */
    private RuleScriptResponse executePreConditionCheck(ECPlayer player, QuestStartElement startElement) {
        // A null or whitespace-only script passes without invoking Groovy.
        if (startElement.getPreConditionScript() == null ||
            startElement.getPreConditionScript().isBlank()) {
            return RuleScriptResponse.rulePassed();
        }
        try {
            return GroovyRuleScriptExecutor.start(startElement.getPreConditionScript())
                .withPlayer(new APIPlayerDtoImpl(player.getCorePlayer()))
                .withGlobal(new APIGlobalDtoImpl())
                .withConfig(new APIConfigDtoImpl())
                .execute()
                .result();
        } catch (GroovyException ex) {
            // The error is logged with the start element's id and then rethrown, so the caller
            // gets no response from this check.
            log.error(String.format("Error running pre condition script for quest %s",
                startElement.getId()), ex);
            throw new QuestException(ex);
        }
    }
    
    /**
     * Shared logger for script failures, used only in the catch block above.
     */
    private static final Log log = Log.getLogger(ScriptQuestPlayCheck.class.getName());
}
