/*
 * Runs a script and returns its value as the result, together with the named and newly defined
 * variables. No exceptions are handled here, so a GroovyException from the run reaches the caller.
 */
package com.sydalix.groovy.executor;

import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.GroovyPromptContext;

import groovy.lang.Binding;
import groovy.lang.Closure;
import groovy.lang.Script;

import java.util.List;
import java.util.Map;

public class GroovyStandardScriptExecutor extends GroovyScriptExecutor<GroovyStandardScriptExecutor> {

    private GroovyStandardScriptExecutor(String script, Script scriptObject, Closure<?> scriptClosure) {
        super(script, scriptObject, scriptClosure);
    }

    /**
     * The caller chooses T and the value is cast unchecked, so a wrong T surfaces as
     * ClassCastException where the result is used.
     */
    public <T> GroovyScriptResponse<T> execute() throws GroovyException {
        ensureNotExecuted();

        Binding binding = createBinding();
        List<String> preVariables = getVariableNamesFromBinding(binding);

        attachRootVariables(binding);
        
        T result = runScript(binding);
        hasBeenExecuted = true;

        Map<String, Object> variables = getResultVariables(binding);
        
        // Cleared before the variable diff here, unlike in the other executors; the diff reads
        // only the binding.
        GroovyPromptContext.clearContext();

        Map<String, Object> extraVariables = getNewlyDefinedVariables(binding, preVariables);

        return new GroovyScriptResponse<>(variables, result, extraVariables);
    }

    public static GroovyStandardScriptExecutor start(String script) {
        return new GroovyStandardScriptExecutor(script, null, null);
    }

    public static GroovyStandardScriptExecutor start(Script script) {
        return new GroovyStandardScriptExecutor(null, script, null);
    }

    public static GroovyStandardScriptExecutor start(Closure<?> script) {
        return new GroovyStandardScriptExecutor(null, null, script);
    }
}
