/*
 * Runs a rule script and reports pass or fail with an error prompt instead of throwing. The
 * binding gets a fail function, and the player, horse, global and config objects are also
 * published through RuleContextData for the duration of the run. A script fails when it returns
 * Boolean false, or when fail raises RuleFailException, either directly or as the cause of a
 * GroovyException. Any other return value, including null, passes.
 */
package com.sydalix.groovy.executor;

import com.sydalix.api.rules.RuleContextData;
import com.sydalix.api.rules.RuleFailException;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.GroovyPromptContext;
import com.sydalix.groovy.prompt.request.GroovyMessagePromptRequest;
import com.sydalix.groovy.prompt.request.GroovyPromptType;

import groovy.lang.Binding;
import groovy.lang.Closure;
import groovy.lang.Script;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GroovyRuleScriptExecutor extends GroovyScriptExecutor<GroovyRuleScriptExecutor> {

    private GroovyRuleScriptExecutor(String script, Script scriptObject, Closure<?> scriptClosure) {
        super(script, scriptObject, scriptClosure);
    }

    public GroovyScriptResponse<RuleScriptResponse> execute() throws GroovyException {
        ensureNotExecuted();

        Binding binding = createBinding();
        GroovyRuleFailFunction failFunction = new GroovyRuleFailFunction();
        // Bound after createBinding, so it replaces a caller variable named fail. It is also bound
        // before the name snapshot, so fail never counts as a newly defined variable.
        binding.setVariable("fail", failFunction);

        // Setup accessible data transfer objects
        RuleContextData.setData("horse", horse);
        RuleContextData.setData("player", player);
        RuleContextData.setData("global", global);
        RuleContextData.setData("config", config);

        List<String> preVariables = getVariableNamesFromBinding(binding);

        attachRootVariables(binding);

        try {
            Object result = runScript(binding);
            hasBeenExecuted = true;

            Map<String, Object> variables = getResultVariables(binding);
            Map<String, Object> extraVariables = getNewlyDefinedVariables(binding, preVariables);
            
            GroovyPromptContext.clearContext();

            // Equivalent to the result being Boolean.FALSE; true, null or a string all take the
            // passed branch.
            if (result instanceof Boolean resultBoolean && Boolean.TRUE.equals(!resultBoolean)) {
                // A false result fails the rule just as a call to fail() does
                GroovyMessagePromptRequest prompt = new GroovyMessagePromptRequest(
                    "RULE_FAIL",
                    "Fail",
                    "Condition Failed",
                    GroovyPromptType.ERROR
                );
                return new GroovyScriptResponse<>(variables, RuleScriptResponse.ruleFailed(prompt), extraVariables);
            }
            
            return new GroovyScriptResponse<>(variables, RuleScriptResponse.rulePassed(), extraVariables);
        }
        catch (GroovyException ex) {
            // A RuleFailException carried as the cause is handled like a direct throw; any other
            // GroovyException propagates.
            if (ex.getCause() instanceof RuleFailException rex) {
                return processFailure(binding, rex);
            }

            throw ex;
        }
        catch (RuleFailException ex) {
            // Direct throws are caught too, because runScript calls a closure or Script object
            // straight into Groovy without wrapping.
            return processFailure(binding, ex);
        }
        finally {
            // Runs however the try block ends, including rethrown exceptions, so the objects
            // published above are removed.
            RuleContextData.clear();
        }
    }

    /**
     * Builds the failed response from the exception's title and message, and clears the prompt
     * context because the normal-path clear was skipped. Extra variables are empty, but named
     * variables keep whatever values the script set before failing.
     */
    private GroovyScriptResponse<RuleScriptResponse> processFailure(Binding binding, RuleFailException rex) {
        GroovyPromptContext.clearContext();

        Map<String, Object> variables = getResultVariables(binding);
        GroovyMessagePromptRequest prompt = new GroovyMessagePromptRequest(
            "RULE_FAIL",
            rex.getPromptTitle(),
            rex.getPromptMessage(),
            GroovyPromptType.ERROR
        );

        return new GroovyScriptResponse<>(variables, RuleScriptResponse.ruleFailed(prompt), Collections.emptyMap());
    }

    public static GroovyRuleScriptExecutor start(String script) {
        return new GroovyRuleScriptExecutor(script, null, null);
    }

    public static GroovyRuleScriptExecutor start(Script script) {
        return new GroovyRuleScriptExecutor(null, script, null);
    }

    public static GroovyRuleScriptExecutor start(Closure<?> script) {
        return new GroovyRuleScriptExecutor(null, null, script);
    }
}
