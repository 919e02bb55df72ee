/*
 * Runs a Groovy script that may stop to ask the user for input, and returns only its variables.
 * execute builds the binding, takes a snapshot of its names, adds root variables, runs the script,
 * then gathers the caller's named variables and any variables created during the run. A prompt
 * raised inside the script arrives as the cause of a GroovyException. It is turned into a prompt
 * request carried by a GroovyPromptNeededException, which callers must catch to show the prompt.
 */
package com.sydalix.groovy.executor;

import com.sydalix.api.rules.GroovyPromptException;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.GroovyPromptContext;
import com.sydalix.groovy.GroovyPromptNeededException;
import com.sydalix.groovy.prompt.GroovyPromptRequestTransformer;
import com.sydalix.groovy.prompt.request.GroovyPromptRequest;

import groovy.lang.Binding;
import groovy.lang.Closure;
import groovy.lang.Script;

import java.util.List;
import java.util.Map;

public class GroovyPromptScriptExecutor extends GroovyScriptExecutor<GroovyPromptScriptExecutor> {

    /**
     * Obtained from getInstance and used only in the catch path of execute.
     */
    private final GroovyPromptRequestTransformer groovyPromptRequestTransformer = GroovyPromptRequestTransformer.getInstance();

    private GroovyPromptScriptExecutor(String script, Script scriptObject, Closure<?> scriptClosure) {
        super(script, scriptObject, scriptClosure);
    }

    public GroovyScriptResponse<Void> execute() throws GroovyException, GroovyPromptNeededException {
        ensureNotExecuted();

        Binding binding = createBinding();

        // Taken before root variables are attached, so non-null root variables later show up among
        // the newly defined variables.
        List<String> preVariables = getVariableNamesFromBinding(binding);

        attachRootVariables(binding);
        
        try {
            runScript(binding);
            // Set only after a successful run; any later with-call or execute then throws
            // IllegalStateException.
            hasBeenExecuted = true;

            Map<String, Object> variables = getResultVariables(binding);
            Map<String, Object> extraVariables = getNewlyDefinedVariables(binding, preVariables);

            GroovyPromptContext.clearContext();

            // The result slot is null because the result type is Void, so the script's return
            // value is dropped.
            return new GroovyScriptResponse<>(variables, null, extraVariables);
        }
        catch (GroovyException ex) {
            // Only a prompt carried as the cause is converted; any other GroovyException is
            // rethrown unchanged.
            if (ex.getCause() instanceof GroovyPromptException pex) {
                GroovyPromptRequest request = groovyPromptRequestTransformer.transformMapToGroovyPromptRequest(pex.getPrompt());
                throw new GroovyPromptNeededException(request);
            }

            throw ex;
        }
    }

    public static GroovyPromptScriptExecutor start(String script) {
        return new GroovyPromptScriptExecutor(script, null, null);
    }

    public static GroovyPromptScriptExecutor start(Script script) {
        return new GroovyPromptScriptExecutor(null, script, null);
    }

    public static GroovyPromptScriptExecutor start(Closure<?> script) {
        return new GroovyPromptScriptExecutor(null, null, script);
    }
}
