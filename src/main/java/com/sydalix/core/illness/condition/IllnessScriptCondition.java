/*
 * Illness condition defined by a script string; its executor runs the script against the horse
 * through the Groovy rule executor and uses the response's success flag as the result.
 */
package com.sydalix.core.illness.condition;

import com.sydalix.core.illness.Illness;
import com.sydalix.core.illness.condition.executor.IllnessScriptConditionExecutor;

import java.util.UUID;

public class IllnessScriptCondition extends IllnessCondition {

    private final String script;

    public IllnessScriptCondition(UUID id, String name, Illness illness, double probabilityIncrease, boolean mandatory, String script) {
        super(id, name, illness, probabilityIncrease, mandatory);
        this.script = script;
    }

    public String getScript() {
        return script;
    }

    @Override
    public IllnessScriptConditionExecutor getExecutor() {
        return new IllnessScriptConditionExecutor(this);
    }
}
