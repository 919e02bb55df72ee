/*
 * Checks a script condition by wrapping the horse in an API DTO and running the condition's script
 * on it through the Groovy rule executor, returning the response's success flag.
 */
package com.sydalix.core.illness.condition.executor;

import com.sydalix.core.horse.APIHorseDtoImpl;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.illness.condition.IllnessScriptCondition;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyRuleScriptExecutor;
import com.sydalix.groovy.executor.RuleScriptResponse;
import com.sydalix.logging.Log;

public class IllnessScriptConditionExecutor extends IllnessConditionExecutor<IllnessScriptCondition> {

    public IllnessScriptConditionExecutor(IllnessScriptCondition condition) {
        super(condition);
    }

    @Override
    public boolean execute(EQHorse horse) {
        var scriptString = condition.getScript();
        // The script gets this wrapper through withHorse, never the EQHorse itself.
        var apiHorse = new APIHorseDtoImpl(horse);

        try{
            RuleScriptResponse res = GroovyRuleScriptExecutor.start(scriptString).withHorse(apiHorse).execute().result();
            return res.success();
        }catch(GroovyException ex){
            // A GroovyException is logged with the condition name and illness and the condition
            // counts as not met; any other exception reaches the caller.
            log.error(String.format("Error running script for illness condition %s for illness %s", condition.getName(), condition.getIllness()), ex);
        }

        return false;
    }

    private static final Log log = Log.getLogger(IllnessScriptConditionExecutor.class.getName());
}
